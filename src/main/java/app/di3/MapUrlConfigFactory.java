package app.di3;

import app.receivers.MapUrlConfig;
import ir.obredex.data.source.device.preference.MapRepresentationsPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds MapUrlConfig from MapRepresentationsPreferences through AppProvidersModule.provideMapUrlConfig.
 * The preferences object is fetched from preferenceProvider on every get(), so each config gets
 * whatever that provider currently supplies.
 */
public final class MapUrlConfigFactory implements Factory<MapUrlConfig> {
  private final AppProvidersModule module;

  private final Provider<MapRepresentationsPreferences> preferenceProvider;

  private MapUrlConfigFactory(
      AppProvidersModule module, Provider<MapRepresentationsPreferences> preferenceProvider) {
    this.module = module;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public MapUrlConfig get() {
    return
        Preconditions.checkNotNullFromProvides(module.provideMapUrlConfig(preferenceProvider.get()));
  }

  public static MapUrlConfigFactory create(
      AppProvidersModule module, Provider<MapRepresentationsPreferences> preferenceProvider) {
    return new MapUrlConfigFactory(module, preferenceProvider);
  }

  /** Proxies {@link AppProvidersModule#provideMapUrlConfig(MapRepresentationsPreferences)}. */
  public static MapUrlConfig provide(AppProvidersModule instance, MapRepresentationsPreferences arg) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapUrlConfig(arg));
  }
}
