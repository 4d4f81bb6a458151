/*
 * Runs as a WorkManager job that uploads settings whose keys are pending locally. doWork reads the
 * pending keys and checks connectivity, then fetches each key's setting and serializes it to a
 * key/value string pair. It sends the resulting map in one update and clears the pending keys when
 * that update completes. The nested creator holds the five dependencies, so workers can be built
 * with the context and parameters WorkManager supplies.
 */
package ir.obredex.infrastructure.workmanager;

import timber.log.Timber;

import kotlin.Pair;

import app.local.SettingsRepository;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.SettingsApi;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import ir.obredex.data.source.device.preference.PendingUploadPreferences;
import ir.obredex.domain.entity.settings.SettingsEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.store.DeviceStateProvider;
import app.store.SettingsSerializer;

import worker.ChildWorkerFactory;

public class SyncPendingSettingsWorker extends Worker {

  private DeviceStateProvider userManager;
  private SettingsApi settingsRepository;
  private PendingUploadPreferences preferences;
  private SettingsRepository remoteSettings;
  private SettingsSerializer settingsMapper;

  public SyncPendingSettingsWorker(DeviceStateProvider userManager, SettingsApi settingsRepository,
                                   PendingUploadPreferences preferences,
                                   SettingsRepository remoteSettings,
                                   SettingsSerializer settingsMapper, Context context, WorkerParameters workerParams) {
    super(context, workerParams);
    this.userManager = userManager;
    this.settingsRepository = settingsRepository;
    this.preferences = preferences;
    this.remoteSettings = remoteSettings;
    this.settingsMapper = settingsMapper;
  }

  // Uploads the locally pending settings and clears them once the upload succeeded.
  @Override
  public androidx.work.ListenableWorker.Result doWork() {

    // Stays false unless the chain yields true, so any error caught below ends in a retry.
    Boolean success = false;
    List<String> pendingKeys = preferences.getPendingKeys();
    // A null or empty list counts as done and is not retried.
    if (pendingKeys == null || pendingKeys.isEmpty()) {
      return androidx.work.ListenableWorker.Result.success();
    }

    // When offline, the worker asks WorkManager to retry later and leaves the pending keys
    // untouched.
    if (!userManager.getConnectivityState().isConnected()) {
      return androidx.work.ListenableWorker.Result.retry();
    }

    try {
      // Example: with pending keys a and b, each is fetched and serialized to a pair, and any pair
      // whose first value equals NOT_DEFINED_KEY is dropped. If b serializes that way, only a
      // reaches the upload map.
      success = Single.just(pendingKeys).flatMapObservable(Observable::fromIterable)
              .flatMapSingle(
                      this::syncSingleSetting)
          .map(settingsMapper::serializeSetting)
          .filter(pair -> !SettingsEntity.NOT_DEFINED_KEY.equals(pair.getFirst()))
          .toList().map(list -> {
        Map<String, String> map = new HashMap<>();
        for (Pair pair : list) {
          // A repeated key keeps its last value; if every pair was filtered out, an empty map is
          // still sent.
          map.put((String) pair.getFirst(), (String) pair.getSecond());

        }
        return map;
      }).flatMap(this::saveSettings).toObservable().blockingFirst();
    } catch (Exception e) {
      e.printStackTrace();
      Timber.e(e);
    }

    if (success) {
      return androidx.work.ListenableWorker.Result.success();
    } else {
      return androidx.work.ListenableWorker.Result.retry();
    }
  }

  private SingleSource<Boolean> saveSettings(Map map) throws Exception {
    // Pending keys are cleared only after updateSettings completes, so a failed upload leaves them
    // in place for the retry.
    return settingsRepository.updateSettings(map)
        .doOnComplete(preferences::clearPendingKeys)
        .toSingle(() -> true);
  }

  private SingleSource<SettingsEntity<?>> syncSingleSetting(String key) throws Exception {
    // An error fetching any one key fails the whole chain, so the worker retries.
    return remoteSettings.getSetting(key);
  }

  public static class SyncPendingSettingsWorkerCreator implements ChildWorkerFactory {

    private DeviceStateProvider userManager;
    private SettingsApi settingsRepository;
    private PendingUploadPreferences preferences;
    private SettingsRepository remoteSettings;
    private SettingsSerializer settingsMapper;

    SyncPendingSettingsWorkerCreator(DeviceStateProvider userManager, SettingsApi settingsRepository, PendingUploadPreferences preferences, SettingsRepository remoteSettings, SettingsSerializer settingsMapper) {
      this.userManager = userManager;
      this.settingsRepository = settingsRepository;
      this.preferences = preferences;
      this.remoteSettings = remoteSettings;
      this.settingsMapper = settingsMapper;
    }

    @Override
    public androidx.work.ListenableWorker create(Context context, WorkerParameters params) {
      // Each call builds a fresh worker that shares this creator's dependencies.
      return new SyncPendingSettingsWorker(userManager, settingsRepository, preferences, remoteSettings, settingsMapper, context, params);
    }
  }

}
