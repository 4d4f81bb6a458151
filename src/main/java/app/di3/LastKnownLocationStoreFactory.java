/*
 * Dagger factory that turns a PersistedLastKnownLocationRepositoryImpl into the
 * LastKnownLocationStore returned by ComponentBindings.asAlert. get() asks the provider for the
 * impl and then hands it to the static proxyDao, which rejects a null result.
 */
package app.di3;

import app.data.repository.LastKnownLocationStore;
import app.repository.PersistedLastKnownLocationRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LastKnownLocationStoreFactory implements Factory<LastKnownLocationStore> {
  private final ComponentBindings module;

  private final Provider<PersistedLastKnownLocationRepositoryImpl> provider;

  private LastKnownLocationStoreFactory(ComponentBindings module,
      Provider<PersistedLastKnownLocationRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LastKnownLocationStore get() {
    // No result is kept, so each call reaches both the provider and asAlert again. Any sharing
    // depends on how that provider is bound.
    return proxyDao(module, provider.get());
  }

  public static LastKnownLocationStoreFactory create(ComponentBindings module,
      Provider<PersistedLastKnownLocationRepositoryImpl> provider) {
    return new LastKnownLocationStoreFactory(module, provider);
  }

  /**
   * Usable without a factory instance when the impl is already in hand. A null from asAlert throws
   * NullPointerException.
   */
  public static LastKnownLocationStore proxyDao(ComponentBindings instance,
      PersistedLastKnownLocationRepositoryImpl persistedLastKnownLocationRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.asAlert(persistedLastKnownLocationRepositoryImpl));
  }
}
