/*
 * Supplies PoiPhoneFeedbackViewModel instances to Dagger. create stores four providers, and get
 * reads each of them once and passes the values to newInstance, which calls the view model's
 * constructor with them.
 */
package poi.phone.feedback;

import app.data.repository.AnalyticsTracker;
import app.domain.PoiPhoneAction;
import app.res.AppComponent;
import app.store.PoiPhoneStateProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PoiPhoneFeedbackViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class PoiPhoneFeedbackViewModelFactory implements Factory<PoiPhoneFeedbackViewModel> {
  private final Provider<AppComponent> fluxProvider;

  private final Provider<PoiPhoneStateProvider> poiPhoneStoreProvider;

  private final Provider<PoiPhoneAction> poiPhoneActorProvider;

  private final Provider<AnalyticsTracker> analyticsManagerProvider;

  private PoiPhoneFeedbackViewModelFactory(Provider<AppComponent> fluxProvider,
      Provider<PoiPhoneStateProvider> poiPhoneStoreProvider,
      Provider<PoiPhoneAction> poiPhoneActorProvider,
      Provider<AnalyticsTracker> analyticsManagerProvider) {
    this.fluxProvider = fluxProvider;
    this.poiPhoneStoreProvider = poiPhoneStoreProvider;
    this.poiPhoneActorProvider = poiPhoneActorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PoiPhoneFeedbackViewModel get() {
    // Values are read left to right in constructor order. The four types differ, so reordering
    // these arguments without changing the constructor would not compile.
    return newInstance(fluxProvider.get(), poiPhoneStoreProvider.get(), poiPhoneActorProvider.get(), analyticsManagerProvider.get());
  }

  public static PoiPhoneFeedbackViewModelFactory create(Provider<AppComponent> fluxProvider,
      Provider<PoiPhoneStateProvider> poiPhoneStoreProvider,
      Provider<PoiPhoneAction> poiPhoneActorProvider,
      Provider<AnalyticsTracker> analyticsManagerProvider) {
    // No provider is checked for null here, so a null one only shows up as an exception on the
    // first get().
    return new PoiPhoneFeedbackViewModelFactory(fluxProvider, poiPhoneStoreProvider, poiPhoneActorProvider, analyticsManagerProvider);
  }

  public static PoiPhoneFeedbackViewModel newInstance(AppComponent flux,
      PoiPhoneStateProvider poiPhoneStore,
      PoiPhoneAction poiPhoneActor,
      AnalyticsTracker analyticsManager) {
    // Callers that already hold the four dependencies can build the view model through this method
    // without providers.
    return new PoiPhoneFeedbackViewModel(flux, poiPhoneStore, poiPhoneActor, analyticsManager);
  }
}
