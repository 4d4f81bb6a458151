/*
 * Lists the four states the facilities screen can show, each carrying the data its fragment branch
 * renders.
 */
package app.di.wiring

import ui.list.ListItem
import loading.LoadingState

sealed class FacilitiesViewState {

    object LoadingViewState : FacilitiesViewState()

    data class FacilityItemsViewState(
        val facilitiesItem: List<ListItem>
    ) : FacilitiesViewState()

    data class ErrorViewState(
        val error: LoadingState
    ) : FacilitiesViewState()

    data class NotFoundViewState(
        val message: String
    ) : FacilitiesViewState()
}
