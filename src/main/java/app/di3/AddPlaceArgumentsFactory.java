/*
 * Dagger factory that builds AddPlaceArguments from a RepositoryModule and a MissingPlaceStore
 * provider. The static provideAddPlaceArguments makes the module call and the null check; create
 * and get only wire that call to the stored module and provider.
 */
package app.di3;

import app.store.MissingPlaceStore;
import app.store.AddPlaceArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AddPlaceArguments. bindAddPlaceArguments returns its argument, so get() yields the
 * MissingPlaceStore from the provider itself, not a separate object.
 */
public final class AddPlaceArgumentsFactory implements Factory<AddPlaceArguments> {
  private final RepositoryModule module;

  private final Provider<MissingPlaceStore> missingPlaceStoreProvider;

  private AddPlaceArgumentsFactory(RepositoryModule module,
      Provider<MissingPlaceStore> missingPlaceStoreProvider) {
    this.module = module;
    this.missingPlaceStoreProvider = missingPlaceStoreProvider;
  }

  public static AddPlaceArgumentsFactory create(RepositoryModule module,
      Provider<MissingPlaceStore> missingPlaceStoreProvider) {
    return new AddPlaceArgumentsFactory(module, missingPlaceStoreProvider);
  }

  public static AddPlaceArguments provideAddPlaceArguments(RepositoryModule instance,
      MissingPlaceStore missingPlaceStore) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // MissingPlaceStore fails here rather than later at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.bindAddPlaceArguments(missingPlaceStore));
  }

  @Override
  public AddPlaceArguments get() {
    // The provider is asked again on every get(); this factory itself caches nothing.
    return provideAddPlaceArguments(module, missingPlaceStoreProvider.get());
  }
}
