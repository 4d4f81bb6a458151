package app.alerts;

import app.actions.WarningActionCreator;

import app.config.presenter.AppInitPresenter;

import app.geo.StringResolver;

import app.res.AppComponent;

import android.app.Application;

import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new AlertsViewModel, whose constructor registers with the AppComponent and
 * loads alerts at once.
 */
public final class AlertsViewModelFactory implements e_2<AlertsViewModel> {
  private final i_2<Application> application;

  private final i_2<AppComponent> appComponent;

  private final i_2<StringResolver> stringResolver;

  private final i_2<WarningActionCreator> mapController;

  private final i_2<AppInitPresenter> preferences;

  private AlertsViewModelFactory(i_2<Application> application,
      i_2<AppComponent> appComponent, i_2<StringResolver> stringResolver,
      i_2<WarningActionCreator> mapController, i_2<AppInitPresenter> preferences) {
    this.application = application;
    this.appComponent = appComponent;
    this.stringResolver = stringResolver;
    this.mapController = mapController;
    this.preferences = preferences;
  }

  public static AlertsViewModelFactory create(i_2<Application> application,
      i_2<AppComponent> appComponent, i_2<StringResolver> stringResolver,
      i_2<WarningActionCreator> mapController, i_2<AppInitPresenter> preferences) {
    return new AlertsViewModelFactory(application, appComponent, stringResolver, mapController, preferences);
  }

  /**
   * Argument order follows the AlertsViewModel constructor: application, component, string
   * resolver, action creator, presenter.
   */
  public static AlertsViewModel newInstance(Application application, AppComponent appComponent,
      StringResolver stringResolver, WarningActionCreator mapController,
      AppInitPresenter preferences) {
    return new AlertsViewModel(application, appComponent, stringResolver, mapController, preferences);
  }

  @Override
  public AlertsViewModel get() {
    // Providers are queried on every call, and nothing is cached.
    return newInstance(application.get(), appComponent.get(), stringResolver.get(), mapController.get(), preferences.get());
  }
}
