/*
 * Lets Dagger construct NavigationParkingViewModel from an AppComponent, a StateHolder and a
 * NavigationParkingActor, each supplied by its own Provider. create stores the three providers.
 * get() reads them and passes the values to newInstance, the one place that calls the view model
 * constructor.
 */
package app.di.providers;

import app.di.factory.NavigationParkingActor;
import app.res.AppComponent;
import app.store.StateHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new NavigationParkingViewModel and also calls
 * navigationParkingActorProvider.get(). When that provider is a NavigationParkingActor_Factory, every view model
 * gets its own actor.
 */
public final class NavigationParkingViewModelFactory implements Factory<NavigationParkingViewModel> {
  /**
   * contextProvider supplies the AppComponent and dbProvider supplies the StateHolder, matching
   * the first two constructor arguments.
   */
  private final Provider<AppComponent> contextProvider;

  private final Provider<StateHolder> dbProvider;

  private final Provider<NavigationParkingActor> navigationParkingActorProvider;

  private NavigationParkingViewModelFactory(Provider<AppComponent> contextProvider,
      Provider<StateHolder> dbProvider,
      Provider<NavigationParkingActor> navigationParkingActorProvider) {
    this.contextProvider = contextProvider;
    this.dbProvider = dbProvider;
    this.navigationParkingActorProvider = navigationParkingActorProvider;
  }

  public static NavigationParkingViewModelFactory create(Provider<AppComponent> contextProvider,
      Provider<StateHolder> dbProvider,
      Provider<NavigationParkingActor> navigationParkingActorProvider) {
    return new NavigationParkingViewModelFactory(contextProvider, dbProvider, navigationParkingActorProvider);
  }

  public static NavigationParkingViewModel newInstance(AppComponent appComponent,
      StateHolder stateHolder, NavigationParkingActor navigationParkingActor) {
    return new NavigationParkingViewModel(appComponent, stateHolder, navigationParkingActor);
  }

  @Override
  public NavigationParkingViewModel get() {
    // The AppComponent is requested first, then the StateHolder, then the actor. If an earlier
    // provider throws, no actor is requested.
    return newInstance(contextProvider.get(), dbProvider.get(), navigationParkingActorProvider.get());
  }
}
