/*
 * Supplies PtGuidanceViewModel instances to dependency injection: create stores seven providers,
 * get() resolves them, and newInstance calls the view model constructor. Building a view model has
 * side effects, because its init registers it with the AppComponent and reads from that
 * component's ptRouteStore whether guidance is active. Each get() therefore adds a registered
 * instance, which unregisters itself only in onCleared.
 */
package app.obrinix;

import android.app.Application;
import app.geo.StringResolver;
import app.res.AppComponent;
import app.store.PtRouteStateSource;
import app.store.RoutingDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PtGuidanceViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class PtGuidanceViewModelFactory implements Factory<PtGuidanceViewModel> {
  /**
   * The AppComponent that the view model registers with and reads ptRouteStore from.
   */
  private final Provider<AppComponent> fluxProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<StringResolver> stringMapperProvider;

  /**
   * Receives route changes and finish actions from the view model, and in mock mode each emitted
   * location.
   */
  private final Provider<PtGuidanceActor> ptGuidanceActorProvider;

  private final Provider<PtRouteStateSource> ptGuidanceStoreProvider;

  /**
   * Supplies the selected transit route, which startGuidance and setRoute expect to be non-null.
   */
  private final Provider<RoutingDataSource> navigationRouteStoreProvider;

  /**
   * Takes progress reports, stop reports with the distance traveled, and route legs from the view
   * model.
   */
  private final Provider<RouteProgressTracker> ptAnalyticsManagerProvider;

  private PtGuidanceViewModelFactory(Provider<AppComponent> fluxProvider,
      Provider<Application> applicationProvider,
      Provider<StringResolver> stringMapperProvider,
      Provider<PtGuidanceActor> ptGuidanceActorProvider,
      Provider<PtRouteStateSource> ptGuidanceStoreProvider,
      Provider<RoutingDataSource> navigationRouteStoreProvider,
      Provider<RouteProgressTracker> ptAnalyticsManagerProvider) {
    this.fluxProvider = fluxProvider;
    this.applicationProvider = applicationProvider;
    this.stringMapperProvider = stringMapperProvider;
    this.ptGuidanceActorProvider = ptGuidanceActorProvider;
    this.ptGuidanceStoreProvider = ptGuidanceStoreProvider;
    this.navigationRouteStoreProvider = navigationRouteStoreProvider;
    this.ptAnalyticsManagerProvider = ptAnalyticsManagerProvider;
  }

  @Override
  public PtGuidanceViewModel get() {
    return newInstance(fluxProvider.get(), applicationProvider.get(), stringMapperProvider.get(), ptGuidanceActorProvider.get(), ptGuidanceStoreProvider.get(), navigationRouteStoreProvider.get(), ptAnalyticsManagerProvider.get());
  }

  public static PtGuidanceViewModelFactory create(Provider<AppComponent> fluxProvider,
      Provider<Application> applicationProvider,
      Provider<StringResolver> stringMapperProvider,
      Provider<PtGuidanceActor> ptGuidanceActorProvider,
      Provider<PtRouteStateSource> ptGuidanceStoreProvider,
      Provider<RoutingDataSource> navigationRouteStoreProvider,
      Provider<RouteProgressTracker> ptAnalyticsManagerProvider) {
    return new PtGuidanceViewModelFactory(fluxProvider, applicationProvider, stringMapperProvider, ptGuidanceActorProvider, ptGuidanceStoreProvider, navigationRouteStoreProvider, ptAnalyticsManagerProvider);
  }

  /**
   * Builds one directly from resolved values; the same registration side effect happens here,
   * because it runs the constructor.
   */
  public static PtGuidanceViewModel newInstance(AppComponent flux,
      Application application,
      StringResolver stringMapper,
      PtGuidanceActor ptGuidanceActor,
      PtRouteStateSource ptGuidanceStore,
      RoutingDataSource navigationRouteStore,
      RouteProgressTracker ptAnalyticsManager) {
    return new PtGuidanceViewModel(flux, application, stringMapper, ptGuidanceActor, ptGuidanceStore, navigationRouteStore, ptAnalyticsManager);
  }
}
