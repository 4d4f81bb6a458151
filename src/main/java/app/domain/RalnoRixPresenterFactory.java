package app.domain;

import analytics.DeviceInfo;

import app.data.repository.ActionDispatcher;
import app.data.repository.BuildConfigProvider;
import app.data.repository.UserAccountApi;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new RalnoRixPresenter on every get(); no instance is shared.
 */
public final class RalnoRixPresenterFactory implements e_2<RalnoRixPresenter> {
  private final i_2<ActionDispatcher> placeProvider;

  private final i_2<UserAccountApi> sessionProvider;

  private final i_2<DeviceInfo> locationProvider;

  private final i_2<BuildConfigProvider> configProvider;

  private RalnoRixPresenterFactory(i_2<ActionDispatcher> placeProvider,
      i_2<UserAccountApi> sessionProvider, i_2<DeviceInfo> locationProvider,
      i_2<BuildConfigProvider> configProvider) {
    this.placeProvider = placeProvider;
    this.sessionProvider = sessionProvider;
    this.locationProvider = locationProvider;
    this.configProvider = configProvider;
  }

  /**
   * Providers must be passed in constructor order: dispatcher, account API, device info, build
   * config.
   */
  public static RalnoRixPresenterFactory create(i_2<ActionDispatcher> placeProvider,
      i_2<UserAccountApi> sessionProvider, i_2<DeviceInfo> locationProvider,
      i_2<BuildConfigProvider> configProvider) {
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
