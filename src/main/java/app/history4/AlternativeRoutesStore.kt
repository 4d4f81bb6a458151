/*
 * Holds the alternative-routes page state and replaces it in response to dispatched actions, then
 * sends a numeric code for each kind of change. A loading action records which routing request is
 * in flight, and received results are applied only when they belong to that same request. So
 * loading must come before results, and a late response for an older request is dropped. Selecting
 * an item rebuilds the list with the selection moved, and the start action stores the chosen route
 * for replacement.
 */
package app.history4

import androidx.core.util.Pair
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.NavigationAlternativeRoutesStoreState
import app.store.BaseRequest
import app.store.ExploreStateProvider
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.domain.entity.exception.BaladException

class AlternativeRoutesStore(
    dispatcher: ActionDispatcher
) : BaseRequest(dispatcher, 7500), ExploreStateProvider {

    /**
     * Replaced through copy on each handled action rather than changed in place; the private
     * setter keeps every assignment inside this class.
     */
    override var state: NavigationAlternativeRoutesStoreState = NavigationAlternativeRoutesStoreState()
        private set

    override fun run(baladActions: BaladAction<*>) {
        // Action types not listed here fall through with no state change and no code sent.
        when (baladActions.type) {
            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_RECEIVED" -> {
                val response = baladActions.payload as Pair<RoutingDataEntity, List<RouteDetailsItem>>
                // Compared by equals against the entity stored by the loading action; a mismatch
                // leaves state unchanged and sends nothing.
                if (response.first == state.routingDataEntity) {
                    // The elvis fallback turns a null list from the pair into an empty one.
                    state = state.copy(routeDetailsList = response.second ?: emptyList())
                    sendWithCode(1)
                }
            }

            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_CLOSE_PAGE" -> {
                sendWithCode(4)
            }

            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_SELECT_ITEM" -> {
                val itemIndex = baladActions.payload as Int
                // Each item is copied with selected true only at the payload index; index 2 in a
                // four-item list marks the third item and clears the rest, and an out-of-range
                // index clears them all.
                val newList = arrayListOf<RouteDetailsItem>().also {
                    state.routeDetailsList.forEachIndexed { index, item ->
                        it.add(item.copy(selected = index == itemIndex))
                    }
                }
                state = state.copy(routeDetailsList = newList)
                sendWithCode(5)
            }

            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_LOADING" -> {
                state = state.copy(routingDataEntity = baladActions.payload as RoutingDataEntity)
                sendWithCode(3)
            }

            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_ERROR" -> {
                state =
                    state.copy(routingException = baladActions.payload as BaladException)
                sendWithCode(2)
            }

            "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_START_NAVIGATION" -> {
                state = state.copy(
                    selectedRouteForReplacement = baladActions.payload as DirectionsRoute
                )
                sendWithCode(6)
            }
        }
    }
}
