/*
 * Declares what a search feature is given to work with: read-only properties, two functions and a
 * mutable live list. It has no behaviour of its own.
 */
package app.search.behavior

import kotlin.Unit
import androidx.lifecycle.MutableLiveData
import app.camera.CameraActions
import app.data.repository.NavigationRepositories
import app.domain.PoiActor
import app.history2.HistoryPlaceManager
import app.history2.RoutingRequester
import app.livedata.SingleLiveEvent
import app.navigation2.NavigationStateActions
import app.routing.SavedPlacesViewModel
import app.search.action.SearchActor
import app.search2.ListItemType
import app.store.NavigationLocationSource
import app.store.SearchState
import ir.obredex.domain.entity.SearchQueryEntity
import search.items.HeaderItem2
import io.reactivex.disposables.CompositeDisposable

interface SearchDependencies {
    val favoritesRepository: SavedPlacesViewModel
    val configRepository: PoiActor
    val settingsRepository: NavigationLocationSource
    val placesRepository: NavigationStateActions
    val historyRepository: CameraActions
    val locationRepository: NavigationRepositories
    val regionRepository: RoutingRequester
    val userRepository: SearchState
    val routeRepository: SearchActor
    /**
     * The value type is Unit, so an emission carries no payload and only the fact that it fired
     * matters.
     */
    val resultsFlow: SingleLiveEvent<Unit>
    val analyticsTracker: CompositeDisposable

    /**
     * logRef defaults to null, so callers may record a search by its string alone.
     */
    fun recordSearch(searchString: String, logRef: String? = null)
    /**
     * Nullable, so an implementation may supply nothing here and every reader must handle null.
     */
    val suggestionsProvider: HeaderItem2?
    val filterProvider: HistoryPlaceManager
    /**
     * withFilter has no default, so each caller must choose it explicitly.
     */
    fun buildSearchQuery(query: String, withFilter: Boolean): SearchQueryEntity
    /**
     * Mutable, so any holder of this interface can post a new list, not only the implementation.
     */
    val recentSearches: MutableLiveData<List<ListItemType>>
}
