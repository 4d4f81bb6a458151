package app.location;

import app.radio.LocationTelemetry;

import app.res.AppComponent;

import app.store.NavigationLocationSource;

import i3.e_2;
import i3.i_2;

/**
 * Creates a new FluxLocationEngine on every get(), reading all three providers at that time.
 */
public final class EventHandler_Factory implements e_2<FluxLocationEngine> {
  private final i_2<AppComponent> dispatcherProvider;

  private final i_2<NavigationLocationSource> locationCheckerProvider;

  private final i_2<LocationTelemetry> eventBusProvider;

  private EventHandler_Factory(i_2<AppComponent> dispatcherProvider,
      i_2<NavigationLocationSource> locationCheckerProvider,
      i_2<LocationTelemetry> eventBusProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.locationCheckerProvider = locationCheckerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FluxLocationEngine get() {
    return newInstance(dispatcherProvider.get(), locationCheckerProvider.get(), eventBusProvider.get());
  }

  public static EventHandler_Factory create(i_2<AppComponent> dispatcherProvider,
      i_2<NavigationLocationSource> locationCheckerProvider,
      i_2<LocationTelemetry> eventBusProvider) {
    return new EventHandler_Factory(dispatcherProvider, locationCheckerProvider, eventBusProvider);
  }

  /**
   * Arguments are matched to the FluxLocationEngine constructor only by position, so both orders
   * must change together.
   */
  public static FluxLocationEngine newInstance(AppComponent eventBus,
      NavigationLocationSource locationStore, LocationTelemetry appNavigationStore) {
    return new FluxLocationEngine(eventBus, locationStore, appNavigationStore);
  }
}
