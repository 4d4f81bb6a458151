package app.domain;

import analytics.DeviceInfo;

import app.data.repository.ActionDispatcher;
import app.data.repository.BuildConfigProvider;
import app.data.repository.UserAccountApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new RalnoRixPresenter on every get(); no instance is shared.
 */
public final class RalnoRixPresenterFactory implements Factory<RalnoRixPresenter> {
  private final Provider<ActionDispatcher> placeProvider;

  private final Provider<UserAccountApi> sessionProvider;

  private final Provider<DeviceInfo> locationProvider;

  private final Provider<BuildConfigProvider> configProvider;

  private RalnoRixPresenterFactory(Provider<ActionDispatcher> placeProvider,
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
  public static RalnoRixPresenterFactory create(Provider<ActionDispatcher> placeProvider,
      Provider<UserAccountApi> sessionProvider, Provider<DeviceInfo> locationProvider,
      Provider<BuildConfigProvider> configProvider) {
    return new RalnoRixPresenterFactory(placeProvider,sessionProvider,locationProvider,configProvider);
  }

  public static RalnoRixPresenter newInstance(ActionDispatcher place,
      UserAccountApi session, DeviceInfo location, BuildConfigProvider config) {
    return new RalnoRixPresenter(place,session,location,config);
  }

  @Override
  public RalnoRixPresenter get() {
    // Resolves all four providers on each call, in declaration order.
    return newInstance(placeProvider.get(),sessionProvider.get(),locationProvider.get(),configProvider.get());
  }
}
