package app.savedplaces;

import coroutines.CoroutineScopeProvider;
import app.data.repository.ActionDispatcher;
import analytics.SessionSyncRepository;
import i3.e_2;
import i3.i_2;

public final class SavedPlacesPickPresenterFactory
    implements e_2<SavedPlacesPickPresenter> {
  private final i_2<ActionDispatcher> storeProvider;

  /**
   * Despite their names, categoryProvider supplies the SessionSyncRepository and locationProvider
   * supplies the CoroutineScopeProvider.
   */
  private final i_2<SessionSyncRepository> categoryProvider;

  private final i_2<CoroutineScopeProvider> locationProvider;

  private SavedPlacesPickPresenterFactory(
      i_2<ActionDispatcher> storeProvider,
      i_2<SessionSyncRepository> categoryProvider,
      i_2<CoroutineScopeProvider> locationProvider) {
    this.storeProvider = storeProvider;
    this.categoryProvider = categoryProvider;
    this.locationProvider = locationProvider;
  }

  public static SavedPlacesPickPresenterFactory create(
      i_2<ActionDispatcher> storeProvider,
      i_2<SessionSyncRepository> categoryProvider,
      i_2<CoroutineScopeProvider> locationProvider) {
    return new SavedPlacesPickPresenterFactory(storeProvider, categoryProvider, locationProvider);
  }

  public static SavedPlacesPickPresenter newInstance(
      ActionDispatcher store,
      SessionSyncRepository locationSource,
      CoroutineScopeProvider schedulerProvider) {
    // Argument order must match the constructor: store, then session repository, then scope
    // provider.
    return new SavedPlacesPickPresenter(store, locationSource, schedulerProvider);
  }

  @Override
  public SavedPlacesPickPresenter get() {
    // Each call resolves all three provider fields and builds a new presenter.
    return newInstance(storeProvider.get(), categoryProvider.get(), locationProvider.get());
  }
}
