/*
 * Supplies a GnssIntegrityStateHolder from RepositoryModule.provideGnssIntegrityStateHolder, given
 * a GnssIntegrityStore. get() resolves the store and routes through the static proxyValidator.
 * That method holds the module call and the null check and can be called directly with a store.
 */
package app.di3;

import app.store.GnssIntegrityStateHolder;
import app.store.GnssIntegrityStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GnssIntegrityStateHolderFactory implements Factory<GnssIntegrityStateHolder> {
  private final RepositoryModule module;
  private final Provider<GnssIntegrityStore> provider;

  private GnssIntegrityStateHolderFactory(RepositoryModule module, Provider<GnssIntegrityStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static GnssIntegrityStateHolderFactory create(RepositoryModule module, Provider<GnssIntegrityStore> provider) {
    return new GnssIntegrityStateHolderFactory(module, provider);
  }

  public static GnssIntegrityStateHolder proxyValidator(RepositoryModule module, GnssIntegrityStore store) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideGnssIntegrityStateHolder(store));
  }

  @Override
  public GnssIntegrityStateHolder get() {
    // The store is resolved again on each call.
    return proxyValidator(module, provider.get());
  }
}
