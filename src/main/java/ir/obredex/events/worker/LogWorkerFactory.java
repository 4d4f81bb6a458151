/*
 * Supplies LogWorker.Factory instances for dependency injection. get pulls an EventLogSink and a
 * DeviceStateProvider from the held providers on each call and builds a fresh Factory. create
 * wraps providers, and newInstance takes ready values.
 */
package ir.obredex.events.worker;

import app.data.repository.EventLogSink;

import app.store.DeviceStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogWorkerFactory implements Factory<LogWorker.Factory> {
  private final Provider<EventLogSink> loggerProvider;

  private final Provider<DeviceStateProvider> configProvider;

  private LogWorkerFactory(Provider<EventLogSink> loggerProvider,
      Provider<DeviceStateProvider> configProvider) {
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LogWorker.Factory get() {
    // The providers are read here rather than at construction, so each call gets whatever
    // instances the providers hand out at that moment.
    return newInstance(loggerProvider.get(), configProvider.get());
  }

  public static LogWorkerFactory create(Provider<EventLogSink> loggerProvider,
      Provider<DeviceStateProvider> configProvider) {
    return new LogWorkerFactory(loggerProvider, configProvider);
  }

  public static LogWorker.Factory newInstance(EventLogSink logger, DeviceStateProvider config) {
    return new LogWorker.Factory(logger, config);
  }
}
