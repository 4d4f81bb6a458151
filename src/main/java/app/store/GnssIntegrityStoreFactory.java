/*
 * Dagger factory for GnssIntegrityStore, built from a build configuration provider and the action
 * dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.BuildConfigProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GnssIntegrityStoreFactory implements Factory<GnssIntegrityStore> {
  private final Provider<BuildConfigProvider> firstProvider;

  private final Provider<ActionDispatcher> secondProvider;

  private GnssIntegrityStoreFactory(Provider<BuildConfigProvider> firstProvider,
      Provider<ActionDispatcher> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public GnssIntegrityStore get() {
    // The argument order is build configuration first and dispatcher second, the reverse of the
    // other two-argument factories here; swapping the providers in create would not compile
    // because their types differ.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static GnssIntegrityStoreFactory create(Provider<BuildConfigProvider> firstProvider,
      Provider<ActionDispatcher> secondProvider) {
    return new GnssIntegrityStoreFactory(firstProvider, secondProvider);
  }

  /**
   * Constructs the store directly from the two objects without touching the providers.
   */
  public static GnssIntegrityStore newInstance(BuildConfigProvider buildConfigProvider,
      ActionDispatcher actionDispatcher) {
    return new GnssIntegrityStore(buildConfigProvider, actionDispatcher);
  }
}
