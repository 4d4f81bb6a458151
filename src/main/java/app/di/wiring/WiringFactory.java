package app.di.wiring;

import app.domain.PoiFacilitiesActor;
import app.location3.AppNavigationActions;
import app.res.AppComponent;
import app.store.FacilitiesStateProvider;
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new FacilitiesViewModel from four providers, read once each per call.
 */
public final class WiringFactory implements e_2<FacilitiesViewModel> {
  private final i_2<AppComponent> contextProvider;

  private final i_2<PoiFacilitiesActor> settingsProvider;

  private final i_2<FacilitiesStateProvider> facilitiesStateProvider;

  private final i_2<AppNavigationActions> mediaProvider;

  /**
   * settingsProvider supplies PoiFacilitiesActor and mediaProvider supplies AppNavigationActions,
   * so their names do not describe their types. All four providers are stored as given.
   */
  private WiringFactory(i_2<AppComponent> contextProvider,
      i_2<PoiFacilitiesActor> settingsProvider,
      i_2<FacilitiesStateProvider> facilitiesStateProvider,
      i_2<AppNavigationActions> mediaProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.facilitiesStateProvider = facilitiesStateProvider;
    this.mediaProvider = mediaProvider;
  }

  public static WiringFactory create(i_2<AppComponent> contextProvider,
      i_2<PoiFacilitiesActor> settingsProvider,
      i_2<FacilitiesStateProvider> facilitiesStateProvider,
      i_2<AppNavigationActions> mediaProvider) {
    return new WiringFactory(contextProvider, settingsProvider, facilitiesStateProvider, mediaProvider);
  }

  public static FacilitiesViewModel newInstance(AppComponent appComponent,
      PoiFacilitiesActor poiFacilitiesActor, FacilitiesStateProvider facilitiesStateProvider,
      AppNavigationActions appNavigationActions) {
    return new FacilitiesViewModel(appComponent, poiFacilitiesActor, facilitiesStateProvider, appNavigationActions);
  }

  @Override
  public FacilitiesViewModel get() {
    return newInstance(contextProvider.get(), settingsProvider.get(), facilitiesStateProvider.get(), mediaProvider.get());
  }
}
