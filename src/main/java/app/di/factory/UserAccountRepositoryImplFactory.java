/*
 * Creates UserAccountRepositoryImpl objects for Dagger from six dependencies: an AuthApi, a
 * SchedulerProvider, UserSessionPreferences, a SessionTokenStore, a SyncSettingsPref and
 * DeviceInfo. create stores one Provider for each, and the private constructor leaves create as
 * the only way to build the factory. On every get(), all six providers are read and their values
 * go to newInstance, which calls the repository constructor, so every call yields a new repository
 * and nothing is cached between calls. newInstance takes its arguments in the same order as the
 * fields, and it can be called directly when the six values already exist.
 */
package app.di.factory;

import core.SchedulerProvider;

import analytics.DeviceInfo;

import app.api.AuthApi;
import app.api.SessionTokenStore;

import dagger.internal.Factory;

import dagger.internal.Provider;

import ir.obredex.data.source.device.preference.SyncSettingsPref;
import ir.obredex.data.source.device.preference.UserSessionPreferences;

public final class UserAccountRepositoryImplFactory implements Factory<UserAccountRepositoryImpl> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UserSessionPreferences> userSessionPreferencesProvider;

  private final Provider<SessionTokenStore> sessionTokenStoreProvider;

  private final Provider<SyncSettingsPref> syncSettingsPrefProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Providers are kept without null checks, so a null one fails with a NullPointerException only
   * when get() reaches it.
   */
  private UserAccountRepositoryImplFactory(
      Provider<AuthApi> authApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserSessionPreferences> userSessionPreferencesProvider,
      Provider<SessionTokenStore> sessionTokenStoreProvider,
      Provider<SyncSettingsPref> syncSettingsPrefProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.authApiProvider = authApiProvider;
    this.schedulerProvider = schedulerProvider;
    this.userSessionPreferencesProvider = userSessionPreferencesProvider;
    this.sessionTokenStoreProvider = sessionTokenStoreProvider;
    this.syncSettingsPrefProvider = syncSettingsPrefProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public UserAccountRepositoryImpl get() {
    // Left-to-right evaluation reads authApiProvider first and deviceInfoProvider last. A failure
    // in any provider leaves the later ones unread, and no repository is built.
    return newInstance(
        authApiProvider.get(),
        schedulerProvider.get(),
        userSessionPreferencesProvider.get(),
        sessionTokenStoreProvider.get(),
        syncSettingsPrefProvider.get(),
        deviceInfoProvider.get());
  }

  public static UserAccountRepositoryImplFactory create(
      Provider<AuthApi> authApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserSessionPreferences> userSessionPreferencesProvider,
      Provider<SessionTokenStore> sessionTokenStoreProvider,
      Provider<SyncSettingsPref> syncSettingsPrefProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new UserAccountRepositoryImplFactory(
        authApiProvider,
        schedulerProvider,
        userSessionPreferencesProvider,
        sessionTokenStoreProvider,
        syncSettingsPrefProvider,
        deviceInfoProvider);
  }

  /** Proxies {@link UserAccountRepositoryImpl#UserAccountRepositoryImpl}. */
  public static UserAccountRepositoryImpl newInstance(
      AuthApi authApi,
      SchedulerProvider schedulerProvider,
      UserSessionPreferences userSessionPreferences,
      SessionTokenStore sessionTokenStore,
      SyncSettingsPref syncSettingsPref,
      DeviceInfo deviceInfo) {
    return new UserAccountRepositoryImpl(
        authApi,
        schedulerProvider,
        userSessionPreferences,
        sessionTokenStore,
        syncSettingsPref,
        deviceInfo);
  }
}
