/*
 * Supplies NotifyWorker.NotifyWorkerFactory objects for dependency injection by wrapping a
 * provider of NavigationRepositories. Because the constructor is private, create() is the only way
 * to get this factory, and newInstance() builds the inner factory straight from a repositories
 * instance without a provider.
 */
package ir.obredex.navigation.ui.story;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

/**
 * Each get() builds a new NotifyWorker.NotifyWorkerFactory from whatever repositories the provider returns at
 * that moment.
 */
public final class NotifyWorkerFactory implements Factory<NotifyWorker.NotifyWorkerFactory> {
  private final Provider<NavigationRepositories> provider;

  private NotifyWorkerFactory(Provider<NavigationRepositories> provider) {
    this.provider = provider;
  }

  @Override
  public NotifyWorker.NotifyWorkerFactory get() {
    return newInstance(provider.get());
  }

  public static NotifyWorkerFactory create(Provider<NavigationRepositories> provider) {
    return new NotifyWorkerFactory(provider);
  }

  /**
   * get() also goes through here, so both paths build the inner factory the same way.
   */
  public static NotifyWorker.NotifyWorkerFactory newInstance(
      NavigationRepositories navigationRepositories) {
    return new NotifyWorker.NotifyWorkerFactory(navigationRepositories);
  }
}
