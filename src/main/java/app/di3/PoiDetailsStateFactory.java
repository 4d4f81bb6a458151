/*
 * Supplies a PoiDetailsState by taking a PoiStateViewModel from viewModelProvider and passing it
 * to RepositoryModule.bindPoiDetailsState. get() and outside callers both go through
 * provideRemoteDataSource, so the null check runs on every path.
 */
package app.di3;

import app.store.PoiDetailsState;
import app.store.PoiStateViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PoiDetailsStateFactory implements Factory<PoiDetailsState> {
  private final RepositoryModule module;

  /**
   * Asked for a value on every get(). Whether calls share a view model depends on this provider.
   */
  private final Provider<PoiStateViewModel> viewModelProvider;

  private PoiDetailsStateFactory(RepositoryModule module,
      Provider<PoiStateViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static PoiDetailsStateFactory create(RepositoryModule module,
      Provider<PoiStateViewModel> viewModelProvider) {
    return new PoiDetailsStateFactory(module, viewModelProvider);
  }

  public static PoiDetailsState provideRemoteDataSource(RepositoryModule instance,
      PoiStateViewModel viewModel) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindPoiDetailsState(viewModel));
  }

  @Override
  public PoiDetailsState get() {
    return provideRemoteDataSource(module, viewModelProvider.get());
  }
}
