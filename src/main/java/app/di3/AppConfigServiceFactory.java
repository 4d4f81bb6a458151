/*
 * Supplies AppConfigService by handing a MapUrlConfig, a Retrofit.Builder, an
 * AppMetaGrpc.AppMetaStub, a DnsFallbackCache and a DispatcherProvider to
 * NetworkModule.createApiService. create() captures the module and five providers. get() resolves
 * each provider and calls the static proxySettings, which null-checks the module's result. The
 * factory stores no service, so every get() runs createApiService again.
 */
package app.di3;

import app.api.AppConfigService;
import app.config.AppMetaGrpc;
import app.dispatch.DispatcherProvider;
import app.dns.DnsFallbackCache;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Supplies AppConfigService from module.createApiService, which takes five inputs, each from its
 * own provider.
 */
public final class AppConfigServiceFactory implements Factory<AppConfigService> {
  /**
   * The module instance is held directly and used on every call.
   */
  private final NetworkModule module;
  private final Provider<MapUrlConfig> configProvider;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<AppMetaGrpc.AppMetaStub> channelProvider;
  /**
   * authProvider supplies the DnsFallbackCache and clientProvider the DispatcherProvider.
   */
  private final Provider<DnsFallbackCache> authProvider;
  private final Provider<DispatcherProvider> clientProvider;

  /**
   * The constructor is private, so create() is the only way in. The six arguments are stored as
   * given.
   */
  private AppConfigServiceFactory(NetworkModule module, Provider<MapUrlConfig> configProvider,
      Provider<Retrofit.Builder> builderProvider, Provider<AppMetaGrpc.AppMetaStub> channelProvider,
      Provider<DnsFallbackCache> authProvider, Provider<DispatcherProvider> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.builderProvider = builderProvider;
    this.channelProvider = channelProvider;
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  public static AppConfigServiceFactory create(NetworkModule module, Provider<MapUrlConfig> configProvider,
      Provider<Retrofit.Builder> builderProvider, Provider<AppMetaGrpc.AppMetaStub> channelProvider,
      Provider<DnsFallbackCache> authProvider, Provider<DispatcherProvider> clientProvider) {
    // Arguments pass through in the same order as create's parameters.
    return new AppConfigServiceFactory(module, configProvider, builderProvider, channelProvider,
        authProvider, clientProvider);
  }

  /**
   * Takes values that are already resolved, so callers can build the service without providers.
   * Its five value parameters all have distinct types, so a reordered call fails to compile.
   */
  public static AppConfigService proxySettings(NetworkModule module, MapUrlConfig config,
      Retrofit.Builder builder, AppMetaGrpc.AppMetaStub channelConfig, DnsFallbackCache dnsFallbackCache,
      DispatcherProvider dispatcherProvider) {
    // A null service from createApiService throws NullPointerException here rather than reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(module.createApiService(config, builder, channelConfig, dnsFallbackCache, dispatcherProvider));
  }

  @Override
  public AppConfigService get() {
    // Providers are read in the parameter order of proxySettings: the config, then the builder,
    // AppMetaGrpc.AppMetaStub, DnsFallbackCache and DispatcherProvider. Each is asked anew per call.
    return proxySettings(module, configProvider.get(), builderProvider.get(), channelProvider.get(),
        authProvider.get(), clientProvider.get());
  }
}
