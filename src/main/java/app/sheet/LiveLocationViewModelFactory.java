/*
 * Dagger factory for LiveLocationViewModel with six dependencies: the live location action
 * creator, StateProvider2, device state provider, string resolver, navigation repositories and app
 * component. create() keeps a provider for each. get() reads them once, in that order, and passes
 * the values to newInstance, which calls the constructor in the same order. Nothing is cached, so
 * each get() returns a new view model.
 */
package app.sheet;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

import app.factory2.LiveLocationActionCreator;

import app.geo.StringResolver;

import app.res.AppComponent;

import app.store.DeviceStateProvider;
import app.store.StateProvider2;

public final class LiveLocationViewModelFactory implements Factory<LiveLocationViewModel> {
  private final Provider<LiveLocationActionCreator>
      actionCreatorProvider;

  /**
   * Supplies StateProvider2, which is separate from deviceStateProvider below; the two become the
   * second and third constructor arguments.
   */
  private final Provider<StateProvider2> stateProvider;

  private final Provider<DeviceStateProvider> deviceStateProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<NavigationRepositories> navigationRepositoriesProvider;

  private final Provider<AppComponent> appComponentProvider;

  private LiveLocationViewModelFactory(
      Provider<LiveLocationActionCreator> actionCreatorProvider,
      Provider<StateProvider2> stateProvider,
      Provider<DeviceStateProvider> deviceStateProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<NavigationRepositories> navigationRepositoriesProvider,
      Provider<AppComponent> appComponentProvider) {
    this.actionCreatorProvider = actionCreatorProvider;
    this.stateProvider = stateProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.navigationRepositoriesProvider = navigationRepositoriesProvider;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public LiveLocationViewModel get() {
    // The providers are read at call time in constructor order; a provider that throws stops
    // construction before the view model exists.
    return newInstance(actionCreatorProvider.get(), stateProvider.get(),
        deviceStateProvider.get(), stringResolverProvider.get(),
        navigationRepositoriesProvider.get(), appComponentProvider.get());
  }

  public static LiveLocationViewModelFactory create(
      Provider<LiveLocationActionCreator> actionCreatorProvider,
      Provider<StateProvider2> stateProvider,
      Provider<DeviceStateProvider> deviceStateProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<NavigationRepositories> navigationRepositoriesProvider,
      Provider<AppComponent> appComponentProvider) {
    return new LiveLocationViewModelFactory(actionCreatorProvider, stateProvider, deviceStateProvider, stringResolverProvider, navigationRepositoriesProvider, appComponentProvider);
  }

  /**
   * Direct construction from resolved values; get() goes through here.
   */
  public static LiveLocationViewModel newInstance(
      LiveLocationActionCreator actionCreator, StateProvider2 stateProvider,
      DeviceStateProvider deviceStateProvider, StringResolver stringResolver,
      NavigationRepositories navigationRepositories, AppComponent appComponent) {
    return new LiveLocationViewModel(actionCreator, stateProvider, deviceStateProvider, stringResolver, navigationRepositories, appComponent);
  }
}
