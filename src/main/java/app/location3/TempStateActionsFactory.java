package app.location3;

import i3.e_2;
import i3.i_2;

import app.data.repository.ActionDispatcher;

/**
 * Each get() creates a new TempStateActions from provider.get(); instances are not shared between
 * calls.
 */
public final class TempStateActionsFactory implements e_2<TempStateActions> {
  private final i_2<ActionDispatcher> provider;

  private TempStateActionsFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public TempStateActions get() {
    return newInstance(provider.get());
  }

  public static TempStateActionsFactory create(i_2<ActionDispatcher> provider) {
    return new TempStateActionsFactory(provider);
  }

  public static TempStateActions newInstance(ActionDispatcher ad) {
    return new TempStateActions(ad);
  }
}
