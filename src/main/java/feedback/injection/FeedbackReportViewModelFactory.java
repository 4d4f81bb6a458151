/*
 * Supplies FeedbackReportViewModel instances to the dependency graph. create() captures four
 * providers, and each get() resolves all four and passes them by position to newInstance, which
 * calls the constructor. Nothing is cached, so every get() yields a new view model.
 */
package feedback.injection;

import app.navigation.session.RouteFeedbackViewModel;

import app.navigation2.PointNavigationInfoActionCreator;

import app.res.AppComponent;

import app.store.PickedLocationState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackReportViewModelFactory implements Factory<FeedbackReportViewModel> {

  private final Provider<AppComponent> apiProvider;

  private final Provider<PickedLocationState> configProvider;

  private final Provider<RouteFeedbackViewModel> analyticsProvider;

  private final Provider<PointNavigationInfoActionCreator> locationProvider;

  private FeedbackReportViewModelFactory(Provider<AppComponent> apiProvider,
      Provider<PickedLocationState> configProvider,
      Provider<RouteFeedbackViewModel> analyticsProvider,
      Provider<PointNavigationInfoActionCreator> locationProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationProvider = locationProvider;
  }

  public static FeedbackReportViewModelFactory create(Provider<AppComponent> apiProvider,
      Provider<PickedLocationState> configProvider,
      Provider<RouteFeedbackViewModel> analyticsProvider,
      Provider<PointNavigationInfoActionCreator> locationProvider) {
    return new FeedbackReportViewModelFactory(apiProvider, configProvider, analyticsProvider,
        locationProvider);
  }

  /**
   * The parameter order here must match the constructor's order. Callers holding ready values can
   * use this directly instead of the providers.
   */
  public static FeedbackReportViewModel newInstance(AppComponent api,
      PickedLocationState config, RouteFeedbackViewModel analytics,
      PointNavigationInfoActionCreator location) {
    return new FeedbackReportViewModel(api, config, analytics, location);
  }

  /**
   * Provider values are fetched in field order. A provider that throws stops construction.
   */
  @Override
  public FeedbackReportViewModel get() {
    return newInstance(apiProvider.get(), configProvider.get(), analyticsProvider.get(),
        locationProvider.get());
  }
}
