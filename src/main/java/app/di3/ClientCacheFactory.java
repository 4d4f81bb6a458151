/*
 * Supplies a PerformanceLogger for injection by handing a Context, DeviceInfo,
 * AppLifecycleProvider, MapUrlConfig and SessionIds to the module's providePerformanceDispatcher.
 * create only stores the five providers, and none of them is read at that point. get() resolves
 * all five on every call and passes them, with the module, to the static provideClientCache.
 */
package app.di3;

import android.content.Context;

import analytics.DeviceInfo;

import app.eventlog2.AppLifecycleProvider;
import app.receivers.MapUrlConfig;
import app.receivers.SessionIds;

import performance.PerformanceLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ClientCacheFactory implements Factory<PerformanceLogger> {
  private final AppProvidersModule module;

  private final Provider<Context> context;

  /**
   * Supplies the DeviceInfo argument; authProvider, configProvider and settingsProvider supply the
   * AppLifecycleProvider, MapUrlConfig and SessionIds in turn.
   */
  private final Provider<DeviceInfo> cacheProvider;

  private final Provider<AppLifecycleProvider> authProvider;

  private final Provider<MapUrlConfig> configProvider;

  private final Provider<SessionIds> settingsProvider;

  private ClientCacheFactory(AppProvidersModule module, Provider<Context> context,
      Provider<DeviceInfo> cacheProvider, Provider<AppLifecycleProvider> authProvider,
      Provider<MapUrlConfig> configProvider, Provider<SessionIds> settingsProvider) {
    this.module = module;
    this.context = context;
    this.cacheProvider = cacheProvider;
    this.authProvider = authProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PerformanceLogger get() {
    // Providers are queried left to right, so Context is resolved first and SessionIds last.
    // Nothing is cached here, so every call goes back to the providers and the module.
    return provideClientCache(module, context.get(), cacheProvider.get(), authProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static ClientCacheFactory create(AppProvidersModule module, Provider<Context> context,
      Provider<DeviceInfo> cacheProvider, Provider<AppLifecycleProvider> authProvider,
      Provider<MapUrlConfig> configProvider, Provider<SessionIds> settingsProvider) {
    return new ClientCacheFactory(module, context, cacheProvider, authProvider, configProvider, settingsProvider);
  }

  public static PerformanceLogger provideClientCache(AppProvidersModule instance, Context context,
      DeviceInfo cacheProvider, AppLifecycleProvider authProvider, MapUrlConfig configProvider,
      SessionIds settingsProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providePerformanceDispatcher(context, cacheProvider, authProvider, configProvider, settingsProvider));
  }
}
