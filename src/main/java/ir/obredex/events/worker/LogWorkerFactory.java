package ir.obredex.events.worker;

import app.data.repository.EventLogSink;

import app.store.DeviceStateProvider;

import i3.e_2;
import i3.i_2;

/**
 * create only stores the two suppliers. Nothing is resolved until get, which pulls both and builds
 * a new Factory on every call.
 */
public final class LogWorkerFactory implements e_2<LogWorker.Factory> {
  private final i_2<EventLogSink> loggerProvider;

  private final i_2<DeviceStateProvider> configProvider;

  private LogWorkerFactory(i_2<EventLogSink> loggerProvider,
      i_2<DeviceStateProvider> configProvider) {
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LogWorker.Factory get() {
    return newInstance(loggerProvider.get(), configProvider.get());
  }

  public static LogWorkerFactory create(i_2<EventLogSink> loggerProvider,
      i_2<DeviceStateProvider> configProvider) {
    return new LogWorkerFactory(loggerProvider, configProvider);
  }

  /**
   * Builds a Factory straight from ready instances, with no suppliers involved.
   */
  public static LogWorker.Factory newInstance(EventLogSink logger, DeviceStateProvider config) {
    return new LogWorker.Factory(logger, config);
  }
}
