/*
 * Builds the list of marker choices and reloads it when the settings store reports the matching
 * change. loadData reads the stored marker index, makes one selectable row for each title, keyed
 * by its index, and publishes the map. Tapping a row saves that index through the settings actor
 * and fires the back event.
 */
package markersettings

import app.geo.LabeledIndex
import app.geo.StringResolver
import app.offline.SettingsActor
import app.res.AppComponent
import app.settings.Event
import app.settings.SelectableSettingItem
import app.settings.SettingItemInfo
import app.store.IntPair
import deeplink.BaseViewModel
import decoration2.DividerInfoProvider

/**
 * The navigation markers to choose from, one row each; the row's id is the marker index stored
 * under key_navigation_marker, whose drawable LabeledIndex gives.
 */
class SelectMarkerSettingsViewModel(
    flux: AppComponent,
    settingsActor: SettingsActor,
    private val stringMapper: StringResolver
) : BaseViewModel(flux, settingsActor) {

    override fun loadData() {
        // A missing value, or one that is not an Int, counts as index 0, so the first marker then
        // shows as selected.
        val selected = flux.settingsStore.settings["key_navigation_marker"] as? Int ?: 0
        // A LinkedHashMap keeps the rows in title order when the map is published.
        val settings = LinkedHashMap<String, SettingItemInfo>()
        // Row keys and ids are list positions, so the order of the titles must match the stored
        // marker indices.
        MARKER_TITLES.forEachIndexed { index, title ->
            settings[index.toString()] = SettingItemInfo(
                DividerInfoProvider.positionOf(index, MARKER_TITLES.size),
                SelectableSettingItem(
                    index,
                    stringMapper.getString(title),
                    index == selected,
                    Event { selectMarker(index) },
                    LabeledIndex.resourceForIndex(index)
                )
            )
        }
        mutableSettings.value = settings
    }

    // A chosen marker closes the screen.
    private fun selectMarker(index: Int) {
        settingsActor.setNavigationMarker(disposables, index)
        mutableBackEvent.value = true
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only this one store and event pair triggers a reload; every other change is ignored.
        if (storeChangeEvent.first == 1500 && storeChangeEvent.second == 11) {
            loadData()
        }
    }

    private companion object {
        // In marker index order, 0 through 10.
        val MARKER_TITLES = listOf(
            ir.obredex.R.string.marker_flash,
            ir.obredex.R.string.marker_peugeot206,
            ir.obredex.R.string.marker_peugeot405,
            ir.obredex.R.string.marker_dena,
            ir.obredex.R.string.marker_tondar90,
            ir.obredex.R.string.marker_nissan_pickup,
            ir.obredex.R.string.marker_paykan,
            ir.obredex.R.string.marker_pride,
            ir.obredex.R.string.marker_samand,
            ir.obredex.R.string.marker_tiba,
            ir.obredex.R.string.marker_zhian
        )
    }
}
