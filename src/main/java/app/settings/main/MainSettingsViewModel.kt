/*
 * Builds the main settings screen as an ordered map of setting items, and turns clicks and switch
 * toggles into one-shot UI events, scroll targets or saved setting changes. loadData reads the
 * settings store, passes it to createSettingsInfoList and publishes the result through
 * mutableSettings. handleEvent calls loadData again for some store changes, so the state each
 * switch shows comes from the store, not from the switch itself. Switch handlers write through
 * settingsActor, or, for navigation continuity, through a coroutine.
 */
package app.settings.main

import app.data.repository.NavigationRepositories
import analytics.AppBuildConfig
import analytics.DeviceCapabilities
import analytics.SentryInitializer
import analytics.isReleaseEnvironment
import analytics.isTestEnvironment
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.capture.NavSensorCapture
import app.capture.SessionStore
import app.domain.action.NavigationContinuitySettingsActor
import app.offline.SettingsActor
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.login.UserAccountInteractor
import app.module.AppUtils
import logging.Logger
import app.res.AppComponent
import app.resource.AppColor
import app.resource.AppDrawable
import app.resource.ResourceIds
import app.resource.StringRes
import app.settings.ClickableTextSettingItem
import app.settings.Event
import app.settings.NestedSettingItem
import app.settings.SettingItemInfo
import app.settings.SwitchSettingItem
import app.store.IntPair
import decoration2.DividerInfoProvider
import deeplink.BaseViewModel
import fenviren.HistoryPlacesPresenter
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class MainSettingsViewModel(
    flux: AppComponent,
    settingsActor: SettingsActor,
    private val userAccountActor: UserAccountInteractor,
    private val stringMapper: StringResolver,
    private val historyActor: HistoryPlacesPresenter,
    private val analyticsManager: NavigationRepositories,
    private val appBuildConfig: AppBuildConfig,
    private val sentryManager: SentryInitializer,
    private val navSensorCaptureSession: NavSensorCapture,
    private val navigationContinuitySettingsActor: NavigationContinuitySettingsActor,
) : BaseViewModel(flux, settingsActor) {

    /**
     * Each event stream is a private SingleLiveEvent that the view sees only as read-only
     * LiveData, so only this class can emit on it. openEvent is set by the report item and
     * reportEvent by the history item.
     */
    private val openEvent = SingleLiveEvent<Boolean>()
    val openEventLive: LiveData<Boolean> get() = openEvent
    /**
     * Carries the finished capture sessions, but only when the capture-list item finds at least
     * one.
     */
    private val captureList = SingleLiveEvent<List<SessionStore.FinishedSession>>()
    val captureListLive: LiveData<List<SessionStore.FinishedSession>> get() = captureList
    private val reportEvent = SingleLiveEvent<Boolean>()
    val reportEventLive: LiveData<Boolean> get() = reportEvent

    /**
     * The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    private fun saveNavigationContinuity(enabled: Boolean) {
        viewModelScope.launch {
            try {
                navigationContinuitySettingsActor.setEnabled(enabled)
            } catch (throwable: CancellationException) {
                // Cancellation is rethrown so the coroutine ends normally instead of being logged
                // as a failed save.
                throw throwable
            } catch (throwable: Exception) {
                Logger.error(throwable, "Could not save navigation continuity setting")
                // Rebuilding after a failed save resets the switch to the value still held in the
                // settings store.
                loadData()
            }
        }
    }

    private fun loadNavSensorCaptures() {
        // Sessions are read on the calling thread. An empty result posts a user message instead of
        // a list, so captureList never carries an empty list.
        val sessions = navSensorCaptureSession.listSessions()
        if (sessions.isEmpty()) {
            val message = stringMapper.getString(StringRes.nav_sensor_capture_empty)
            mutableMessage.value = message
        } else {
            captureList.value = sessions
        }
    }

    private fun applySentryReplaySetting() {
        // Falls back to isDebugBuild when the key is missing or not a Boolean. The replay switch
        // in createSettingsInfoList uses the same default, so the setting applied to sentryManager
        // matches the one displayed.
        val enabled = flux.settingsStore.settings["KEY_DEBUG_SENTRY_SESSION_REPLAY"] as? Boolean
            ?: DeviceCapabilities.isDebugBuild()
        sentryManager.setReplayEnabled(enabled)
    }

    /**
     * A LinkedHashMap keeps insertion order, so the order of the puts below is the order on
     * screen. Fixed entries are keyed by their toString and switches by their settings key;
     * putting under a key that already exists replaces the value but keeps its first position.
     */
    private fun createSettingsInfoList(savedValues: Map<String, Any?>): LinkedHashMap<String, SettingItemInfo> {
        val settingsInfoMap = LinkedHashMap<String, SettingItemInfo>()
        val isUserLoggedIn = flux.userStore.isLoggedIn
        // These four nested entries are always added first, with the Start and End divider
        // positions framing them.
        val settingsStartItem = SettingItemInfo(
            DividerInfoProvider.DividerPosition.Start,
            NestedSettingItem(
                stringMapper.getString(StringRes.settings_start_title),
                stringMapper.getString(StringRes.settings_start_subtitle),
                Event({ emitStartEvent() }),
                AppDrawable.ic_settings_start,
                AppColor.settings_start_icon_tint
            )
        )
        settingsInfoMap[settingsStartItem.toString()] = settingsStartItem

        val settingsMiddleItem = SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            NestedSettingItem(
                stringMapper.getString(StringRes.settings_middle_title),
                stringMapper.getString(StringRes.settings_middle_subtitle),
                Event({ emitMiddleEvent() }),
                AppDrawable.ic_settings_middle,
                AppColor.settings_middle_icon_tint
            )
        )
        settingsInfoMap[settingsMiddleItem.toString()] = settingsMiddleItem

        val searchItem = SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            NestedSettingItem(
                stringMapper.getString(StringRes.settings_search_title),
                stringMapper.getString(StringRes.settings_search_subtitle),
                Event({ emitSearchEvent() }),
                AppDrawable.ic_settings_search,
                AppColor.settings_search_icon_tint
            )
        )
        settingsInfoMap[searchItem.toString()] = searchItem

        val settingsEndItem = SettingItemInfo(
            DividerInfoProvider.DividerPosition.End,
            NestedSettingItem(
                stringMapper.getString(StringRes.settings_end_title),
                stringMapper.getString(StringRes.settings_end_subtitle),
                Event({ emitEndEvent() }),
                AppDrawable.ic_settings_end
            )
        )
        settingsInfoMap[settingsEndItem.toString()] = settingsEndItem
        // A missing or non-Boolean value defaults to isTestEnvironment, but the switch itself is
        // added only in release environments.
        val navigationContinuityEnabled =
            savedValues["KEY_NAVIGATION_CONTINUITY_ENABLED"] as? Boolean
                ?: appBuildConfig.isTestEnvironment()
        // This item and the optional ones below are always built, but takeIf inserts each one only
        // when its condition holds.
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringRes.navigation_continuity_title),
                navigationContinuityEnabled,
                Event { enabled: Boolean ->
                    saveNavigationContinuity(enabled)
                },
                icon = AppDrawable.ic_navigation_continuity,
                description = stringMapper.getString(StringRes.navigation_continuity_description)
            )
        ).takeIf { appBuildConfig.isReleaseEnvironment() }?.also {
            settingsInfoMap["KEY_NAVIGATION_CONTINUITY_ENABLED"] = it
        }

        // isLegacyDevice gates three entries: the simulate-route switch, the live-GPS block switch
        // and, when the saved flag is also true, the simulated-route page link.
        val simulateRouteAvailable = AppUtils.isLegacyDevice()
        val simulateRouteEnabled = savedValues["KEY_IS_SIMULATE_ROUTE"] as Boolean
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringRes.simulate_route),
                simulateRouteEnabled,
                Event { emitSimulateRouteEvent(it) },
                icon = AppDrawable.ic_simulate_route
            )
        ).takeIf { simulateRouteAvailable }?.also {
            settingsInfoMap["KEY_IS_SIMULATE_ROUTE"] = it
        }

        // Debug toggles default to false when their key is missing or holds a non-Boolean.
        val blockLiveGpsEnabled = savedValues["KEY_DEBUG_BLOCK_LIVE_GPS"] as? Boolean ?: false
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringRes.debug_block_live_gps),
                blockLiveGpsEnabled,
                Event { emitBlockLiveGpsEvent(it) },
                icon = AppDrawable.ic_debug
            )
        ).takeIf { simulateRouteAvailable }?.also {
            settingsInfoMap["KEY_DEBUG_BLOCK_LIVE_GPS"] = it
        }

        val gnssIntegrityDebugEnabled =
            savedValues["KEY_GNSS_INTEGRITY_CHUCKER_DEBUG"] as? Boolean ?: false
        // This item and the next three appear only when isDebugEnabled is true.
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringRes.debug_gnss_integrity_chucker),
                gnssIntegrityDebugEnabled,
                Event { emitGnssIntegrityDebugEvent(it) },
                icon = AppDrawable.ic_debug
            )
        ).takeIf { appBuildConfig.isDebugEnabled }?.also {
            settingsInfoMap["KEY_GNSS_INTEGRITY_CHUCKER_DEBUG"] = it
        }

        val forceServerLocationsEnabled =
            savedValues["KEY_FORCE_USE_BALAD_LOCATIONS"] as? Boolean ?: false
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringRes.debug_force_server_locations),
                forceServerLocationsEnabled,
                Event { emitForceServerLocationsEvent(it) },
                icon = AppDrawable.ic_debug
            )
        ).takeIf { appBuildConfig.isDebugEnabled }?.also {
            settingsInfoMap["KEY_FORCE_USE_BALAD_LOCATIONS"] = it
        }

        val navSensorCaptureEnabled =
            savedValues["KEY_NAV_SENSOR_CAPTURE_ENABLED"] as? Boolean ?: false
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringRes.nav_sensor_capture_enabled),
                navSensorCaptureEnabled,
                Event { emitNavSensorCaptureEvent(it) },
                icon = AppDrawable.ic_debug
            )
        ).takeIf { appBuildConfig.isDebugEnabled }?.also {
            settingsInfoMap["KEY_NAV_SENSOR_CAPTURE_ENABLED"] = it
        }

        // This entry has no stored value; clicking it runs loadNavSensorCaptures.
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            ClickableTextSettingItem(
                stringMapper.getString(StringRes.nav_sensor_capture_list),
                Event { onCaptureListClicked() },
                AppDrawable.ic_debug
            )
        ).takeIf { appBuildConfig.isDebugEnabled }?.also {
            settingsInfoMap[it.toString()] = it
        }

        // Whether the replay switch is shown depends on flavor and debug. Its value is read
        // separately and falls back to isDebugBuild.
        val sentryDeviceAnalyticsEnabled =
            DeviceCapabilities.isSessionReplayEnabled(appBuildConfig.flavor, appBuildConfig.debug)
        val sentrySessionReplayEnabled =
            savedValues["KEY_DEBUG_SENTRY_SESSION_REPLAY"] as? Boolean ?: DeviceCapabilities.isDebugBuild()
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                stringMapper.getString(StringRes.debug_sentry_session_replay),
                sentrySessionReplayEnabled,
                Event { emitSentryReplayEvent(it) },
                icon = AppDrawable.ic_debug
            )
        ).takeIf { sentryDeviceAnalyticsEnabled }?.also {
            settingsInfoMap["KEY_DEBUG_SENTRY_SESSION_REPLAY"] = it
        }

        // The link uses the flag read in this pass, so after a toggle it only appears or
        // disappears once loadData rebuilds the list.
        SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            NestedSettingItem(
                stringMapper.getString(StringRes.simulated_route_title),
                stringMapper.getString(StringRes.simulated_route_subtitle),
                Event({ emitRouteEvent() }),
                AppDrawable.ic_simulate_route
            )
        ).takeIf { simulateRouteAvailable && simulateRouteEnabled }?.also {
            settingsInfoMap[it.toString()] = it
        }

        // The divider depends on login state. Logged in: history is a Middle row and report below
        // it takes End. Logged out: history takes End and report is left out.
        val historyItem = SettingItemInfo(
            if (isUserLoggedIn) DividerInfoProvider.DividerPosition.Middle else
                DividerInfoProvider.DividerPosition.End,
            ClickableTextSettingItem(
                stringMapper.getString(StringRes.history),
                Event({ onHistoryOpened() }),
                AppDrawable.ic_history
            )
        )
        settingsInfoMap[historyItem.toString()] = historyItem

        SettingItemInfo(
            DividerInfoProvider.DividerPosition.End,
            ClickableTextSettingItem(
                stringMapper.getString(StringRes.report),
                Event({ onReportOpened() }),
                AppDrawable.ic_report
            )
        ).takeIf { isUserLoggedIn }?.also {
            settingsInfoMap[it.toString()] = it
        }

        return settingsInfoMap
    }

    /**
     * The nested entries and the simulated-route link only set a scroll target id in
     * mutableScrollPosition; they change no settings.
     */
    private fun emitStartEvent() {
        this@MainSettingsViewModel.mutableScrollPosition.setValue(ResourceIds.action_settings_start)

    }

    private fun emitEndEvent() {
        this@MainSettingsViewModel.mutableScrollPosition.setValue(ResourceIds.action_settings_end)
    }

    private fun emitSearchEvent() {
        this@MainSettingsViewModel.mutableScrollPosition.setValue(ResourceIds.action_settings_search)
    }

    private fun emitMiddleEvent() {
        this@MainSettingsViewModel.mutableScrollPosition.setValue(ResourceIds.action_settings_middle)

    }

    private fun emitRouteEvent() {
        this@MainSettingsViewModel.mutableScrollPosition.setValue(ResourceIds.action_simulated_route)
    }

    /**
     * Switch handlers save the flag through settingsActor and do not rebuild the list here. The
     * list refreshes when handleEvent receives a matching store change.
     */
    private fun emitBlockLiveGpsEvent(flag: Boolean) {
        settingsActor.setBlockLiveGps(disposables, flag)
    }

    private fun emitGnssIntegrityDebugEvent(flag: Boolean) {
        settingsActor.setGnssIntegrityChuckerDebug(disposables, flag)
    }

    private fun emitSimulateRouteEvent(flag: Boolean) {
        // Besides saving the flag, the simulate-route toggle reports the new value to
        // analyticsManager.
        settingsActor.setSimulateRoute(disposables, flag)
        analyticsManager.logTripFlag(flag)
    }

    private fun emitForceServerLocationsEvent(flag: Boolean) {
        settingsActor.setForceUseAppLocations(disposables, flag)
    }

    private fun emitNavSensorCaptureEvent(flag: Boolean) {
        settingsActor.setNavSensorCaptureEnabled(disposables, flag)
    }

    private fun onCaptureListClicked() {
        loadNavSensorCaptures()
    }

    private fun emitSentryReplayEvent(flag: Boolean) {
        settingsActor.setSentrySessionReplay(disposables, flag)
    }

    private fun onHistoryOpened() {
        // Both click events carry only true; the view reacts to the emission itself rather than to
        // the value.
        reportEvent.setValue(true)
        analyticsManager.logLocationResumed()
    }

    private fun onReportOpened() {
        openEvent.setValue(true)
        analyticsManager.logTripPaused()
    }

    fun clearHistory() {
        // Delegates to historyActor.loadHistory; the settings list is not touched here.
        historyActor.loadHistory()
    }

    fun logoutUser() {
        userAccountActor.logout(disposables)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only events of store 1500 affect this screen
        if (storeChangeEvent.first == 1500) {
            // Codes 11 and -704175324 rebuild the list and also pass the replay flag again to
            // sentryManager. The six codes below only rebuild, and any other code from this store
            // is ignored.
            when (storeChangeEvent.second) {
                11,
                -704175324 -> {
                    loadData()
                    applySentryReplaySetting()
                }

                897329667,
                348458965,
                442453711,
                769111619,
                1853612125,
                122018111 -> {
                    loadData()
                }
            }
        }
    }

    override fun loadData() {
        // Each call rebuilds the whole map from the current store contents; nothing is diffed or
        // cached.
        mutableSettings.setValue(createSettingsInfoList(flux.settingsStore.settings))
    }
}
