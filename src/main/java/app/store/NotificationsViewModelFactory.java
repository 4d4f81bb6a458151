/*
 * Dagger factory for NotificationsViewModel, which takes only the action dispatcher in its
 * constructor.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsViewModelFactory implements Factory<NotificationsViewModel> {
  private final Provider<ActionDispatcher> provider;

  private NotificationsViewModelFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public NotificationsViewModel get() {
    // Resolves the provider on demand and returns a new view model each time, so lifetime and
    // sharing are decided by whoever calls get.
    return newInstance(provider.get());
  }

  public static NotificationsViewModelFactory create(Provider<ActionDispatcher> provider) {
    return new NotificationsViewModelFactory(provider);
  }

  public static NotificationsViewModel newInstance(ActionDispatcher actionDispatcher) {
    return new NotificationsViewModel(actionDispatcher);
  }
}
