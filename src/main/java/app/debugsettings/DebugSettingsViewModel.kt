/*
 * Builds the debug settings screen as an ordered map of setting items and republishes it whenever
 * the debug data store reports a relevant change. loadData reads the stored debug settings,
 * buildSettingsItems turns them into section links, switches and clickable rows, and the result is
 * posted to the inherited settings LiveData. Switch callbacks write back through the settings
 * actor, and the store's later change events come back through handleEvent, which rebuilds the
 * list. Row clicks raise one-shot signals that the view observes; the view then calls clearHistory
 * or removeAccount to do the work.
 */
package app.debugsettings

import androidx.lifecycle.LiveData
import analytics.DeviceCapabilities
import analytics.SentryInitializer
import app.capture.CaptureStore
import app.capture.NavSensorCaptureSession
import app.data.repository.BuildConfigProvider
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.login.UserAccountInteractor
import app.module.AppUtils
import app.offline.SettingsActor
import app.res.AppComponent
import app.res.DimenIds
import app.res.DrawableRes
import app.res.ResourceIds
import app.res.StringResources
import app.settings.ClickableTextSettingItem
import app.settings.Event
import app.settings.NestedSettingItem
import app.settings.SettingItemInfo
import app.settings.SwitchSettingItem
import decoration2.DividerInfoProvider
import deeplink.BaseViewModel
import app.store.IntPair
import fenviren.HistoryPlacesPresenter
import app.livedata.SingleLiveEvent

/**
 * flux and settingsActor are passed to BaseViewModel rather than stored here; the remaining
 * collaborators are held for item callbacks and the two public actions.
 */
