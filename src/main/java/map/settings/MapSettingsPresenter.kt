/*
 * Builds the map settings list from the settings store and sends each user change back to the
 * settings actor. loadData reads the store's settings map, and createSettingsItems turns it into
 * an ordered map of switch and tab items keyed by setting name. That map is published through
 * mutableSettings. Each item carries a ClickAction that calls one apply method, which passes
 * disposables and the new value to settingsActor and then makes one call on analyticsManager.
 * handleEvent rebuilds the whole list when storeChangeEvent is the pair (1500, 11), so the shown
 * values come from the store rather than from the clicks themselves.
 */
package map.settings

import app.data.repository.NavigationRepositories

import app.geo.StringResolver
import app.offline.SettingsActor
import app.res.AppComponent
import app.resource.StringRes
import app.settings.Event as ClickAction
import app.settings.SettingItemInfo as SettingsItem
import app.settings.SwitchSettingItem
import app.settings.TabSwitcherSettingItem
import app.store.IntPair
import deeplink.BaseViewModel
import decoration2.DividerInfoProvider.DividerPosition as SettingsItemPosition

class MapSettingsPresenter(
    flux: AppComponent,
    settingsActor: SettingsActor,
    private val stringMapper: StringResolver,
    private val analyticsManager: NavigationRepositories
) : BaseViewModel(flux, settingsActor) {

    /**
     * Insertion order of the LinkedHashMap is the display order. The six switches are marked
     * Start, then Middle four times, then End, so they read as one block; the night mode tab item
     * follows as a Single block. Each switch value is cast to Boolean, so a missing key or a
     * non-Boolean value throws and no list is built.
     */
    private fun createSettingsItems(mapSettings: Map<String, Any>): LinkedHashMap<String, SettingsItem> {
        val settingsMap = LinkedHashMap<String, SettingsItem>()

        settingsMap["KEY_MAP_ROTATION_ENABLED"] = SettingsItem(
            SettingsItemPosition.Start, SwitchSettingItem(
                stringMapper.getString(StringRes.map_rotation),
                mapSettings["KEY_MAP_ROTATION_ENABLED"] as Boolean,
                ClickAction { it: Boolean -> applyRotationEnabled(it) }
            )
        )
        settingsMap["KEY_MAP_SCALE_ENABLED"] = SettingsItem(
            SettingsItemPosition.Middle, SwitchSettingItem(
                stringMapper.getString(StringRes.map_scale),
                mapSettings["KEY_MAP_SCALE_ENABLED"] as Boolean,
                ClickAction { it: Boolean -> applyScaleEnabled(it) }
            )
        )
        settingsMap["KEY_MAP_SHOW_LIVE_TRAFFIC"] = SettingsItem(
            SettingsItemPosition.Middle, SwitchSettingItem(
                stringMapper.getString(StringRes.live_traffic),
                mapSettings["KEY_MAP_SHOW_LIVE_TRAFFIC"] as Boolean,
                ClickAction { it: Boolean -> applyLiveTrafficEnabled(it) }
            )
        )
        settingsMap["KEY_MAP_SHOW_FAVORITES"] = SettingsItem(
            SettingsItemPosition.Middle, SwitchSettingItem(
                stringMapper.getString(StringRes.show_favorites),
                mapSettings["KEY_MAP_SHOW_FAVORITES"] as Boolean,
                ClickAction { it: Boolean -> applyFavoritesVisibility(it) }
            )
        )
        settingsMap["KEY_MAP_SHOW_RESTRICTIONS"] = SettingsItem(
            SettingsItemPosition.Middle, SwitchSettingItem(
                stringMapper.getString(StringRes.show_restrictions),
                mapSettings["KEY_MAP_SHOW_RESTRICTIONS"] as Boolean,
                ClickAction { it: Boolean -> applyRestrictionsVisibility(it) }
            )
        )
        settingsMap["KEY_MAP_AIR_POLLUTION_VISIBILITY"] = SettingsItem(
            SettingsItemPosition.End, SwitchSettingItem(
                stringMapper.getString(StringRes.air_pollution),
                mapSettings["KEY_MAP_AIR_POLLUTION_VISIBILITY"] as Boolean,
                ClickAction { it: Boolean -> applyAirPollutionVisibility(it) }
            )
        )

        // Any stored value other than the three listed strings, including a missing key, throws
        // IllegalArgumentException, so the whole list fails to build.
        val key = "KEY_MAP_NAVIGATION_NIGHT_MODE"

        // tab index: 0 = day, 1 = auto, 2 = night
        val uiTheme: Int =
            when (mapSettings[key]) {
                "day" -> 0
                "auto" -> 1
                "night" -> 2
                else -> throw IllegalArgumentException(
                    "unknown value for night mode: " + mapSettings[key]
                )
            }
        // The label list must stay in the same order as the index mapping above and in
        // applyNavigationNightMode, or a tab would show one mode and save another.
        val i = SettingsItem(
            SettingsItemPosition.Single,
            TabSwitcherSettingItem(
                stringMapper.getString(StringRes.navigation_night_mode),
                uiTheme,
                ClickAction { it: Int -> applyNavigationNightMode(it) },
                listOf(
                    StringRes.day,
                    StringRes.auto,
                    StringRes.night
                ).map { stringMapper.getString(it) }
            )
        )
        settingsMap[key] = i

        return settingsMap
    }

    /**
     * Like the other apply methods, this hands the new value and disposables to settingsActor and
     * then logs it. The item's shown value is not changed here; the list is rebuilt only by
     * loadData.
     */
    private fun applyAirPollutionVisibility(isVisible: Boolean) {
        settingsActor.setAirPollutionVisible(disposables, isVisible)
        analyticsManager.logPermissionDenied(isVisible)
    }

    /**
     * Inverse of the mapping in createSettingsItems, so tab 2 saves "night". An index outside 0..2
     * throws IndexOutOfBoundsException before anything is saved or logged.
     */
    private fun applyNavigationNightMode(uiTheme: Int) {
        val appearance =
            when (uiTheme) {
                0 -> "day"
                1 -> "auto"
                2 -> "night"
                else -> throw IndexOutOfBoundsException("index: $uiTheme size:3")
            }
        settingsActor.setNavigationNightMode(disposables, appearance)
        analyticsManager.logThemeChanged(appearance)
    }

    private fun applyRotationEnabled(enabled: Boolean) {
        settingsActor.setMapRotationEnabled(disposables, enabled)
        analyticsManager.logOfflineMode(enabled)
    }

    private fun applyScaleEnabled(enabled: Boolean) {
        settingsActor.setMapScaleEnabled(disposables, enabled)
        analyticsManager.logPurchaseRestored(enabled)
    }

    private fun applyLiveTrafficEnabled(enabled: Boolean) {
        settingsActor.setLiveTrafficEnabled(disposables, enabled)
        analyticsManager.logSensorOff(enabled)
    }

    private fun applyFavoritesVisibility(enabled: Boolean) {
        settingsActor.setFavoritesVisible(disposables, enabled)
        analyticsManager.logExperimentFlag(enabled)
    }

    private fun applyRestrictionsVisibility(enabled: Boolean) {
        settingsActor.setRestrictionsVisible(disposables, enabled)
        analyticsManager.logTimingFlag(enabled)
    }

    /**
     * Builds a fresh item map from the current store snapshot and replaces the published value, so
     * every item and ClickAction is recreated on each call.
     */
    override fun loadData() {
        val mapSettings = flux.settingsStore.settings
        mutableSettings.setValue(
            createSettingsItems(
                mapSettings
            )
        )
    }

    /**
     * Only the pair (1500, 11) triggers a reload; every other event is ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            1500 -> when (storeChangeEvent.second) {
                11 -> loadData()
                else -> Unit
            }
            else -> Unit
        }
    }
}
