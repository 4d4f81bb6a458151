/*
 * Supplies FacilitiesViewModel instances from an AppComponent, a PoiFacilitiesActor, a
 * FacilitiesStateProvider and AppNavigationActions. create() stores one provider for each of them.
 * get() resolves the providers in that order and passes the results to newInstance, which calls
 * the view model constructor. The factory caches nothing, so each call yields a new view model.
 */
package app.di.wiring;

import app.domain.PoiFacilitiesActor;
import app.location3.AppNavigationActions;
import app.res.AppComponent;
import app.store.FacilitiesStateProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new FacilitiesViewModel from four providers, read once each per call.
 */
public final class FacilitiesViewModelFactory implements Factory<FacilitiesViewModel> {
  private final Provider<AppComponent> contextProvider;

  private final Provider<PoiFacilitiesActor> settingsProvider;

  private final Provider<FacilitiesStateProvider> facilitiesStateProvider;

  private final Provider<AppNavigationActions> mediaProvider;

  /**
   * settingsProvider supplies PoiFacilitiesActor and mediaProvider supplies AppNavigationActions,
   * so their names do not describe their types. All four providers are stored as given.
   */
  private FacilitiesViewModelFactory(Provider<AppComponent> contextProvider,
      Provider<PoiFacilitiesActor> settingsProvider,
      Provider<FacilitiesStateProvider> facilitiesStateProvider,
      Provider<AppNavigationActions> mediaProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.facilitiesStateProvider = facilitiesStateProvider;
    this.mediaProvider = mediaProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static FacilitiesViewModelFactory create(Provider<AppComponent> contextProvider,
      Provider<PoiFacilitiesActor> settingsProvider,
      Provider<FacilitiesStateProvider> facilitiesStateProvider,
      Provider<AppNavigationActions> mediaProvider) {
    return new FacilitiesViewModelFactory(contextProvider, settingsProvider, facilitiesStateProvider, mediaProvider);
  }

  /**
   * Takes objects that are already resolved, so callers can build a view model without providers.
   * Its four parameter types all differ, so a call with the arguments swapped fails to compile.
   */
  public static FacilitiesViewModel newInstance(AppComponent appComponent,
      PoiFacilitiesActor poiFacilitiesActor, FacilitiesStateProvider facilitiesStateProvider,
      AppNavigationActions appNavigationActions) {
    return new FacilitiesViewModel(appComponent, poiFacilitiesActor, facilitiesStateProvider, appNavigationActions);
  }

  @Override
  public FacilitiesViewModel get() {
    // The resolution order matches newInstance's parameters. A throwing provider stops the call
    // before the later providers are read.
    return newInstance(contextProvider.get(), settingsProvider.get(), facilitiesStateProvider.get(), mediaProvider.get());
  }
}