class DebugSettingsViewModel(
    flux: AppComponent,
    settingsActor: SettingsActor,
    private val userAccountActor: UserAccountInteractor,
    private val stringMapper: StringResolver,
    private val historyActor: HistoryPlacesPresenter,
    private val analyticsManager: NavigationRepositories,
    private val appBuildConfig: BuildConfigProvider,
    private val sentryManager: SentryInitializer,
    private val navSensorCaptureSession: NavSensorCaptureSession
) : BaseViewModel(flux, settingsActor) {

    /**
     * Set to true when the remove-account row is clicked; only the read-only saveRequested view is
     * exposed.
     */
    private val mutableSaveRequested = SingleLiveEvent<Boolean>()
    val saveRequested: LiveData<Boolean> = mutableSaveRequested

    /**
     * Receives the finished capture sessions only when there is at least one; an empty list
     * becomes a message instead.
     */
    private val mutableCaptureSessions = SingleLiveEvent<List<CaptureStore.FinishedSession>>()
    val captureSessions: LiveData<List<CaptureStore.FinishedSession>> = mutableCaptureSessions

    /**
     * Set to true by the clear-history row click, which is the signal the view reacts to for that
     * row.
     */
    private val mutableCaptureStarted = SingleLiveEvent<Boolean>()
    val captureStarted: LiveData<Boolean> = mutableCaptureStarted

    /**
     * An empty result never reaches captureSessions, so observers of that LiveData can assume a
     * non-empty list.
     */
    private fun showCaptureSessions() {
        val sessions = navSensorCaptureSession.listFinishedSessions()
        if (sessions.isEmpty()) {
            mutableMessage.value = stringMapper.getString(StringResources.error_capture_no_sessions)
        } else {
            mutableCaptureSessions.value = sessions
        }
    }

    /**
     * Uses the same fallback as the replay switch in buildSettingsItems: a stored Boolean wins,
     * and a missing or non-Boolean value means enabled only on debug builds.
     */
    private fun syncSentrySessionReplay() {
        val enabled = flux.debugDataStore().debugSettings()["KEY_DEBUG_SENTRY_SESSION_REPLAY"] as? Boolean
            ?: DeviceCapabilities.isDebugBuild()
        sentryManager.setReplayEnabled(enabled)
    }

    /**
     * Keeps insertion order via LinkedHashMap, so the order of the blocks below is the order of
     * the items. Items with a takeIf guard are always constructed but added only when the guard
     * holds.
     */
    private fun buildSettingsItems(map: Map<String, Any>): LinkedHashMap<String, SettingItemInfo> = LinkedHashMap<String, SettingItemInfo>().apply {
        // Both flags are read once per build, so a change to either shows only after the next
        // loadData.
        val isLegacy = AppUtils.isLegacyDevice()
        val registered = flux.userStore().isRegistered()

        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Start,
            NestedSettingItem(
                stringMapper.getString(StringResources.debug_first_section_title),
                stringMapper.getString(StringResources.debug_first_section_summary),
                Event { mutableScrollPosition.value = ResourceIds.debug_first_section },
                DrawableRes.quantum_ic_verified_user_white_24,
                DimenIds.dimenOffset
            )
        ).let {
            // Section links have no settings key and are stored under their toString() result
            // instead.
            this[it.toString()] = it
        }
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            NestedSettingItem(
                stringMapper.getString(StringResources.debug_second_section_title),
                stringMapper.getString(StringResources.debug_second_section_summary),
                Event { mutableScrollPosition.value = ResourceIds.debug_second_section },
                DrawableRes.quantum_ic_play_circle_filled_white_white_96,
                DimenIds.dimenMedium
            )
        ).let {
            this[it.toString()] = it
        }
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            NestedSettingItem(
                stringMapper.getString(StringResources.debug_third_section_title),
                stringMapper.getString(StringResources.debug_third_section_summary),
                Event { mutableScrollPosition.value = ResourceIds.debug_third_section },
                DrawableRes.quantum_ic_storage_white_36,
                DimenIds.dimenShadow
            )
        ).let {
            this[it.toString()] = it
        }
        // This last section link uses End to close the divider group opened by Start above.
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.End,
            NestedSettingItem(
                stringMapper.getString(StringResources.debug_fourth_section_title),
                stringMapper.getString(StringResources.debug_fourth_section_summary),
                Event { mutableScrollPosition.value = ResourceIds.debug_fourth_section },
                DrawableRes.quantum_ic_settings_white_36
            )
        ).let {
            this[it.toString()] = it
        }
        // Unlike the other switches this is a hard cast with no default, so the map must hold a
        // Boolean under this key or the build throws.
        val simulate = map["KEY_IS_SIMULATE_ROUTE"] as Boolean
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringResources.simulate_route_title),
                simulate,
                Event { enabled: Boolean ->
                    settingsActor.setSimulateRoute(disposables, enabled)
                    analyticsManager.logSimulateRouteToggled(enabled)
                },
                id = DrawableRes.quantum_ic_bug_report_white_36
            )
        ).takeIf { isLegacy }?.let {
            // For example, a non-legacy device with simulate set to true adds neither this switch
            // nor the block-GPS switch, nor the simulate settings link further down.
            this["KEY_IS_SIMULATE_ROUTE"] = it
        }
        // A missing or non-Boolean value shows the switch as off.
        val liveGpsBlocked =
            map["KEY_DEBUG_BLOCK_LIVE_GPS"] as? Boolean ?: false
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringResources.block_live_gps_title),
                liveGpsBlocked,
                Event { enabled: Boolean ->
                    settingsActor.setBlockLiveGps(disposables, enabled)
                },
                id = DrawableRes.num_1_white
            )
        ).takeIf { isLegacy }?.let {
            this["KEY_DEBUG_BLOCK_LIVE_GPS"] = it
        }
        val gnssIntegrityChuckerDebug =
            map["KEY_GNSS_INTEGRITY_CHUCKER_DEBUG"] as? Boolean ?: false
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringResources.gnss_integrity_chucker_title),
                gnssIntegrityChuckerDebug,
                Event { enabled: Boolean ->
                    settingsActor.setGnssIntegrityChuckerDebug(disposables, enabled)
                },
                id = DrawableRes.num_1_white
            )
        ).takeIf { appBuildConfig.isProduction }?.let {
            // This and the next three production-gated rows appear only when isProduction is true.
            this["KEY_GNSS_INTEGRITY_CHUCKER_DEBUG"] = it
        }
        val forceAppLocations =
            map["KEY_FORCE_USE_BALAD_LOCATIONS"] as? Boolean ?: false
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringResources.force_app_locations_title),
                forceAppLocations,
                Event { enabled: Boolean ->
                    settingsActor.setForceUseAppLocations(disposables, enabled)
                },
                id = DrawableRes.num_1_white
            )
        ).takeIf { appBuildConfig.isProduction }?.let {
            this["KEY_FORCE_USE_BALAD_LOCATIONS"] = it
        }

        val navSensorCaptureEnabled =
            map["KEY_NAV_SENSOR_CAPTURE_ENABLED"] as? Boolean ?: false
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringResources.nav_sensor_capture_title),
                navSensorCaptureEnabled,
                Event { enabled: Boolean ->
                    settingsActor.setNavSensorCaptureEnabled(disposables, enabled)
                },
                id = DrawableRes.num_1_white
            )
        ).takeIf { appBuildConfig.isProduction }?.let {
            this["KEY_NAV_SENSOR_CAPTURE_ENABLED"] = it
        }

        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            ClickableTextSettingItem(
                text = stringMapper.getString(StringResources.capture_sessions_title),
                event = Event { showCaptureSessions() },
                id = DrawableRes.num_1_white
            )
        ).takeIf { appBuildConfig.isProduction }?.let {
            // Clicking lists finished capture sessions or shows the no-sessions message; it
            // changes no stored setting.
            this[it.toString()] = it
        }

        // Availability of the replay switch depends on the base URL and debug flag, independently
        // of the switch's stored value.
        val replayAvailable = DeviceCapabilities.isSessionReplayEnabled(appBuildConfig.baseUrl, appBuildConfig.debug)
        // Must match the fallback in syncSentrySessionReplay so the switch shows the state
        // actually applied to Sentry.
        val sessionReplay = map["KEY_DEBUG_SENTRY_SESSION_REPLAY"] as? Boolean
            ?: DeviceCapabilities.isDebugBuild()
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringResources.sentry_session_replay_title),
                sessionReplay,
                Event { enabled: Boolean ->
                    settingsActor.setSentrySessionReplay(disposables, enabled)
                },
                id = DrawableRes.num_1_white
            )
        ).takeIf { replayAvailable }?.let {
            this["KEY_DEBUG_SENTRY_SESSION_REPLAY"] = it
        }

        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            NestedSettingItem(
                stringMapper.getString(StringResources.simulate_route_settings_title),
                stringMapper.getString(StringResources.simulate_route_settings_summary),
                Event { mutableScrollPosition.value = ResourceIds.simulate_route_settings },
                DrawableRes.quantum_ic_bug_report_white_36
            )
        ).takeIf { isLegacy && simulate }?.let {
            // Added only when the device is legacy and route simulation is on, e.g. legacy with
            // simulate false omits it.
            this[it.toString()] = it
        }

        // When not registered the remove-account row is left out, so clear-history becomes the
        // last row and takes the End divider.
        val historyDividerPosition =
            if (registered) DividerInfoProvider.DividerPosition.Middle else DividerInfoProvider.DividerPosition.End
        SettingItemInfo(
            historyDividerPosition,
            ClickableTextSettingItem(
                text = stringMapper.getString(StringResources.clear_history_title),
                event = Event {
                    // Only signals the view and logs the click; history is touched only when the
                    // view later calls clearHistory.
                    mutableCaptureStarted.value = true
                    analyticsManager.logClearHistoryClicked()
                },
                DrawableRes.quantum_ic_delete_white_36
            )
        ).let {
            this[it.toString()] = it
        }
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.End,
            ClickableTextSettingItem(
                text = stringMapper.getString(StringResources.remove_account_title),
                event = Event {
                    // Only signals the view and logs the click; the logout happens when the view
                    // later calls removeAccount.
                    mutableSaveRequested.value = true
                    analyticsManager.logRemoveAccountClicked()
                },
                DrawableRes.quantum_ic_settings_overscan_white_36
            )
        ).takeIf { registered }?.let {
            this[it.toString()] = it
        }
    }

    /**
     * Delegates entirely to historyActor.loadHistory().
     */
    fun clearHistory() {
        historyActor.loadHistory()
    }

    /**
     * Passes the shared disposables so the logout work is tied to this ViewModel's subscriptions.
     */
    fun removeAccount() {
        userAccountActor.logout(disposables)
    }

    /**
     * Rebuilds the whole list from a fresh read of the debug settings rather than patching single
     * items.
     */
    override fun loadData() {
        val items: LinkedHashMap<String, SettingItemInfo> =
            buildSettingsItems(flux.debugDataStore().debugSettings())
        // postValue allows this to run off the main thread; LiveData delivers the value on the
        // main thread, and a quick second post can replace one not yet delivered.
        mutableSettings.postValue(items)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Events from any other store are ignored, as are event types of this store not listed
        // below.
        if (storeChangeEvent.storeId() == 1500) {
            when (storeChangeEvent.eventType()) {
                // These events also resync the Sentry session replay setting
                11,
                -704175324 -> {
                    // The list is rebuilt before the replay state is reapplied, and both read the
                    // same stored setting.
                    loadData()
                    syncSentrySessionReplay()
                }

                897329667,
                348458965,
                442453711,
                769111619,
                122018111 -> {
                    // These event types refresh only the displayed items and leave Sentry replay
                    // untouched.
                    loadData()
                }
            }
        }
    }
}
