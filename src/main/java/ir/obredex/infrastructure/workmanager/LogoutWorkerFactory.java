package ir.obredex.infrastructure.workmanager;

import app.api.AuthApi;

import app.store.DeviceStateProvider;

import i3.e_2;
import i3.i_2;

/**
 * Both suppliers are read only when get runs. Each call builds a new Factory, so nothing is cached
 * here.
 */
public final class LogoutWorkerFactory implements e_2<LogoutWorker.Factory> {
  private final i_2<AuthApi> logoutProvider;

  private final i_2<DeviceStateProvider> userProvider;

  private LogoutWorkerFactory(i_2<AuthApi> logoutProvider,
      i_2<DeviceStateProvider> userProvider) {
    this.logoutProvider = logoutProvider;
    this.userProvider = userProvider;
  }

  @Override
  public LogoutWorker.Factory get() {
    return newInstance(logoutProvider.get(), userProvider.get());
  }

  public static LogoutWorkerFactory create(i_2<AuthApi> logoutProvider,
      i_2<DeviceStateProvider> userProvider) {
    return new LogoutWorkerFactory(logoutProvider, userProvider);
  }

  /**
   * Arguments are passed in the same order the Factory constructor expects.
   */
  public static LogoutWorker.Factory newInstance(AuthApi logout, DeviceStateProvider user) {
    return new LogoutWorker.Factory(logout, user);
  }
}
