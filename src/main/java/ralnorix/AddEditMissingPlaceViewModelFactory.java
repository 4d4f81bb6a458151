/*
 * Builds AddEditMissingPlaceViewModel instances for Dagger. create stores fourteen providers in
 * private fields; get asks each one for a value and hands the results to newInstance, which calls
 * the view model constructor with them in the same order. The class holds no state besides the
 * providers. A null provider is not caught by create and throws a NullPointerException only when
 * get runs.
 */
package ralnorix;

import app.res.AppComponent;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

import app.geo.StringResolver;

import app.store.UserSessionState;
import app.store.AddPlaceArguments;
import app.store.ContributionsStore;
import app.store.ConfigState;

import app.domain.MissingPlacePresenter;
import app.domain.PoiActor;

import app.location3.AppNavigationActions;

import app.contributions.ContributionsViewModel;

import app.routing.SavedPlacesViewModel;

import app.receivers.MapUrlConfig;

/**
 * Each get() builds a new AddEditMissingPlaceViewModel from fourteen providers; nothing is cached
 * here.
 */
public final class AddEditMissingPlaceViewModelFactory implements Factory<AddEditMissingPlaceViewModel> {
  /**
   * Field names do not follow what they provide; this one supplies a StringResolver. Rely on the
   * type parameter.
   */
  private final Provider<StringResolver> schedulerProvider;

  /**
   * Second constructor argument; supplies the AppComponent.
   */
  private final Provider<AppComponent> stateProvider;

  /**
   * Third argument; supplies the ContributionsStore.
   */
  private final Provider<ContributionsStore> sessionProvider;

  /**
   * Fourth argument; supplies the AddPlaceArguments.
   */
  private final Provider<AddPlaceArguments> authProvider;

  /**
   * Fifth argument; supplies the Gson instance.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Sixth argument; supplies the MissingPlacePresenter.
   */
  private final Provider<MissingPlacePresenter> storageProvider;

  /**
   * Seventh argument; supplies the AppNavigationActions.
   */
  private final Provider<AppNavigationActions> loggerProvider;

  /**
   * Eighth argument; supplies the ContributionsViewModel.
   */
  private final Provider<ContributionsViewModel> cacheProvider;

  /**
   * Ninth argument; supplies the PoiActor.
   */
  private final Provider<PoiActor> mapProvider;

  /**
   * Tenth argument; supplies the SavedPlacesViewModel.
   */
  private final Provider<SavedPlacesViewModel> preferencesProvider;

  /**
   * Eleventh argument; supplies the MapUrlConfig.
   */
  private final Provider<MapUrlConfig> apiProvider;

  /**
   * Twelfth argument; supplies the NavigationRepositories.
   */
  private final Provider<NavigationRepositories> analyticsProvider;

  /**
   * Thirteenth argument; supplies the ConfigState.
   */
  private final Provider<ConfigState> clientProvider;

  /**
   * Fourteenth and last argument; supplies the UserSessionState.
   */
  private final Provider<UserSessionState> trackerProvider;

  /**
   * Private, so create is the only way to build the factory. Its parameter order matches
   * newInstance and the view model constructor.
   */
  private AddEditMissingPlaceViewModelFactory(Provider<StringResolver> schedulerProvider,
      Provider<AppComponent> stateProvider, Provider<ContributionsStore> sessionProvider,
      Provider<AddPlaceArguments> authProvider, Provider<Gson> gsonProvider,
      Provider<MissingPlacePresenter> storageProvider,
      Provider<AppNavigationActions> loggerProvider,
      Provider<ContributionsViewModel> cacheProvider, Provider<PoiActor> mapProvider,
      Provider<SavedPlacesViewModel> preferencesProvider, Provider<MapUrlConfig> apiProvider,
      Provider<NavigationRepositories> analyticsProvider, Provider<ConfigState> clientProvider,
      Provider<UserSessionState> trackerProvider) {
    // Each parameter goes to the field of the same name. All fourteen provider types differ, so
    // assigning one to the wrong field does not compile.
    this.schedulerProvider = schedulerProvider;
    this.stateProvider = stateProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
    this.gsonProvider = gsonProvider;
    this.storageProvider = storageProvider;
    this.loggerProvider = loggerProvider;
    this.cacheProvider = cacheProvider;
    this.mapProvider = mapProvider;
    this.preferencesProvider = preferencesProvider;
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientProvider = clientProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Stores the providers without calling any, so nothing is resolved until get().
   */
  public static AddEditMissingPlaceViewModelFactory create(Provider<StringResolver> schedulerProvider,
      Provider<AppComponent> stateProvider, Provider<ContributionsStore> sessionProvider,
      Provider<AddPlaceArguments> authProvider, Provider<Gson> gsonProvider,
      Provider<MissingPlacePresenter> storageProvider,
      Provider<AppNavigationActions> loggerProvider,
      Provider<ContributionsViewModel> cacheProvider, Provider<PoiActor> mapProvider,
      Provider<SavedPlacesViewModel> preferencesProvider, Provider<MapUrlConfig> apiProvider,
      Provider<NavigationRepositories> analyticsProvider, Provider<ConfigState> clientProvider,
      Provider<UserSessionState> trackerProvider) {
    // Arguments keep the constructor's order.
    return new AddEditMissingPlaceViewModelFactory(schedulerProvider, stateProvider, sessionProvider, authProvider, gsonProvider, storageProvider, loggerProvider, cacheProvider, mapProvider, preferencesProvider, apiProvider, analyticsProvider, clientProvider, trackerProvider);
  }

  /**
   * Passes its fourteen arguments straight to the constructor in the same order. A new constructor
   * parameter needs a field, a create parameter and a provider call in get(), each in the matching
   * position.
   */
  public static AddEditMissingPlaceViewModel newInstance(StringResolver scheduler,
      AppComponent state, ContributionsStore session, AddPlaceArguments auth, Gson gson,
      MissingPlacePresenter storage, AppNavigationActions logger,
      ContributionsViewModel cache, PoiActor map, SavedPlacesViewModel preferences,
      MapUrlConfig api, NavigationRepositories analytics, ConfigState client,
      UserSessionState tracker) {
    // The view model takes the StringResolver first and the UserSessionState last, and no argument
    // is checked for null here.
    return new AddEditMissingPlaceViewModel(scheduler, state, session, auth, gson, storage, logger, cache, map, preferences, api, analytics, client, tracker);
  }

  /**
   * Called through the Provider interface that Factory extends, so a caller holding this as a
   * Provider gets a new view model on each call.
   */
  @Override
  public AddEditMissingPlaceViewModel get() {
    // Every provider is asked on every call; whether a dependency is shared depends on that
    // provider.
    return newInstance(schedulerProvider.get(), stateProvider.get(), sessionProvider.get(), authProvider.get(), gsonProvider.get(), storageProvider.get(), loggerProvider.get(), cacheProvider.get(), mapProvider.get(), preferencesProvider.get(), apiProvider.get(), analyticsProvider.get(), clientProvider.get(), trackerProvider.get());
  }
}
