package ir.obredex.navigation.ui.story;

import i3.e_2;
import i3.i_2;

import app.data.repository.NavigationRepositories;

/**
 * Each get() builds a new NotifyWorker.Factory from whatever repositories the provider returns at
 * that moment.
 */
public final class NotifyWorkerFactory implements e_2<NotifyWorker.Factory> {
  private final i_2<NavigationRepositories> provider;

  private NotifyWorkerFactory(i_2<NavigationRepositories> provider) {
    this.provider = provider;
  }

  @Override
  public NotifyWorker.Factory get() {
    return newInstance(provider.get());
  }

  /**
   * Only wraps the provider; nothing is fetched until get() is called.
   */
  public static NotifyWorkerFactory create(i_2<NavigationRepositories> provider) {
    return new NotifyWorkerFactory(provider);
  }

  public static NotifyWorker.Factory newInstance(
      NavigationRepositories navigationRepositories) {
    return new NotifyWorker.Factory(navigationRepositories);
  }
}
