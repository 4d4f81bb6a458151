/*
 * Lets a Dagger component obtain MapAdvertViewModel instances. create wraps the seven providers
 * into a factory, and get() resolves each of them and hands the results to newInstance.
 * newInstance is a plain constructor call, so callers that already hold the dependencies can use
 * it without a factory. The factory keeps only the providers between calls and holds no view-model
 * state.
 */
package app.home.advert;

import advert.AdvertImpressionTracker;
import app.data.repository.NavigationRepositories;
import app.history4.AppStateSource;
import app.jalnomex.MapAdvertActionCreator;
import app.res.AppComponent;
import app.store.CameraState;
import app.store.StateProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new MapAdvertViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class MapAdvertViewModelFactory implements Factory<MapAdvertViewModel> {
  private final Provider<AdvertImpressionTracker> advertActorProvider;

  private final Provider<MapAdvertActionCreator> mapAdvertActorProvider;

  private final Provider<StateProvider> mapAdvertStoreProvider;

  private final Provider<AppStateSource> appNavigationStoreProvider;

  private final Provider<CameraState> cameraStoreProvider;

  private final Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider;

  private final Provider<AppComponent> fluxProvider;

  /**
   * Private, so create is the only way to get a factory; the providers are stored as given and
   * none of them is called here.
   */
  private MapAdvertViewModelFactory(Provider<AdvertImpressionTracker> advertActorProvider,
      Provider<MapAdvertActionCreator> mapAdvertActorProvider,
      Provider<StateProvider> mapAdvertStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<CameraState> cameraStoreProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider,
      Provider<AppComponent> fluxProvider) {
    this.advertActorProvider = advertActorProvider;
    this.mapAdvertActorProvider = mapAdvertActorProvider;
    this.mapAdvertStoreProvider = mapAdvertStoreProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
    this.cameraStoreProvider = cameraStoreProvider;
    this.mapAndroidAnalyticsManagerProvider = mapAndroidAnalyticsManagerProvider;
    this.fluxProvider = fluxProvider;
  }

  @Override
  public MapAdvertViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in declaration
    // order, once each. If any of them throws, no view model is built.
    return newInstance(advertActorProvider.get(), mapAdvertActorProvider.get(), mapAdvertStoreProvider.get(), appNavigationStoreProvider.get(), cameraStoreProvider.get(), mapAndroidAnalyticsManagerProvider.get(), fluxProvider.get());
  }

  public static MapAdvertViewModelFactory create(Provider<AdvertImpressionTracker> advertActorProvider,
      Provider<MapAdvertActionCreator> mapAdvertActorProvider,
      Provider<StateProvider> mapAdvertStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<CameraState> cameraStoreProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider,
      Provider<AppComponent> fluxProvider) {
    return new MapAdvertViewModelFactory(advertActorProvider, mapAdvertActorProvider, mapAdvertStoreProvider, appNavigationStoreProvider, cameraStoreProvider, mapAndroidAnalyticsManagerProvider, fluxProvider);
  }

  /**
   * The parameter order matches the MapAdvertViewModel constructor one to one.
   */
  public static MapAdvertViewModel newInstance(AdvertImpressionTracker advertActor,
      MapAdvertActionCreator mapAdvertActor,
      StateProvider mapAdvertStore,
      AppStateSource appNavigationStore,
      CameraState cameraStore,
      NavigationRepositories mapAndroidAnalyticsManager,
      AppComponent flux) {
    // Each call builds a fresh view model. Its init block registers it with the AppComponent
    // passed here and then runs updateAdvertState through onCameraEvent(0), so that component must
    // be ready to accept registrations.
    return new MapAdvertViewModel(advertActor, mapAdvertActor, mapAdvertStore, appNavigationStore, cameraStore, mapAndroidAnalyticsManager, flux);
  }
}
