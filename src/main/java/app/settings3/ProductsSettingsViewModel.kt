/*
 * The view model builds the product settings screen as an ordered map: a header message, then
 * metro, bus and taxi switches whose values come from the settings store. Toggling a switch sends
 * the new value to the settings actor. Settings store events (1500) either rebuild the list
 * (sub-code 11) or recompute whether any filters exist. That flag is published through
 * getFilterState.
 */
package app.settings3

import androidx.lifecycle.LiveData
import app.geo.StringResolver
import app.offline.SettingsActor
import app.res.AppComponent
import app.res.StringResources
import app.settings.Event
import app.settings.MessageSettingItem
import app.settings.SettingItemInfo
import app.settings.SwitchSettingItem
import app.store.IntPair
import app.store.SettingsState
import app.livedata.SingleLiveEvent
import decoration2.DividerInfoProvider
import deeplink.BaseViewModel

class ProductsSettingsViewModel(
    flux: AppComponent,
    private val settingsStore: SettingsState,
    private val stringMapper: StringResolver,
    settingsActor: SettingsActor
) :
    BaseViewModel(flux, settingsActor) {

    private val mutableFilterState = SingleLiveEvent<Boolean>()
    private val filterState: LiveData<Boolean> = mutableFilterState

    private fun refreshHasFilters() {
        mutableFilterState.value = settingsStore.filters.isNotEmpty()
    }

    /**
     * LinkedHashMap keeps insertion order, so the header comes first, followed by metro, bus and
     * taxi. Their Start, Middle and End divider positions group the three switches. The header's
     * key is its own toString().
     */
    private fun buildMenuItems(map: Map<String, Any?>): LinkedHashMap<String, SettingItemInfo> {
        val menu: LinkedHashMap<String, SettingItemInfo> = LinkedHashMap()

        val headerItem = SettingItemInfo(
            DividerInfoProvider.DividerPosition.Start,
            MessageSettingItem(
                title = stringMapper.getString(StringResources.title_product_menu_settings),
                message = stringMapper.getString(StringResources.msg_product_menu_settings)
            )
        )
        menu[headerItem.toString()] = headerItem


        menu["KEY_PT_ROUTE_WITH_METRO"] = SettingItemInfo(
            DividerInfoProvider.DividerPosition.Start,
            SwitchSettingItem(
                title = stringMapper.getString(StringResources.enable_product_metro),
                currentValue = map["KEY_PT_ROUTE_WITH_METRO"] as Boolean,
                listener = Event(::toggleMetroRoute)
            )
        )
        menu["KEY_PT_ROUTE_WITH_BUS"] = SettingItemInfo(
            DividerInfoProvider.DividerPosition.Middle,
            SwitchSettingItem(
                title = stringMapper.getString(StringResources.enable_product_bus),
                currentValue = map["KEY_PT_ROUTE_WITH_BUS"] as Boolean,
                listener = Event(::toggleBusRoute)
            )
        )

        menu["KEY_PT_ROUTE_WITH_TAXI"] = SettingItemInfo(
            DividerInfoProvider.DividerPosition.End,
            SwitchSettingItem(
                title = stringMapper.getString(StringResources.enable_product_taxi),
                currentValue = map["KEY_PT_ROUTE_WITH_TAXI"] as Boolean,
                listener = Event(::toggleTaxiRoute)
            )
        )

        return menu
    }

    /**
     * Each toggle forwards the new value with the inherited disposables.
     */
    private fun toggleMetroRoute(isEnabled: Boolean) {
        settingsActor.setPtRouteWithMetro(disposables, isEnabled)
    }

    private fun toggleBusRoute(isEnabled: Boolean) {
        settingsActor.setPtRouteWithBus(disposables, isEnabled)
    }

    private fun toggleTaxiRoute(isEnabled: Boolean) {
        settingsActor.setPtRouteWithTaxi(disposables, isEnabled)
    }

    override fun loadData() {
        val data = buildMenuItems(settingsStore.settings)
        // postValue is used so loadData can publish from any thread.
        mutableSettings.postValue(data)
    }

    fun getFilterState(): LiveData<Boolean> {
        return filterState
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            // Events of the settings store
            1500 -> {
                when (storeChangeEvent.second) {
                    11 -> loadData()
                    // These sub-codes only refresh the filter flag and leave the menu as it is.
                    486939942, 1401164376, -2091079951 -> refreshHasFilters()
                }
            }
        }
    }
}
