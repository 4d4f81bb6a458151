/*
 * Dagger factory that holds four providers and turns their values into a MissingPlacePresenter
 * through newInstance, which passes them straight to the constructor.
 */
package app.domain;

import analytics.DeviceInfo;

import app.data.repository.ActionDispatcher;
import app.data.repository.BuildConfigProvider;
import app.data.repository.UserAccountApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new MissingPlacePresenter on every get(); no instance is shared.
 */
public final class MissingPlacePresenterFactory implements Factory<MissingPlacePresenter> {
  /**
   * Supplies the ActionDispatcher that becomes the presenter's dispatcher.
   */
  private final Provider<ActionDispatcher> placeProvider;

  /**
   * Supplies the UserAccountApi the presenter fetches session tokens from.
   */
  private final Provider<UserAccountApi> sessionProvider;

  /**
   * Supplies the DeviceInfo whose public unique id goes into the presenter's initializer objects.
   */
  private final Provider<DeviceInfo> locationProvider;

  /**
   * Supplies the BuildConfigProvider read for version name, version code and API key.
   */
  private final Provider<BuildConfigProvider> configProvider;

  private MissingPlacePresenterFactory(Provider<ActionDispatcher> placeProvider,
      Provider<UserAccountApi> sessionProvider, Provider<DeviceInfo> locationProvider,
      Provider<BuildConfigProvider> configProvider) {
    this.placeProvider = placeProvider;
    this.sessionProvider = sessionProvider;
    this.locationProvider = locationProvider;
    this.configProvider = configProvider;
  }

  /**
   * Providers must be passed in constructor order: dispatcher, account API, device info, build
   * config.
   */
  public static MissingPlacePresenterFactory create(Provider<ActionDispatcher> placeProvider,
      Provider<UserAccountApi> sessionProvider, Provider<DeviceInfo> locationProvider,
      Provider<BuildConfigProvider> configProvider) {
    return new MissingPlacePresenterFactory(placeProvider,sessionProvider,locationProvider,configProvider);
  }

  /**
   * Static so callers holding ready values can build a presenter without going through providers.
   */
  public static MissingPlacePresenter newInstance(ActionDispatcher place,
      UserAccountApi session, DeviceInfo location, BuildConfigProvider config) {
    return new MissingPlacePresenter(place,session,location,config);
  }

  @Override
  public MissingPlacePresenter get() {
    // Resolves all four providers on each call, in declaration order.
    return newInstance(placeProvider.get(),sessionProvider.get(),locationProvider.get(),configProvider.get());
  }
}
