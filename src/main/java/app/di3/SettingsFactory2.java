package app.di3;

import app.api.AppConfigService;
import app.config.AppConfigs;
import app.dispatch.DispatcherProvider;
import app.dns.DnsFallbackCache;
import app.receivers.MapUrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;
import retrofit2.Retrofit;

/**
 * Supplies AppConfigService from module.createApiService, which takes five inputs, each from its
 * own provider.
 */
public final class SettingsFactory2 implements e_2<AppConfigService> {
  private final NetworkModule module;
  private final i_2<MapUrlConfig> configProvider;
  private final i_2<Retrofit.Builder> builderProvider;
  private final i_2<AppConfigs.Config> channelProvider;
  /**
   * authProvider supplies the DnsFallbackCache and clientProvider the DispatcherProvider.
   */
  private final i_2<DnsFallbackCache> authProvider;
  private final i_2<DispatcherProvider> clientProvider;

  private SettingsFactory2(NetworkModule module, i_2<MapUrlConfig> configProvider,
      i_2<Retrofit.Builder> builderProvider, i_2<AppConfigs.Config> channelProvider,
      i_2<DnsFallbackCache> authProvider, i_2<DispatcherProvider> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.builderProvider = builderProvider;
    this.channelProvider = channelProvider;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  public static SettingsFactory2 create(NetworkModule module, i_2<MapUrlConfig> configProvider,
      i_2<Retrofit.Builder> builderProvider, i_2<AppConfigs.Config> channelProvider,
      i_2<DnsFallbackCache> authProvider, i_2<DispatcherProvider> clientProvider) {
    return new SettingsFactory2(module, configProvider, builderProvider, channelProvider,
        authProvider, clientProvider);
  }

  public static AppConfigService proxySettings(NetworkModule module, MapUrlConfig config,
      Retrofit.Builder builder, AppConfigs.Config channelConfig, DnsFallbackCache dnsFallbackCache,
      DispatcherProvider dispatcherProvider) {
    return h_2.e(module.createApiService(config, builder, channelConfig, dnsFallbackCache, dispatcherProvider));
  }

  @Override
  public AppConfigService get() {
    // Providers are read in the parameter order of proxySettings: the config, then the builder,
    // AppConfigs.Config, DnsFallbackCache and DispatcherProvider. Each is asked anew per call.
    return proxySettings(module, configProvider.get(), builderProvider.get(), channelProvider.get(),
        authProvider.get(), clientProvider.get());
  }
}
