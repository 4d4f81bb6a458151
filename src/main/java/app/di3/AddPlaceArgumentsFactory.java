package app.di3;

import app.store.RalnoRixStore;
import app.store.AddPlaceArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AddPlaceArguments. bindAddPlaceArguments returns its argument, so get() yields the
 * RalnoRixStore from the provider itself, not a separate object.
 */
public final class AddPlaceArgumentsFactory implements Factory<AddPlaceArguments> {
  private final RepositoryModule module;

  private final Provider<RalnoRixStore> ralnoRixStoreProvider;

  private AddPlaceArgumentsFactory(RepositoryModule module,
      Provider<RalnoRixStore> ralnoRixStoreProvider) {
    this.module = module;
    this.ralnoRixStoreProvider = ralnoRixStoreProvider;
  }

  public static AddPlaceArgumentsFactory create(RepositoryModule module,
      Provider<RalnoRixStore> ralnoRixStoreProvider) {
    return new AddPlaceArgumentsFactory(module, ralnoRixStoreProvider);
  }

  public static AddPlaceArguments provideAddPlaceArguments(RepositoryModule instance,
      RalnoRixStore ralnoRixStore) {
    // This throws NullPointerException only if the store provider returned null.
    return Preconditions.checkNotNullFromProvides(instance.bindAddPlaceArguments(ralnoRixStore));
  }

  @Override
  public AddPlaceArguments get() {
    return provideAddPlaceArguments(module, ralnoRixStoreProvider.get());
  }
}
