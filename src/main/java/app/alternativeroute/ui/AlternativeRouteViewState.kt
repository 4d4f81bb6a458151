/*
 * Defines the screen's states as a sealed hierarchy. stateName labels the state for analytics.
 * Listing and Map carry the same route list and convert into each other, so switching views keeps
 * the list and its selection. Map derives its selection from the list rather than storing it.
 */
package app.alternativeroute.ui

import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import ir.obredex.domain.entity.alternativeroute.indexOfSelected

sealed class AlternativeRouteViewState {
  abstract val stateName: String

  object FinishState : AlternativeRouteViewState() {
    override val stateName: String
      get() = "Finish"
  }

  object LoadingState : AlternativeRouteViewState() {
    override val stateName: String
      get() = "Loading"
  }

  class ErrorState(val error: String) : AlternativeRouteViewState() {
    override val stateName: String
      get() = "Error"
  }

  class ListingState(val routeDetailsList: List<RouteDetailsItem>) : AlternativeRouteViewState() {
    override val stateName: String
      get() = "Listing"

    fun toMapState(): Map {
      return Map(routeDetailsList)
    }
  }

  class Map(val routeDetailsList: List<RouteDetailsItem>) : AlternativeRouteViewState() {

    override val stateName: String
      get() = "Map"

    /**
     * Recomputed from the list on every read, so a Map built from a fresh list reflects that
     * list's selection.
     */
    val selectedIndex: Int
      get() = routeDetailsList.indexOfSelected()

    val selectedRoute: RouteDetailsItem
      get() = routeDetailsList[selectedIndex]

    fun toListingState(): ListingState {
      return ListingState(routeDetailsList)
    }
  }
}
