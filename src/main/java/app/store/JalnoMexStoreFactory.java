package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Creates JalnoMexStore instances, reading the dispatcher provider on every get().
 */
public final class JalnoMexStoreFactory implements e_2<JalnoMexStore> {
  private final i_2<ActionDispatcher> provider;

  private JalnoMexStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public JalnoMexStore get() {
    // A new store per call.
    return newInstance(provider.get());
  }

  public static JalnoMexStoreFactory create(i_2<ActionDispatcher> provider) {
    return new JalnoMexStoreFactory(provider);
  }

  public static JalnoMexStore newInstance(ActionDispatcher actionDispatcher) {
    return new JalnoMexStore(actionDispatcher);
  }
}
