package app.di3;

import app.receivers.MapUrlConfig;
import ir.obredex.data.source.device.preference.MapRepresentationsPreferences;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Builds MapUrlConfig from MapRepresentationsPreferences through AppModule.provideMapUrlConfig.
 * The preferences object is fetched from preferenceProvider on every get(), so each config gets
 * whatever that provider currently supplies.
 */
public final class MapUrlConfigFactory implements e_2<MapUrlConfig> {
  private final AppModule module;

  private final i_2<MapRepresentationsPreferences> preferenceProvider;

  private MapUrlConfigFactory(
      AppModule module, i_2<MapRepresentationsPreferences> preferenceProvider) {
    this.module = module;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public MapUrlConfig get() {
    return
        h_2.e(module.provideMapUrlConfig(preferenceProvider.get()));
  }

  public static MapUrlConfigFactory create(
      AppModule module, i_2<MapRepresentationsPreferences> preferenceProvider) {
    return new MapUrlConfigFactory(module, preferenceProvider);
  }

  /** Proxies {@link AppModule#provideMapUrlConfig(MapRepresentationsPreferences)}. */
  public static MapUrlConfig provide(AppModule instance, MapRepresentationsPreferences arg) {
    return h_2.e(instance.provideMapUrlConfig(arg));
  }
}
