/*
 * Creates SessionHeaders directly from a SessionTokenStore and a DeviceInfo, with no module
 * involved. Each get() pulls both dependencies and calls the constructor through
 * proxyProvideConfig, so every call yields a new SessionHeaders object.
 */
package app.di3;

import analytics.DeviceInfo;
import app.api.SessionTokenStore;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionHeadersFactory implements Factory<SessionHeaders> {
  private final Provider<SessionTokenStore> firstProvider;

  private final Provider<DeviceInfo> secondProvider;

  private SessionHeadersFactory(Provider<SessionTokenStore> firstProvider,
      Provider<DeviceInfo> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public SessionHeaders get() {
    return proxyProvideConfig(firstProvider.get(), secondProvider.get());
  }

  public static SessionHeadersFactory create(Provider<SessionTokenStore> firstProvider,
      Provider<DeviceInfo> secondProvider) {
    return new SessionHeadersFactory(firstProvider, secondProvider);
  }

  public static SessionHeaders proxyProvideConfig(SessionTokenStore first, DeviceInfo second) {
    // Unlike the module-backed factories, this applies no null check, since a constructor call
    // cannot return null.
    return new SessionHeaders(first, second);
  }
}
