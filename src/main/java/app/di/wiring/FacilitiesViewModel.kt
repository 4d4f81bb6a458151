/*
 * Loads a POI's facilities through an action creator and turns the facilities store's results into
 * FacilitiesViewState values. It registers with the dispatcher and starts a fetch in init. The
 * store then reports progress through handleEvent, where changes from store 8300 become loading,
 * item or error states. Errors are split into internet, server and not-found states, and facility
 * groups are flattened into list rows.
 */
package app.di.wiring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.domain.PoiFacilitiesActor
import app.location3.AppNavigationActions
import app.res.AppComponent
import app.store.FacilitiesStateProvider
import app.store.IntPair
import ui.list.ListItem
import loading.LoadingState
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.poi.facilities.PoiFacilityGroupEntity

class FacilitiesViewModel(
    private val flux: AppComponent,
    private val facilitiesActor: PoiFacilitiesActor,
    private val facilitiesStore: FacilitiesStateProvider,
    private val appNavigationActionCreator: AppNavigationActions
) : ViewModel(), MapEventHandler {

    private val viewState = MutableLiveData<FacilitiesViewState>()

    val viewState1: LiveData<FacilitiesViewState> get() = viewState

    init {
        flux.register(this)
        fetchFacilities()
    }

    // Change types emitted by the facilities store
    private fun handleStoreChange(change: Int) {
        when (change) {
            2 -> {
                viewState.value = FacilitiesViewState.LoadingViewState
            }

            3 -> {
                // Change 3 expects poiFacilitiesEntity to be set, or !! throws.
                val facilitiesDataState = facilitiesStore.getFacilitiesState().poiFacilitiesEntity!!
                viewState.value = FacilitiesViewState.FacilityItemsViewState(
                    facilitiesItem = toFacilityItems(facilitiesDataState.groups)
                )
            }

            4 -> {
                handleError()
            }
        }
    }

    /**
     * Any error that is not a network error must be a ServerException, or the cast throws. A
     * server error with a message becomes NotFoundViewState showing that text; without one it
     * falls back to ServerError.
     */
    private fun handleError() {
        val exception = facilitiesStore.getFacilitiesState().errorException!!
        when {
            exception is NetworkException -> {
                viewState.value = FacilitiesViewState.ErrorViewState(LoadingState.InternetError)
            }

            else -> {
                val errorEntity = (exception as ServerException).apiErrorEntity
                viewState.value = errorEntity?.error?.let {
                    FacilitiesViewState.NotFoundViewState(it)
                } ?: FacilitiesViewState.ErrorViewState(LoadingState.ServerError)
            }
        }
    }

    /**
     * Each group yields a text header followed by one icon row per feature, with missing titles
     * and icon URLs becoming empty strings. For example, a group with 3 features and one with null
     * features give 5 rows.
     */
    private fun toFacilityItems(facilityGroups: List<PoiFacilityGroupEntity>): List<ListItem> = buildList<ListItem> {
        facilityGroups.forEach {
            add(ListItem.TextItem(it.title))
            addAll(
                it.features.orEmpty().map { facility ->
                    ListItem.IconItem(
                        text = facility.title.orEmpty(),
                        imageUrl = facility.iconUrl.orEmpty(),
                        color = null
                    )
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    fun fetchFacilities() {
        // Requires the store to already hold a poiToken, or !! throws; this runs from init and
        // from the retry button.
        val currentFetchData = facilitiesStore.getFacilitiesState().poiToken!!
        facilitiesActor.loadPoiFacilities(currentFetchData)
    }

    fun onFacilitiesClick() {
        appNavigationActionCreator.backPressed()
    }

    // 8300 identifies the facilities store
    override fun handleEvent(storeChangeEvent: IntPair) {
        if (storeChangeEvent.first == 8300)
            handleStoreChange(storeChangeEvent.second)
    }

}
