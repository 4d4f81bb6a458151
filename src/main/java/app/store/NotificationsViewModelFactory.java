package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Builds NotificationsViewModel from the dispatcher alone. The provider is consulted each time
 * get() is called.
 */
public final class NotificationsViewModelFactory implements e_2<NotificationsViewModel> {
  private final i_2<ActionDispatcher> provider;

  private NotificationsViewModelFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public NotificationsViewModel get() {
    // Every call returns a distinct view model.
    return newInstance(provider.get());
  }

  public static NotificationsViewModelFactory create(i_2<ActionDispatcher> provider) {
    return new NotificationsViewModelFactory(provider);
  }

  public static NotificationsViewModel newInstance(ActionDispatcher actionDispatcher) {
    return new NotificationsViewModel(actionDispatcher);
  }
}
