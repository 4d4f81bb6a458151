package ir.obredex.navigation.ui.story;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

/**
 * Each get() builds a new NotifyWorker.Factory from whatever repositories the provider returns at
 * that moment.
 */
public final class NotifyWorkerFactory implements Factory<NotifyWorker.Factory> {
  private final Provider<NavigationRepositories> provider;

  private NotifyWorkerFactory(Provider<NavigationRepositories> provider) {
    this.provider = provider;
  }

  @Override
  public NotifyWorker.Factory get() {
    return newInstance(provider.get());
  }

  /**
   * Only wraps the provider; nothing is fetched until get() is called.
   */
  public static NotifyWorkerFactory create(Provider<NavigationRepositories> provider) {
    return new NotifyWorkerFactory(provider);
  }

  public static NotifyWorker.Factory newInstance(
      NavigationRepositories navigationRepositories) {
    return new NotifyWorker.Factory(navigationRepositories);
  }
}
