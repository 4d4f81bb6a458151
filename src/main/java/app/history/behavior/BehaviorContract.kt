/*
 * Declares the collaborators that a history-place click handler needs, as read-only properties.
 * HistoryPlaceBehavior takes one instance and delegates all of them to it, so each behavior
 * reaches routing, search, POI and saved-place actions through this single object.
 */
package app.history.behavior

import app.navigation.search.BundleRequester
import app.routing.SavedPlacesViewModel
import fenviren.HistoryPlacesPresenter
import app.navigation2.NavigationStateActions
import app.domain.PoiActor
import app.data.repository.NavigationRepositories
import app.history2.RoutingRequester
import app.search.action.SearchActor
import app.store.NavigationLocationSource
import app.store.SearchState

interface BehaviorContract {
    val favoritesStore: SavedPlacesViewModel
    val poiInteractor: PoiActor
    val locationProvider: NavigationLocationSource
    val historyNavigator: NavigationStateActions
    val bundleNavigator: BundleRequester
    val mapState: NavigationRepositories
    val routingController: RoutingRequester
    val searchQueryProvider: SearchState
    val explorableController: SearchActor
    val searchController: HistoryPlacesPresenter
}
