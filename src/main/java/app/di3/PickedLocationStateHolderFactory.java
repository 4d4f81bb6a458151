/*
 * Supplies a PickedLocationStateHolder. get() reads a NavigationReportStore from sourceProvider
 * and passes it through provideInstance to RepositoryModule.providePickedLocationStateHolder. The
 * constructor is private, so create is the only public way in.
 */
package app.di3;

import app.store.NavigationReportStore;
import app.store.PickedLocationStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PickedLocationStateHolderFactory implements Factory<PickedLocationStateHolder> {
  private final RepositoryModule module;

  /**
   * Read anew on each get(), so the provider's scope decides whether holders share a store.
   */
  private final Provider<NavigationReportStore> sourceProvider;

  private PickedLocationStateHolderFactory(RepositoryModule module,
      Provider<NavigationReportStore> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PickedLocationStateHolder get() {
    // The store is obtained before the module runs, so an exception from the provider leaves the
    // module uncalled.
    return provideInstance(module, sourceProvider.get());
  }

  public static PickedLocationStateHolderFactory create(RepositoryModule module,
      Provider<NavigationReportStore> sourceProvider) {
    return new PickedLocationStateHolderFactory(module, sourceProvider);
  }

  /**
   * Static entry for callers that already hold the store. The module's result passes through
   * Preconditions.checkNotNull.
   */
  public static PickedLocationStateHolder provideInstance(RepositoryModule module, NavigationReportStore source) {
    return Preconditions.checkNotNull(module.providePickedLocationStateHolder(source));
  }
}
