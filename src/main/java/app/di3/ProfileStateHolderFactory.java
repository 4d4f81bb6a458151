/*
 * Dagger factory for ProfileStateHolder. get() takes a ProfileStore from its provider and passes
 * it through RepositoryModule.bindProfileStateHolder, which returns its argument, so callers
 * receive that ProfileStore object typed as the holder.
 */
package app.di3;

import app.store.ProfileStateHolder;
import app.store.ProfileStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileStateHolderFactory implements Factory<ProfileStateHolder> {
  private final RepositoryModule module;

  private final Provider<ProfileStore> profileStoreProvider;

  private ProfileStateHolderFactory(RepositoryModule module,
      Provider<ProfileStore> profileStoreProvider) {
    this.module = module;
    this.profileStoreProvider = profileStoreProvider;
  }

  public static ProfileStateHolderFactory create(RepositoryModule module,
      Provider<ProfileStore> profileStoreProvider) {
    return new ProfileStateHolderFactory(module, profileStoreProvider);
  }

  public static ProfileStateHolder provideProfileStateHolder(RepositoryModule instance,
      ProfileStore profileStore) {
    // checkNotNullFromProvides turns a null store into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindProfileStateHolder(profileStore));
  }

  @Override
  public ProfileStateHolder get() {
    return provideProfileStateHolder(module, profileStoreProvider.get());
  }
}
