/*
 * Connects a SuggestionOnAppOpenViewModel to the map screen: it opens the matching bottom sheet
 * when a show flag becomes true, keeps one suggestion marker on the map, and passes routing
 * requests to NavigationViewModel. Every observer is registered in init with the activity as
 * lifecycle owner, so constructing the controller wires everything, and observation ends with the
 * activity. Favorite and quick-access values and history Item states each move the single marker
 * to their location. A false favorite, quick-access or history flag removes that marker, but a
 * false destination flag does nothing.
 */
package app.suggestion.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import app.geo.entityToLatLng
import app.mapscreen.NavigationViewModel
import app.navigation.history.NavigationHistoryState
import app.res.DrawableRes
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity

class SuggestionMapController(
    private val activity: AppCompatActivity,
    private val mapboxMap: MapboxMap,
    suggestionViewModel: SuggestionOnAppOpenViewModel,
    homeViewModel: NavigationViewModel
) {

    /**
     * Holds only the most recently added marker. addMarker removes the previous marker before
     * replacing this reference, and removeMarker removes just this one.
     */
    private var marker: Marker? = null

    /**
     * Each construction adds its own set of observers, so a second controller on the same activity
     * would open sheets and place markers twice.
     */
    init {
        suggestionViewModel.showDestination.observe(activity, Observer(::changeDestinationSuggestionVisibility))
        suggestionViewModel.routingRequestEvent.observe(activity, Observer { selectDestination(homeViewModel, it) })
        suggestionViewModel.showFavorite.observe(activity, Observer(::changeFavoriteSuggestionVisibility))
        suggestionViewModel.showQuickAccess.observe(activity, Observer(::changeQuickAccessSuggestionVisibility))
        // Favorite and quick-access values share one marker, so whichever was emitted last decides
        // where it sits.
        suggestionViewModel.favorite.observe(activity, Observer(::addMarkerOnMap))
        suggestionViewModel.quickAccess.observe(activity, Observer(::addMarkerOnMap))
        suggestionViewModel.showHistory.observe(activity, Observer(::changeResumeNavigationSuggestionVisibility))
        suggestionViewModel.suggestionState.observe(activity, Observer(::onRouteState))
    }

    private fun selectDestination(d: NavigationViewModel, it: RoutingPointEntity) {
        d.routeTo(it, false)
    }

    private fun onRouteState(state: NavigationHistoryState) {
        // Other history states are ignored and leave any existing marker where it is.
        if (state is NavigationHistoryState.Item) {
            val destination = state.entity
            addMarker(destination.destinationLatLng.entityToLatLng())
        }
    }

    private fun addMarkerOnMap(entity: SuggestionOnAppOpenEntity) {
        showSuggestionMarker(entity)
    }

    private fun changeDestinationSuggestionVisibility(visible: Boolean) {
        showDestinationSheet(visible)
    }

    private fun changeFavoriteSuggestionVisibility(visible: Boolean) {
        showFavoriteSheet(visible)
    }

    private fun changeQuickAccessSuggestionVisibility(visible: Boolean) {
        showQuickAccessSheet(visible)
    }

    private fun changeResumeNavigationSuggestionVisibility(visible: Boolean) {
        showResumeNavigationSheet(visible)
    }

    private fun addMarker(lng: LatLng) {
        // The icon is built again from the drawable on every call.
        val iconFactory = IconFactory.getInstance(activity)
        val icon = iconFactory.fromResource(DrawableRes.suggestionMarker)
        // Removing the old marker before adding the new one keeps at most one suggestion marker on
        // the map.
        removeMarker()
        marker = mapboxMap.addMarker(MarkerOptions().icon(icon).position(lng))
    }

    private fun showSuggestionMarker(entity: SuggestionOnAppOpenEntity) {
        addMarker(entity.location.entityToLatLng())
    }

    private fun showDestinationSheet(visible: Boolean) {
        // Each true value shows a new sheet instance under this tag; nothing here checks whether
        // one is already showing.
        if (visible) {
            val fragmentManager = activity.supportFragmentManager
            val fragment = SuggestDestinationBottomSheet.newInstance()
            fragment.show(fragmentManager, "SuggestDestinationBottomSheet")
        }
    }

    private fun showFavoriteSheet(visible: Boolean) {
        if (visible) {
            val fragmentManager = activity.supportFragmentManager
            val fragment = SuggestFavoriteBottomSheet.newInstance()
            fragment.show(fragmentManager, "SuggestFavoriteBottomSheet")
        } else {
            // Because the marker is shared, this also removes a marker placed by a quick-access
            // value or a history item.
            removeMarker()
        }
    }

    private fun showQuickAccessSheet(visible: Boolean) {
        if (visible) {
            val fragmentManager = activity.supportFragmentManager
            val fragment = SuggestQuickAccessBottomSheet.newInstance()
            fragment.show(fragmentManager, "SuggestQuickAccessBottomSheet")
        } else {
            removeMarker()
        }
    }

    private fun showResumeNavigationSheet(visible: Boolean) {
        if (visible) {
            val fragmentManager = activity.supportFragmentManager
            val fragment = ResumeNavigationFragment.newInstance()
            fragment.show(fragmentManager, "SuggestResumeNavigationBottomSheet")
        } else {
            removeMarker()
        }
    }

    private fun removeMarker() {
        marker?.let {
            mapboxMap.removeMarker(it)
        }
        // Clearing the reference makes a second call do nothing and lets addMarker start fresh.
        marker = null
    }
}
