/*
 * Turns discover-screen requests into StoreAction dispatches, some directly and some after a
 * BundleRepository or SavedPlaceRepository call. Repository work is subscribed on the io
 * scheduler, and its result is delivered on the Android main thread before the action is
 * dispatched. The shortcuts request is gated by zoom, by the last requested bounding box and by
 * the requestInFlight flag, so at most one runs at a time. Nearest-place lookups go through a 500
 * ms debounce on the ScopeProvider's scope. The caller owns the CompositeDisposable passed to
 * fetchBundleShortcuts, and disposing it ends the pending request.
 */
package app.discover.action

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.BundleRepository
import app.data.repository.ExceptionMapper
import app.data.repository.SavedPlaceRepository
import app.dispatch.ScopeProvider
import app.geo.entityToPoint
import app.reports.containsPoint
import app.reports.debounce
import app.store.SearchState
import com.mapbox.geojson.BoundingBox
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.deeplink.BundleDeepLinkEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.deeplink.LocationDeepLinkAction
import ir.obredex.domain.entity.deeplink.SearchSubmitDeepLinkEntity
import ir.obredex.domain.entity.filter.FilterEntity
import logging.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DiscoverActor constructor(
    actionDispatcher: ActionDispatcher,
    private val scope: ScopeProvider,
    private val bundlesRepository: BundleRepository,
    private val domainErrorMapper: ExceptionMapper,
    private val savedPlacesRepository: SavedPlaceRepository,
    private val searchStore: SearchState
) : BaseActionCreator(actionDispatcher) {

    fun updateSearchFilterChoice(filter: FilterEntity) {
        dispatch(StoreAction("ACTION_UPDATE_SEARCH_FILTER_CHOICES", filter))
    }

    fun updateSearchFilters(filters: List<FilterEntity>) {
        dispatch(StoreAction("ACTION_UPDATE_SEARCH_FILTERS", filters))
    }

    /**
     * The started action is dispatched before subscribing, so the store sees it before any result
     * or failure action. A failure is passed through toBaladException first, so the store receives
     * the mapped exception and not the raw throwable.
     */
    fun fetchPoiCategories() {
        dispatch(StoreAction("ACTION_POI_CATEGORIES_FETCH_STARTED", null))
        bundlesRepository.getPoiCategoryPacks()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { poiCategories -> dispatch(StoreAction("ACTION_POI_CATEGORIES_RECEIVED", poiCategories)) },
                { throwable ->
                    val domainException = domainErrorMapper.toBaladException(throwable)
                    dispatch(StoreAction("ACTION_POI_CATEGORIES_FETCH_FAILED", domainException))
                }
            )
    }

    /**
     * Dispatches the Int from getBundleCount as the discover list type. If that Single fails,
     * nothing is dispatched and the store keeps its current list type.
     */
    fun observeListType() {
        bundlesRepository
            .getBundleCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Int> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onSuccess(listType: Int) {
                    dispatch(StoreAction("ACTION_DISCOVER_LIST_TYPE_CHANGED", listType))
                }
            })
    }

    fun consumeBundleDeepLink() {
        dispatch(StoreAction("ACTION_BUNDLE_DEEP_LINK_CONSUME", null))
    }

    fun receiveBundleDeepLink(bundleDeepLink: BundleDeepLinkEntity) {
        dispatch(StoreAction("ACTION_BUNDLE_DEEP_LINK_RECEIVE", bundleDeepLink))
    }

    fun fetchBundleShortcuts(
        cameraBox: BoundingBox,
        zoomLevel: Double,
        cameraTarget: LatLngEntity,
        currentLocation: LatLngEntity?,
        lastRequestedShortcutsBoundingBox: BoundingBox?,
        compositeDisposable: CompositeDisposable,
        zoomLimit: Double?
    ) {
        // With no zoomLimit the threshold is 7.0. For example, zoom 7.0 returns here and zoom 7.5
        // goes on. A given limit of 12.0 makes anything up to 12.0 return.
        if (zoomLevel <= (zoomLimit ?: 7.0)) return
        // Only the camera target point is tested, not the whole cameraBox. Panning that keeps the
        // centre inside the last requested box therefore sends no request, even if the visible
        // edges now fall outside it.
        if (lastRequestedShortcutsBoundingBox != null &&
            lastRequestedShortcutsBoundingBox.containsPoint(cameraTarget.entityToPoint())
        ) return // no need to request again for the given boundingBox

        // skip while a shortcuts request is still pending
        if (requestInFlight) return
        // Set before subscribing and cleared in onSuccess, onError or on disposal. At most one
        // shortcuts request is started at a time.
        requestInFlight = true
        // searchStore.searchText is read once, when this call is made. Later edits to the search
        // text do not change this request.
        bundlesRepository
            .getBundleShortcutsNear(
                cameraBox,
                currentLocation,
                cameraTarget,
                zoomLevel,
                searchStore.searchText
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { requestInFlight = false }
            .subscribe(object : SingleObserver<BundleShortcutCollectionEntity> {
                // Adding the subscription to the caller's CompositeDisposable lets the caller
                // cancel it. Disposal then also runs doFinally, which clears requestInFlight.
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onError(e: Throwable) {
                    Logger2.Instance.e(e)
                    requestInFlight = false
                }

                override fun onSuccess(collectionEntity: BundleShortcutCollectionEntity) {
                    dispatch(
                        StoreAction(
                            "ACTION_BUNDLE_SHORTCUT_RECEIVED",
                            collectionEntity
                        )
                    )
                    requestInFlight = false
                }
            })
    }

    fun clickSearchFilters() {
        dispatch(StoreAction("ACTION_CLICK_ON_SEARCH_FILTERS", null))
    }

    fun consumeLocationDeepLink() {
        dispatch(StoreAction("ACTION_LOCATION_DEEP_LINK_CONSUME", null))
    }

    fun receiveLocationDeepLink(latLngZoomEntity: LatLngZoomDeepLinkEntity) {
        dispatch(StoreAction("ACTION_LOCATION_DEEP_LINK_RECEIVE", latLngZoomEntity))
        // A link that opens its point selected selects it as a tap on the map would, camera moved to it.
        if (latLngZoomEntity.action == LocationDeepLinkAction.OPEN_POINT_SELECTED) {
            dispatch(StoreAction("ACTION_POINT_SELECTED", Pair(latLngZoomEntity.latLngZoomEntity, true)))
        }
    }

    fun consumeSearchSubmitDeepLink() {
        dispatch(StoreAction("ACTION_SEARCH_SUBMIT_DEEP_LINK_CONSUME", null))
    }

    fun receiveSearchSubmitDeepLink(searchSubmitDeepLink: SearchSubmitDeepLinkEntity) {
        dispatch(StoreAction("ACTION_SEARCH_SUBMIT_DEEP_LINK_RECEIVE", searchSubmitDeepLink))
    }

    fun openPoiCategories() {
        dispatch(StoreAction("ACTION_POI_CATEGORIES_OPEN", null))
    }

    /**
     * The store is only told of the new list type after deleteBundle succeeds. If deleteBundle
     * fails, nothing is dispatched.
     */
    fun changeListType(listType: Int) {
        bundlesRepository
            .deleteBundle(listType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Unit> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onSuccess(t: Unit) {
                    dispatch(StoreAction("ACTION_DISCOVER_LIST_TYPE_CHANGED", listType))
                }
            })
    }

    /**
     * The lambda runs with the latest location passed to updateNearestPlace, through the debounce
     * helper with a 500 ms window on scope.scope. Only a Result.Success dispatches the closest
     * place; any other Result is dropped.
     */
    private val updateNearestPlaceDebounced = debounce<LatLngEntity>(500L, scope.scope) { userLocation ->
        val result = savedPlacesRepository.getClosestSavedPlace(userLocation)
        if (result is Result.Success) {
            val nearestPlace = result.data
            dispatch(StoreAction("ACTION_DISCOVER_CLOSEST_NEIGHBOUR_PLACE_CHANGED", nearestPlace))
        }
    }

    fun updateNearestPlace(userLocation: LatLngEntity) {
        updateNearestPlaceDebounced.invoke(userLocation)
    }

    /**
     * True from the start of a shortcuts request until its onSuccess or onError runs on the main
     * thread, or until it is disposed.
     */
    private var requestInFlight = false
}
