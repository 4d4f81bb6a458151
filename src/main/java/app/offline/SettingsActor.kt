/*
 * Saves settings through the settings repository and tells the store about them through dispatched
 * actions. loadSettings and fetchSettings read the repository's map on the io scheduler and
 * dispatch it on the main thread. Every setter goes through change (one key) or saveAll (several
 * keys). Both rely on save, which writes the values first and then queues their keys for upload.
 * An action is dispatched only after that chain completes; on any error the throwable is logged
 * and the store hears nothing. Each subscription is added to the CompositeDisposable the caller
 * passes in, so disposing it cancels a save that is still pending.
 */
package app.offline

import android.util.Pair
import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.SettingsRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.settings.SettingsEntity
import logging.Logger2

/**
 * Saves settings through the repository and, once saved, dispatches them to the settings store.
 */
class SettingsActor(
    dispatcher: ActionDispatcher,
    private val settingsRepository: SettingsRepository
) : BaseActionCreator(dispatcher) {

    // Replaces the store's whole map with the saved settings.
    fun loadSettings(disposables: CompositeDisposable) {
        // The map is read on the io scheduler and the action is dispatched on the main thread. On
        // failure only the log is written and the store keeps its current map.
        disposables.add(
            settingsRepository.getSettingsMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dispatch(BaladAction("ACTION_SETTINGS_RELOAD_FROM_LOCAL", it)) }, { Logger2.e(it) })
        )
    }

    // Merges the saved settings into the store's map.
    fun fetchSettings(disposables: CompositeDisposable) {
        // This is the same pipeline as loadSettings. Only the action type differs, so the store,
        // not this class, decides between replacing the map and merging into it.
        disposables.add(
            settingsRepository.getSettingsMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ dispatch(BaladAction("ACTION_SETTINGS_GET_SOME", it)) }, { Logger2.e(it) })
        )
    }

    // Once the app config is in, the saved settings are merged into the store again.
    fun onAppInitialized() = fetchSettings(CompositeDisposable())

    // After a sign-in, whether it made a new account or opened an existing one.
    fun onUserCreated() = dispatch(BaladAction("ACTION_USER_CREATED", null))

    /**
     * Only dispatches an action without a payload; nothing is read or saved here.
     */
    fun onUserLoggedIn() = dispatch(BaladAction("ACTION_USER_LOGGED_IN", null))

    /**
     * The three restriction flags are saved as one batch.
     */
    fun changeRestrictionSettings(disposables: CompositeDisposable, entity: RestrictionSettingsEntity) {
        // The store therefore gets a single ACTION_MULTIPLE_SETTINGS_CHANGED carrying all three
        // entities, not three ACTION_SETTING_CHANGED actions.
        saveAll(
            disposables,
            listOf(
                SettingsEntity<Any>("KEY_RESTRICTION_DAILY_AVOIDED", entity.isDailyAvoided),
                SettingsEntity<Any>("KEY_RESTRICTION_ODD_EVEN_AVOIDED", entity.isEvenOddAvoided),
                SettingsEntity<Any>("KEY_RESTRICTION_POLLUTION_AVOIDED", entity.isPollutionAvoided)
            )
        )
    }

    /**
     * Stores the muted flag as the inverse of instructionsEnabled, together with the ignored alert
     * types.
     */
    fun updateVoiceSettings(instructionsEnabled: Boolean, ignoredVoiceAlertTypes: Set<String>) {
        // This save runs under its own new CompositeDisposable, so no disposal by a caller cancels
        // it.
        saveAll(
            CompositeDisposable(),
            listOf(
                SettingsEntity<Any>("isVoiceMutedKey", !instructionsEnabled),
                SettingsEntity<Any>("KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES", ignoredVoiceAlertTypes)
            )
        )
    }

    /**
     * This writes the same key as updateVoiceSettings, but stores muted as given, without
     * inverting it. Example: muted = true stores true, which matches updateVoiceSettings(false,
     * ...).
     */
    fun setVoiceMuted(disposables: CompositeDisposable, muted: Boolean) =
        change(disposables, "isVoiceMutedKey", muted)

    fun setMapRotationEnabled(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_MAP_ROTATION_ENABLED", enabled)

    fun setMapScaleEnabled(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_MAP_SCALE_ENABLED", enabled)

    /**
     * Like every single-key setter below, this stores the boolean under its key, and the store
     * gets Pair(key, value) once the save completes.
     */
    fun setLiveTrafficEnabled(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_MAP_SHOW_LIVE_TRAFFIC", enabled)

    fun setFavoritesVisible(disposables: CompositeDisposable, visible: Boolean) =
        change(disposables, "KEY_MAP_SHOW_FAVORITES", visible)

    fun setRestrictionsVisible(disposables: CompositeDisposable, visible: Boolean) =
        change(disposables, "KEY_MAP_SHOW_RESTRICTIONS", visible)

    fun setAirPollutionVisible(disposables: CompositeDisposable, visible: Boolean) =
        change(disposables, "KEY_MAP_AIR_POLLUTION_VISIBILITY", visible)

    // appearance is one of day, auto or night.
    fun setNavigationNightMode(disposables: CompositeDisposable, appearance: String) =
        change(disposables, "KEY_MAP_NAVIGATION_NIGHT_MODE", appearance)

    fun setPtRouteWithMetro(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_PT_ROUTE_WITH_METRO", enabled)

    fun setPtRouteWithBus(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_PT_ROUTE_WITH_BUS", enabled)

    fun setPtRouteWithTaxi(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_PT_ROUTE_WITH_TAXI", enabled)

    fun setSimulateRoute(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_IS_SIMULATE_ROUTE", enabled)

    fun setBlockLiveGps(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_DEBUG_BLOCK_LIVE_GPS", enabled)

    fun setGnssIntegrityChuckerDebug(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_GNSS_INTEGRITY_CHUCKER_DEBUG", enabled)

    fun setForceUseAppLocations(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_FORCE_USE_BALAD_LOCATIONS", enabled)

    fun setNavSensorCaptureEnabled(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_NAV_SENSOR_CAPTURE_ENABLED", enabled)

    /**
     * The following flag is stored under KEY_IS_SNAPSHOTS_ENABLED, so anything that reads that key
     * sees this value.
     */
    fun setMapFollowing(disposables: CompositeDisposable, following: Boolean) =
        change(disposables, "KEY_IS_SNAPSHOTS_ENABLED", following)

    fun setSentrySessionReplay(disposables: CompositeDisposable, enabled: Boolean) =
        change(disposables, "KEY_DEBUG_SENTRY_SESSION_REPLAY", enabled)

    /**
     * The Int is stored as given, boxed as Any like the booleans.
     */
    fun setNavigationMarker(disposables: CompositeDisposable, marker: Int) =
        change(disposables, "key_navigation_marker", marker)

    // The store hears of the change only after the save completed.
    private fun change(disposables: CompositeDisposable, key: String, value: Any) {
        // The payload is an android.util.Pair of key and value, which the store reads as first and
        // second. Example: setMapScaleEnabled(d, true) dispatches Pair("KEY_MAP_SCALE_ENABLED",
        // true).
        disposables.add(
            save(listOf(SettingsEntity(key, value)))
                .subscribe({ dispatch(BaladAction("ACTION_SETTING_CHANGED", Pair(key, value))) }, { Logger2.e(it) })
        )
    }

    private fun saveAll(disposables: CompositeDisposable, settings: List<SettingsEntity<Any>>) {
        // The payload is the same list that was saved, so the store sees exactly the keys and
        // values written.
        disposables.add(
            save(settings)
                .subscribe({ dispatch(BaladAction("ACTION_MULTIPLE_SETTINGS_CHANGED", settings)) }, { Logger2.e(it) })
        )
    }

    // Once saved, the keys are queued for upload (a signed-in user's only; a guest's save still
    // completes): the repository debounces the queue and schedules the sync.
    private fun save(settings: List<SettingsEntity<Any>>): Completable =
        settingsRepository.saveSettings(settings)
            .andThen(settingsRepository.updateSettings(settings.map { it.key }, true).onErrorComplete())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
