/*
 * Provides the creator for SyncPendingSettingsWorker, not the worker itself, for dependency
 * injection. get resolves device state, the settings API, the pending-upload preferences, the
 * local settings repository and the serializer. newInstance passes them to the creator, which
 * keeps them for every worker it later builds.
 */
package ir.obredex.infrastructure.workmanager;

import app.api.SettingsApi;

import app.local.SettingsRepository;

import app.store.DeviceStateProvider;
import app.store.SettingsSerializer;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.device.preference.PendingUploadPreferences;

public final class SyncPendingSettingsWorkerFactory implements Factory<SyncPendingSettingsWorker.SyncPendingSettingsWorkerCreator> {
  /**
   * Supplies the DeviceStateProvider the worker checks for connectivity.
   */
  private final Provider<DeviceStateProvider> userProvider;

  /**
   * Supplies the SettingsApi the worker sends the update map through.
   */
  private final Provider<SettingsApi> settingsDaoProvider;

  private final Provider<PendingUploadPreferences> preferencesProvider;

  /**
   * Supplies the SettingsRepository the worker reads each pending key's setting from.
   */
  private final Provider<SettingsRepository> remoteSettingsProvider;

  private final Provider<SettingsSerializer> mapperProvider;

  private SyncPendingSettingsWorkerFactory(Provider<DeviceStateProvider> userProvider,
      Provider<SettingsApi> settingsDaoProvider,
      Provider<PendingUploadPreferences> preferencesProvider,
      Provider<SettingsRepository> remoteSettingsProvider,
      Provider<SettingsSerializer> mapperProvider) {
    this.userProvider = userProvider;
    this.settingsDaoProvider = settingsDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteSettingsProvider = remoteSettingsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SyncPendingSettingsWorker.SyncPendingSettingsWorkerCreator get() {
    // Each get yields a new creator, with the providers read in constructor order.
    return newInstance(userProvider.get(), settingsDaoProvider.get(), preferencesProvider.get(), remoteSettingsProvider.get(), mapperProvider.get());
  }

  public static SyncPendingSettingsWorkerFactory create(
      Provider<DeviceStateProvider> userProvider,
      Provider<SettingsApi> settingsDaoProvider,
      Provider<PendingUploadPreferences> preferencesProvider,
      Provider<SettingsRepository> remoteSettingsProvider,
      Provider<SettingsSerializer> mapperProvider) {
    return new SyncPendingSettingsWorkerFactory(userProvider, settingsDaoProvider, preferencesProvider, remoteSettingsProvider, mapperProvider);
  }

  public static SyncPendingSettingsWorker.SyncPendingSettingsWorkerCreator newInstance(
      DeviceStateProvider user, SettingsApi settingsRepository,
      PendingUploadPreferences preferences, SettingsRepository remoteSettings,
      SettingsSerializer settingsMapper) {
    // The creator's constructor is package-private, so this call depends on both classes sharing a
    // package, and the argument order must match its parameters.
    return new SyncPendingSettingsWorker.SyncPendingSettingsWorkerCreator(user, settingsRepository, preferences, remoteSettings, settingsMapper);
  }
}
