/*
 * Dagger factory for SavedPlacesPickPresenter: create captures three providers, get() resolves
 * them, and newInstance passes them to the presenter constructor in the same order.
 */
package app.savedplaces;

import coroutines.CoroutineScopeProvider;
import app.data.repository.ActionDispatcher;
import analytics.SessionSyncRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedPlacesPickPresenterFactory
    implements Factory<SavedPlacesPickPresenter> {
  private final Provider<ActionDispatcher> storeProvider;

  /**
   * Supplies the SessionSyncRepository that newInstance receives as locationSource.
   */
  private final Provider<SessionSyncRepository> categoryProvider;

  /**
   * Supplies the CoroutineScopeProvider that newInstance receives as schedulerProvider.
   */
  private final Provider<CoroutineScopeProvider> locationProvider;

  private SavedPlacesPickPresenterFactory(
      Provider<ActionDispatcher> storeProvider,
      Provider<SessionSyncRepository> categoryProvider,
      Provider<CoroutineScopeProvider> locationProvider) {
    this.storeProvider = storeProvider;
    this.categoryProvider = categoryProvider;
    this.locationProvider = locationProvider;
  }

  public static SavedPlacesPickPresenterFactory create(
      Provider<ActionDispatcher> storeProvider,
      Provider<SessionSyncRepository> categoryProvider,
      Provider<CoroutineScopeProvider> locationProvider) {
    return new SavedPlacesPickPresenterFactory(storeProvider, categoryProvider, locationProvider);
  }

  public static SavedPlacesPickPresenter newInstance(
      ActionDispatcher store,
      SessionSyncRepository locationSource,
      CoroutineScopeProvider schedulerProvider) {
    return new SavedPlacesPickPresenter(store, locationSource, schedulerProvider);
  }

  @Override
  public SavedPlacesPickPresenter get() {
    // The providers are queried on each call and a new presenter is built each time, so sharing of
    // the dispatcher, repository or scope depends on their bindings.
    return newInstance(storeProvider.get(), categoryProvider.get(), locationProvider.get());
  }
}
