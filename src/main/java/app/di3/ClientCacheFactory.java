package app.di3;

import android.content.Context;

import analytics.DeviceInfo;

import app.eventlog2.AppLifecycleProvider;
import app.receivers.MapUrlConfig;
import app.receivers.SessionIds;

import performance.PerformanceLogger;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Yields a PerformanceLogger built by the module's providePerformanceDispatcher. It takes a
 * Context, DeviceInfo, AppLifecycleProvider, MapUrlConfig and SessionIds.
 */
public final class ClientCacheFactory implements e_2<PerformanceLogger> {
  private final AppProvidersModule module;

  private final i_2<Context> context;

  private final i_2<DeviceInfo> cacheProvider;

  private final i_2<AppLifecycleProvider> authProvider;

  private final i_2<MapUrlConfig> configProvider;

  private final i_2<SessionIds> settingsProvider;

  private ClientCacheFactory(AppProvidersModule module, i_2<Context> context,
      i_2<DeviceInfo> cacheProvider, i_2<AppLifecycleProvider> authProvider,
      i_2<MapUrlConfig> configProvider, i_2<SessionIds> settingsProvider) {
    this.module = module;
    this.context = context;
    this.cacheProvider = cacheProvider;
    this.authProvider = authProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PerformanceLogger get() {
    // The five providers are resolved left to right in parameter order. If one throws, the later
    // ones are never asked and the module is not called.
    return provideClientCache(module, context.get(), cacheProvider.get(), authProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static ClientCacheFactory create(AppProvidersModule module, i_2<Context> context,
      i_2<DeviceInfo> cacheProvider, i_2<AppLifecycleProvider> authProvider,
      i_2<MapUrlConfig> configProvider, i_2<SessionIds> settingsProvider) {
    return new ClientCacheFactory(module, context, cacheProvider, authProvider, configProvider, settingsProvider);
  }

  /**
   * The fields named cacheProvider, authProvider and settingsProvider hold DeviceInfo,
   * AppLifecycleProvider and SessionIds.
   */
  public static PerformanceLogger provideClientCache(AppProvidersModule instance, Context context,
      DeviceInfo cacheProvider, AppLifecycleProvider authProvider, MapUrlConfig configProvider,
      SessionIds settingsProvider) {
    return h_2.e(instance.providePerformanceDispatcher(context, cacheProvider, authProvider, configProvider, settingsProvider));
  }
}
