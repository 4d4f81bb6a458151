package app.home.advert;

import advert.AdvertImpressionTracker;
import app.data.repository.NavigationRepositories;
import app.history4.AppStateSource;
import app.jalnomex.JalnoMexActionCreator;
import app.res.AppComponent;
import app.store.CameraState;
import app.store.StateProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new JalnoMexViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class JalnoMexViewModelFactory implements Factory<JalnoMexViewModel> {
  private final Provider<AdvertImpressionTracker> advertActorProvider;

  private final Provider<JalnoMexActionCreator> jalnoMexActorProvider;

  private final Provider<StateProvider> jalnoMexStoreProvider;

  private final Provider<AppStateSource> appNavigationStoreProvider;

  private final Provider<CameraState> cameraStoreProvider;

  private final Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider;

  private final Provider<AppComponent> fluxProvider;

  private JalnoMexViewModelFactory(Provider<AdvertImpressionTracker> advertActorProvider,
      Provider<JalnoMexActionCreator> jalnoMexActorProvider,
      Provider<StateProvider> jalnoMexStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<CameraState> cameraStoreProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider,
      Provider<AppComponent> fluxProvider) {
    this.advertActorProvider = advertActorProvider;
    this.jalnoMexActorProvider = jalnoMexActorProvider;
    this.jalnoMexStoreProvider = jalnoMexStoreProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
    this.cameraStoreProvider = cameraStoreProvider;
    this.mapAndroidAnalyticsManagerProvider = mapAndroidAnalyticsManagerProvider;
    this.fluxProvider = fluxProvider;
  }

  @Override
  public JalnoMexViewModel get() {
    return newInstance(advertActorProvider.get(), jalnoMexActorProvider.get(), jalnoMexStoreProvider.get(), appNavigationStoreProvider.get(), cameraStoreProvider.get(), mapAndroidAnalyticsManagerProvider.get(), fluxProvider.get());
  }

  public static JalnoMexViewModelFactory create(Provider<AdvertImpressionTracker> advertActorProvider,
      Provider<JalnoMexActionCreator> jalnoMexActorProvider,
      Provider<StateProvider> jalnoMexStoreProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<CameraState> cameraStoreProvider,
      Provider<NavigationRepositories> mapAndroidAnalyticsManagerProvider,
      Provider<AppComponent> fluxProvider) {
    return new JalnoMexViewModelFactory(advertActorProvider, jalnoMexActorProvider, jalnoMexStoreProvider, appNavigationStoreProvider, cameraStoreProvider, mapAndroidAnalyticsManagerProvider, fluxProvider);
  }

  public static JalnoMexViewModel newInstance(AdvertImpressionTracker advertActor,
      JalnoMexActionCreator jalnoMexActor,
      StateProvider jalnoMexStore,
      AppStateSource appNavigationStore,
      CameraState cameraStore,
      NavigationRepositories mapAndroidAnalyticsManager,
      AppComponent flux) {
    return new JalnoMexViewModel(advertActor, jalnoMexActor, jalnoMexStore, appNavigationStore, cameraStore, mapAndroidAnalyticsManager, flux);
  }
}
