package ir.obredex.infrastructure.workmanager;

import app.api.SettingsApi;

import app.local.SettingsRepository;

import app.store.DeviceStateProvider;
import app.store.SettingsSerializer;

import i3.e_2;
import i3.i_2;

import ir.obredex.data.source.device.preference.PendingUploadPreferences;

/**
 * Each supplier is read only when get runs. Each call builds a new creator from the current
 * values.
 */
public final class SyncPendingSettingsWorkerFactory implements e_2<SyncPendingSettingsWorker.SyncPendingSettingsWorkerCreator> {
  private final i_2<DeviceStateProvider> userProvider;

  private final i_2<SettingsApi> settingsDaoProvider;

  private final i_2<PendingUploadPreferences> preferencesProvider;

  private final i_2<SettingsRepository> remoteSettingsProvider;

  private final i_2<SettingsSerializer> mapperProvider;

  private SyncPendingSettingsWorkerFactory(i_2<DeviceStateProvider> userProvider,
      i_2<SettingsApi> settingsDaoProvider,
      i_2<PendingUploadPreferences> preferencesProvider,
      i_2<SettingsRepository> remoteSettingsProvider,
      i_2<SettingsSerializer> mapperProvider) {
    this.userProvider = userProvider;
    this.settingsDaoProvider = settingsDaoProvider;
    this.preferencesProvider = preferencesProvider;
    this.remoteSettingsProvider = remoteSettingsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SyncPendingSettingsWorker.SyncPendingSettingsWorkerCreator get() {
    return newInstance(userProvider.get(), settingsDaoProvider.get(), preferencesProvider.get(), remoteSettingsProvider.get(), mapperProvider.get());
  }

  public static SyncPendingSettingsWorkerFactory create(
      i_2<DeviceStateProvider> userProvider,
      i_2<SettingsApi> settingsDaoProvider,
      i_2<PendingUploadPreferences> preferencesProvider,
      i_2<SettingsRepository> remoteSettingsProvider,
      i_2<SettingsSerializer> mapperProvider) {
    return new SyncPendingSettingsWorkerFactory(userProvider, settingsDaoProvider, preferencesProvider, remoteSettingsProvider, mapperProvider);
  }

  /**
   * The parameter names differ from the supplier field names. What binds each value to its slot is
   * its position and type, which must match the creator's constructor.
   */
  public static SyncPendingSettingsWorker.SyncPendingSettingsWorkerCreator newInstance(
      DeviceStateProvider user, SettingsApi settingsRepository,
      PendingUploadPreferences preferences, SettingsRepository remoteSettings,
      SettingsSerializer settingsMapper) {
    return new SyncPendingSettingsWorker.SyncPendingSettingsWorkerCreator(user, settingsRepository, preferences, remoteSettings, settingsMapper);
  }
}
