package app.location3;

import i3.e_2;
import i3.i_2;

import app.data.repository.ActionDispatcher;

/**
 * Each get() builds a new AppOpenActions from provider.get(); nothing is cached between calls.
 */
public final class AppOpenActionsFactory implements e_2<AppOpenActions> {
  private final i_2<ActionDispatcher> provider;

  private AppOpenActionsFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AppOpenActions get() {
    return newInstance(provider.get());
  }

  public static AppOpenActionsFactory create(i_2<ActionDispatcher> provider) {
    return new AppOpenActionsFactory(provider);
  }

  public static AppOpenActions newInstance(ActionDispatcher ad) {
    return new AppOpenActions(ad);
  }
}
