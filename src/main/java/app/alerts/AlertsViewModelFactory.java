/*
 * Dagger factory that creates AlertsViewModel instances. create stores one provider per
 * constructor argument, and get pulls a value from each and passes them to newInstance, which
 * calls the package-private constructor. The order of arguments must match that constructor.
 */
package app.alerts;

import app.actions.WarningActionCreator;

import app.config.presenter.AppInitPresenter;

import app.geo.StringResolver;

import app.res.AppComponent;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertsViewModelFactory implements Factory<AlertsViewModel> {
  private final Provider<Application> application;

  private final Provider<AppComponent> appComponent;

  private final Provider<StringResolver> stringResolver;

  private final Provider<WarningActionCreator> mapController;

  private final Provider<AppInitPresenter> preferences;

  /**
   * Private so callers go through create.
   */
  private AlertsViewModelFactory(Provider<Application> application,
      Provider<AppComponent> appComponent, Provider<StringResolver> stringResolver,
      Provider<WarningActionCreator> mapController, Provider<AppInitPresenter> preferences) {
    this.application = application;
    this.appComponent = appComponent;
    this.stringResolver = stringResolver;
    this.mapController = mapController;
    this.preferences = preferences;
  }

  public static AlertsViewModelFactory create(Provider<Application> application,
      Provider<AppComponent> appComponent, Provider<StringResolver> stringResolver,
      Provider<WarningActionCreator> mapController, Provider<AppInitPresenter> preferences) {
    return new AlertsViewModelFactory(application, appComponent, stringResolver, mapController, preferences);
  }

  /**
   * Builds a model directly from ready values, bypassing the providers.
   */
  public static AlertsViewModel newInstance(Application application, AppComponent appComponent,
      StringResolver stringResolver, WarningActionCreator mapController,
      AppInitPresenter preferences) {
    return new AlertsViewModel(application, appComponent, stringResolver, mapController, preferences);
  }

  /**
   * Builds a new model on each call; whether the dependencies are shared depends on each
   * provider's scope.
   */
  @Override
  public AlertsViewModel get() {
    return newInstance(application.get(), appComponent.get(), stringResolver.get(), mapController.get(), preferences.get());
  }
}
