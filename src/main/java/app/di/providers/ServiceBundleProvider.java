package app.di.providers;

import app.di.factory.NavigationParkingActor;
import app.res.AppComponent;
import app.store.StateHolder;
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new NavigationParkingViewModel and also calls
 * navigationParkingActorProvider.get(). When that provider is a SixSlotFactory, every view model
 * gets its own actor.
 */
public final class ServiceBundleProvider implements e_2<NavigationParkingViewModel> {
  private final i_2<AppComponent> contextProvider;

  private final i_2<StateHolder> dbProvider;

  private final i_2<NavigationParkingActor> navigationParkingActorProvider;

  private ServiceBundleProvider(i_2<AppComponent> contextProvider,
      i_2<StateHolder> dbProvider,
      i_2<NavigationParkingActor> navigationParkingActorProvider) {
    this.contextProvider = contextProvider;
    this.dbProvider = dbProvider;
    this.navigationParkingActorProvider = navigationParkingActorProvider;
  }

  public static ServiceBundleProvider create(i_2<AppComponent> contextProvider,
      i_2<StateHolder> dbProvider,
      i_2<NavigationParkingActor> navigationParkingActorProvider) {
    return new ServiceBundleProvider(contextProvider, dbProvider, navigationParkingActorProvider);
  }

  /**
   * Parameter order is app component, state holder, actor. All three types differ, so a swap fails
   * to compile.
   */
  public static NavigationParkingViewModel newInstance(AppComponent appComponent,
      StateHolder stateHolder, NavigationParkingActor navigationParkingActor) {
    return new NavigationParkingViewModel(appComponent, stateHolder, navigationParkingActor);
  }

  @Override
  public NavigationParkingViewModel get() {
    return newInstance(contextProvider.get(), dbProvider.get(), navigationParkingActorProvider.get());
  }
}
