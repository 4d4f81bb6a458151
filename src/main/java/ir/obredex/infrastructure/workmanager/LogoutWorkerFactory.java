/*
 * Assembles LogoutWorker.Factory from an AuthApi and a DeviceStateProvider. get resolves both
 * providers at call time, AuthApi first, and newInstance hands them to the Factory constructor in
 * that order.
 */
package ir.obredex.infrastructure.workmanager;

import app.api.AuthApi;

import app.store.DeviceStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogoutWorkerFactory implements Factory<LogoutWorker.Factory> {
  private final Provider<AuthApi> logoutProvider;

  private final Provider<DeviceStateProvider> userProvider;

  private LogoutWorkerFactory(Provider<AuthApi> logoutProvider,
      Provider<DeviceStateProvider> userProvider) {
    this.logoutProvider = logoutProvider;
    this.userProvider = userProvider;
  }

  @Override
  public LogoutWorker.Factory get() {
    return newInstance(logoutProvider.get(), userProvider.get());
  }

  public static LogoutWorkerFactory create(Provider<AuthApi> logoutProvider,
      Provider<DeviceStateProvider> userProvider) {
    return new LogoutWorkerFactory(logoutProvider, userProvider);
  }

  public static LogoutWorker.Factory newInstance(AuthApi logout, DeviceStateProvider user) {
    // The argument order must match LogoutWorker.Factory's constructor: the AuthApi first, then
    // the DeviceStateProvider.
    return new LogoutWorker.Factory(logout, user);
  }
}
