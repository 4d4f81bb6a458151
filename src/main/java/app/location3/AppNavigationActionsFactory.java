package app.location3;

import i3.e_2;
import i3.i_2;

import app.data.repository.ActionDispatcher;

/**
 * Each get() builds a new AppNavigationActions from whatever dispatcher provider.get() returns at
 * that call.
 */
public final class AppNavigationActionsFactory implements e_2<AppNavigationActions> {
  private final i_2<ActionDispatcher> provider;

  private AppNavigationActionsFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AppNavigationActions get() {
    return newInstance(provider.get());
  }

  public static AppNavigationActionsFactory create(i_2<ActionDispatcher> provider) {
    return new AppNavigationActionsFactory(provider);
  }

  public static AppNavigationActions newInstance(ActionDispatcher ad) {
    return new AppNavigationActions(ad);
  }
}
