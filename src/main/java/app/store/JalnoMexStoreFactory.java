package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates JalnoMexStore instances, reading the dispatcher provider on every get().
 */
public final class JalnoMexStoreFactory implements Factory<JalnoMexStore> {
  private final Provider<ActionDispatcher> provider;

  private JalnoMexStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public JalnoMexStore get() {
    // A new store per call.
    return newInstance(provider.get());
  }

  public static JalnoMexStoreFactory create(Provider<ActionDispatcher> provider) {
    return new JalnoMexStoreFactory(provider);
  }

  public static JalnoMexStore newInstance(ActionDispatcher actionDispatcher) {
    return new JalnoMexStore(actionDispatcher);
  }
}
