/*
 * Turns explore-listing requests into dispatched actions. A retry dispatches a retry action, then
 * loads listings from the repository on the Rx io scheduler and dispatches either the result or a
 * mapped error on the main thread. When a request carries both a user origin and a center point, a
 * route between them is fetched alongside the listings, and its details are dispatched.
 */
package app.explore

import app.action.Action
import app.action.BaseActionCreator

import analytics.DomainErrorMapper
import app.data.repository.ActionDispatcher
import app.data.repository.ExploreRepository
import app.data.repository.RoutingRepository

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity

/**
 * creator for [Action]s related to explore listings
 */
class ExploreListingsViewModel(
    dispatcher: ActionDispatcher,
    private val exploreRepository: ExploreRepository,
    private val domainErrorMapper: DomainErrorMapper,
    private val routeRepository: RoutingRepository
) : BaseActionCreator(dispatcher) {

    /**
     * The retry action is dispatched before the load subscribes, so it always reaches observers
     * ahead of the received or failed action.
     */
    fun retryListing(request: ExploreRegionListingRequestEntity) {
        dispatch(Action("ACTION_EXPLORE_LISTING_RETRY", request))
        loadListings(request)
    }

    /**
     * Carries no payload; only the action type matters.
     */
    fun onBottomSheetClosed() {
        dispatch(Action("ACTION_EXPLORE_LISTING_BOTTOM_SHEET_CLOSE_CLICKED", null))
    }

    private fun loadListings(request: ExploreRegionListingRequestEntity) {
        // A route needs both points, and the non-null assertions below rely on this check.
        if (request.centerPoint != null && request.userOrigin != null) {
            getRouteForListing(request.userOrigin!!, request.centerPoint!!)
        }
        // The listings load starts whether or not a route was requested, and neither request waits
        // for the other.
        exploreRepository.getExploreRegionListings(request)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ exploreListingsEntity ->
                dispatch(Action("ACTION_EXPLORE_LISTING_RECEIVED", exploreListingsEntity))
            }, { throwable ->
                dispatch(Action("ACTION_EXPLORE_LISTING_FAILED", domainErrorMapper.toBaladException(throwable)))
            })
    }

    /**
     * The error handler is empty, so a failed route lookup dispatches nothing and leaves the
     * listing flow unaffected.
     */
    private fun getRouteForListing(origin: LatLngEntity, destination: LatLngEntity) {
        routeRepository.getPointNavigationDetail(origin, destination)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ navDetails ->
                dispatch(Action("ACTION_EXPLORE_LISTING_NAVIGATION_DETAILS_RECEIVED", navDetails))
            }, {})

    }

}
