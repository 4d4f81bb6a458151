/*
 * Supplies a LogLocationQueue built on a LogLocationRepository. get() reads the repository
 * provider and passes the result to provide(), which calls the queue constructor directly.
 */
package app.di.mapper;

import app.data.repository.LogLocationRepository;
import log.location.LogLocationQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Wraps a single LogLocationRepository. Each get() yields a new LogLocationQueue.
 */
public final class LogLocationQueueFactory implements Factory<LogLocationQueue> {
  private final Provider<LogLocationRepository> source;

  private LogLocationQueueFactory(Provider<LogLocationRepository> source) {
    this.source = source;
  }

  @Override
  public LogLocationQueue get() {
    // Queues from separate calls share one repository only if source returns the same instance
    // each time.
    return provide(source.get());
  }

  public static LogLocationQueueFactory create(Provider<LogLocationRepository> source) {
    return new LogLocationQueueFactory(source);
  }

  /**
   * Builds a queue from a repository that is already resolved, with no provider involved.
   */
  public static LogLocationQueue provide(LogLocationRepository source) {
    return new LogLocationQueue(source);
  }
}
