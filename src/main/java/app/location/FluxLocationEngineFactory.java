/*
 * Dagger factory for FluxLocationEngine. create() captures three providers, and get() resolves
 * each of them once per call and hands the results to newInstance(), which calls the constructor
 * directly.
 */
package app.location;

import app.radio.LocationTelemetry;

import app.res.AppComponent;

import app.store.NavigationLocationSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates a new FluxLocationEngine on every get(), reading all three providers at that time.
 */
public final class FluxLocationEngineFactory implements Factory<FluxLocationEngine> {
  /**
   * dispatcherProvider supplies the AppComponent, which newInstance receives as its eventBus
   * parameter.
   */
  private final Provider<AppComponent> dispatcherProvider;

  private final Provider<NavigationLocationSource> locationCheckerProvider;

  /**
   * eventBusProvider supplies the LocationTelemetry, which newInstance receives as its
   * appNavigationStore parameter.
   */
  private final Provider<LocationTelemetry> eventBusProvider;

  private FluxLocationEngineFactory(Provider<AppComponent> dispatcherProvider,
      Provider<NavigationLocationSource> locationCheckerProvider,
      Provider<LocationTelemetry> eventBusProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.locationCheckerProvider = locationCheckerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FluxLocationEngine get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are not called and no engine is built.
    return newInstance(dispatcherProvider.get(), locationCheckerProvider.get(), eventBusProvider.get());
  }

  /**
   * Stores the providers without resolving any of them.
   */
  public static FluxLocationEngineFactory create(Provider<AppComponent> dispatcherProvider,
      Provider<NavigationLocationSource> locationCheckerProvider,
      Provider<LocationTelemetry> eventBusProvider) {
    return new FluxLocationEngineFactory(dispatcherProvider, locationCheckerProvider, eventBusProvider);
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
