/*
 * The three screens the facilities fragment renders: loading, a list of rows, or error.
 */
package app.image

import poi.facilities.ui.FacilityRow

sealed class FacilitiesViewState {
    object Loading : FacilitiesViewState()
    data class FacilityItemsViewState(val facilitiesItem: List<FacilityRow>) : FacilitiesViewState()
    object Error : FacilitiesViewState()
}
