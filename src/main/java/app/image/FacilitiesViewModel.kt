/*
 * Loads a POI's facilities through PoiFacilitiesActor and turns store events into
 * FacilitiesViewState for the fragment. On creation it registers with the dispatcher, computes
 * hasCost and requests facilities for the poiId held in FacilitiesStore; onCleared unregisters.
 * Events of type 8300 refresh hasCost and map the event status to loading, a flat row list or
 * error. Events of type 2000 only refresh hasCost.
 */
package app.image

import analytics.ResultHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.resource.Dispatcher
import app.store.FacilitiesStore
import app.store.PoiStore
import app.store.StoreChangeEvent
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.facilities.PoiFacilityGroupEntity
import ir.obredex.domain.entity.poi.facilities.hasCost
import navigation.action.AppNavigationActionCreator
import app.domain.PoiFacilitiesActor
import poi.facilities.ui.FacilityRow

class FacilitiesViewModel(
        private val flux: Dispatcher,
        private val facilitiesActor: PoiFacilitiesActor,
        private val facilitiesStore: FacilitiesStore,
        private val appNavigationActionCreator: AppNavigationActionCreator,
        private val poiStore: PoiStore
) : ViewModel(), ResultHandler {

    private val mutableViewState = MutableLiveData<FacilitiesViewState>()
    val viewState: LiveData<FacilitiesViewState>
        get() = mutableViewState

    private val mutableHasCost = MutableLiveData<Boolean>()
    private val hasCost: LiveData<Boolean> = mutableHasCost

    init {
        // Registered before loadFacilities so that events caused by the load reach
        // onResultReceived.
        flux.register(this)
        updateHasCost()
        loadFacilities()
    }

    fun loadFacilities() {
        // With no poiId nothing is requested and no view state is emitted.
        facilitiesStore.state.poiId?.let(facilitiesActor::loadFacilities)
    }

    fun goBack() {
        appNavigationActionCreator.goBack()
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    override fun onResultReceived(storeChangeEvent: StoreChangeEvent) {
        // Event types other than 2000 and 8300 are ignored.
        when (storeChangeEvent.type) {
            2000 -> updateHasCost()
            8300 -> {
                updateHasCost()
                updateViewState(storeChangeEvent.status)
            }
        }
    }

    private fun updateViewState(status: Int) {
        // Statuses other than 2, 3 and 4 leave the current view state unchanged.
        when (status) {
            2 -> {
                mutableViewState.value = FacilitiesViewState.Loading
            }
            3 -> {
                // Status 3 assumes the store already holds facilities; if it is null, this throws.
                val facilities = facilitiesStore.state.facilities!!
                // Null groups give an empty list, so the fragment shows an empty list rather than
                // an error.
                val items = buildItems(facilities.groups.orEmpty())
                mutableViewState.value = FacilitiesViewState.FacilityItemsViewState(items)
            }
            4 -> {
                mutableViewState.value = FacilitiesViewState.Error
            }
        }
    }

    private fun buildItems(groups: List<PoiFacilityGroupEntity>): List<FacilityRow> {
        val items = mutableListOf<FacilityRow>()
        // Each group header is added even when the group has no usable features. For example,
        // group A with features x (usable) and y (not usable), plus an empty group B, gives
        // [Group(A), Facility(x), Group(B)].
        groups.forEach { group ->
            items += FacilityRow.Group(group.title)
            items += group.features.orEmpty()
                    .filter { it.isUsable }
                    .map {
                        // A null title or iconUrl becomes an empty string; value and description
                        // pass through unchanged.
                        FacilityRow.Facility(
                                title = it.title.orEmpty(),
                                iconUrl = it.iconUrl.orEmpty(),
                                value = it.displayValue,
                                description = it.description
                        )
                    }
        }
        return items
    }

    private fun updateHasCost() {
        // True only for Details whose id matches the facilities store's poiId and whose hasCost()
        // is true; a Preview or a different POI gives false.
        val details = poiStore.state.poiEntity as? PoiEntity.Details
        mutableHasCost.value =
                details != null && details.id == facilitiesStore.state.poiId && details.hasCost()
    }
}
