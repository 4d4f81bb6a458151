/*
 * Supplies an app.eventlog2.EventLogger from AppProvidersModule.provideEventsDispatcher. That
 * method takes five inputs: a Context, DeviceInfo, AppLifecycleProvider, MapUrlConfig and
 * SessionIds. get() resolves all five providers and passes them, with the module, to the static
 * provide, which holds the module call and the null check. EventLogger_Factory in this package
 * supplies a different EventLogger type, from app.api.
 */
package app.di3;

import android.content.Context;

import analytics.DeviceInfo;
import app.eventlog2.AppLifecycleProvider;
import app.eventlog2.EventLogger;
import app.receivers.MapUrlConfig;
import app.receivers.SessionIds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventLoggerFactory implements Factory<EventLogger> {
  private final AppProvidersModule module;

  private final Provider<Context> contextProvider;

  /**
   * Field names here do not follow their types: this one yields the DeviceInfo, the second module
   * argument.
   */
  private final Provider<DeviceInfo> storeProvider;

  /**
   * Yields the AppLifecycleProvider, the third module argument.
   */
  private final Provider<AppLifecycleProvider> configProvider;

  /**
   * Yields the MapUrlConfig, the fourth module argument.
   */
  private final Provider<MapUrlConfig> paramsProvider;

  /**
   * Yields the SessionIds, the fifth module argument.
   */
  private final Provider<SessionIds> prefsProvider;

  private EventLoggerFactory(
      AppProvidersModule module,
      Provider<Context> contextProvider,
      Provider<DeviceInfo> storeProvider,
      Provider<AppLifecycleProvider> configProvider,
      Provider<MapUrlConfig> paramsProvider,
      Provider<SessionIds> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.paramsProvider = paramsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public EventLogger get() {
    // Java evaluates arguments left to right, so on every call the five providers run in
    // constructor order: context, device info, lifecycle, URL config, then session ids.
    return provide(module, contextProvider.get(), storeProvider.get(), configProvider.get(),
        paramsProvider.get(), prefsProvider.get());
  }

  public static EventLoggerFactory create(AppProvidersModule module,
      Provider<Context> contextProvider, Provider<DeviceInfo> storeProvider,
      Provider<AppLifecycleProvider> configProvider, Provider<MapUrlConfig> paramsProvider,
      Provider<SessionIds> prefsProvider) {
    return new EventLoggerFactory(module, contextProvider, storeProvider, configProvider, paramsProvider, prefsProvider);
  }

  public static EventLogger provide(AppProvidersModule module, Context context,
      DeviceInfo deviceInfo, AppLifecycleProvider config, MapUrlConfig params, SessionIds prefs) {
    // Arguments are forwarded in the same order provideEventsDispatcher declares them. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideEventsDispatcher(context, deviceInfo, config, params, prefs));
  }
}
