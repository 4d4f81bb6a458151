/*
 * Turns point-of-interest user events into actions sent through dispatch, loading data from
 * PoiRepository (RxJava Singles and Completables) and PoiBundleRepository (coroutines that return
 * Result), and dispatching a received action or an error action for each outcome. The Rx requests
 * subscribe on the io scheduler and most deliver to the Android main thread, so their dispatches
 * happen there. Click and open flows dispatch an immediate action first, then fetch a preview or
 * details, and request navigation details through loadNavigationDetails either alongside or after
 * that fetch. Callers may pass a CompositeDisposable, which receives each subscription whose
 * observer adds to it. isPoiPreviewing reads the app navigation store and the POI store to decide
 * whether a camera move or a navigation request still applies to the entity on screen.
 */
package app.domain

import app.dispatch.ScopeProvider
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.NavigationRepositories
import app.data.repository.PoiBundleRepository
import app.data.repository.PoiRepository
import app.action.BaseActionCreator
import app.action.BaladAction
import app.geo.entityToPoint
import app.geo.pointToEntity
import io.reactivex.schedulers.Schedulers
import app.search.action.HeaderItem
import app.search.action.LocationItem
import app.history4.AppStateSource
import app.store.PoiDetailsState
import logging.Logger2
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.poi.DeleteCausesEntity
import ir.obredex.domain.entity.poi.PoiActionError
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiDeleteRequestEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiExtraEntity
import ir.obredex.domain.entity.poi.PoiRequestEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity
import ir.obredex.domain.entity.search.SearchPoiBundleEntity
import ir.obredex.domain.store.appnavigation.AppState
import kotlinx.coroutines.launch

class PoiActor(
    dispatcher: ActionDispatcher,
    private val poiRepository: PoiRepository,
    private val newPoiRepository: PoiBundleRepository,
    private val domainErrorMapper: ExceptionMapper,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val scope: ScopeProvider,
    private val poiStore: PoiDetailsState,
    private val appNavigationStore: AppStateSource
) : BaseActionCreator(dispatcher) {

    /**
     * True only when the current navigation state is PoiBottomSheetPreview and the store's poi is
     * this very instance. The check uses reference identity (===), so an entity that is equal in
     * content but is a different object does not match.
     */
    private fun isPoiPreviewing(entity: PoiEntity): Boolean =
        appNavigationStore.getCurrentStateItem().state == AppState.PoiBottomSheetPreview
            && poiStore.poi === entity


    /**
     * Click flow shared by onPoiClicked (isLoadFromCache false) and onInitialPoi (true). It
     * fetches the preview every time. If the clicked entity already has a location, navigation
     * details start at once. If it has none, they wait for the preview's location and start only
     * if this entity is still being previewed.
     */
    private fun handlePoiClick(
        meta: PoiClickActionMeta,
        disposable: CompositeDisposable?,
        isLoadFromCache: Boolean,
        fetchedCallack: (() -> Unit)?
    ) {
        val poiEntity = meta.poi
        // Null when the entity has no location or when pointToEntity yields null. That null
        // decides whether navigation details start immediately or wait for the preview.
        val poiLocation = poiEntity.location?.let { it.pointToEntity() }
        // Sent before any request, so the click action goes out even if the preview fetch later
        // fails.
        dispatch(BaladAction("ACTION_POI_CLICKED", meta))

        // Only the cached path moves the camera before the fetch. It does so only when a location
        // is known and this exact entity is the one in preview.
        if (isLoadFromCache) {
            poiLocation?.let {
                if (isPoiPreviewing(poiEntity)) showPoiOnMap(poiEntity)
            }
        }
        // The second argument is the search session, which onSearchPoiClicked fills in; click
        // flows pass null.
        poiRepository.getPoiPreview(poiEntity.id, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Preview> {
                override fun onSuccess(poiPreviewEntity: PoiEntity.Preview) {

                    dispatch(BaladAction("ACTION_POI_PREVIEW_DATA_RECEIVED", poiPreviewEntity))

                    // With no location on the clicked entity, the preview supplies the "from"
                    // point for navigation details. The request is skipped if the preview check
                    // fails.
                    if (poiLocation == null && isPoiPreviewing(poiPreviewEntity)) {
                        poiPreviewEntity.location?.let {
                            val poiLocationFromPreview = it.pointToEntity()
                            poiLocationFromPreview?.let { poiEntityLocation ->
                                loadNavigationDetails(
                                    poiPreviewEntity.id,
                                    poiEntityLocation,
                                    meta.userOrigin,
                                    disposable
                                )
                            }
                        }
                    }
                    if (isLoadFromCache && poiLocation == null && isPoiPreviewing(
                            poiPreviewEntity
                        )
                    ) {
                        showPoiOnMap(poiPreviewEntity)
                    }
                    // Runs only on success, after the dispatches above. onPoiSelected uses it to
                    // dispatch the pin action again.
                    fetchedCallack?.invoke()
                }

                override fun onError(e: Throwable) {
                    val baladException = domainErrorMapper.toBaladException(e)
                    val poiActionError = PoiActionError(baladException, poiEntity.id)
                    dispatch(BaladAction("ACTION_POI_ERROR_RECEIVED", poiActionError))
                }

                override fun onSubscribe(d: Disposable) {
                    // When disposable is null, the subscription is not added to any container in
                    // this flow.
                    disposable?.add(d)
                }
            })
        // Starts right after the preview subscription rather than after its result, so the two
        // requests overlap and their actions can arrive in either order.
        poiLocation?.let {
            loadNavigationDetails(poiEntity.id, it, meta.userOrigin, disposable)
        }
    }


    /**
     * Opens details (and its requests), then centres the camera at zoom 17 and requests a pin. The
     * caller must pass an entity whose location is non-null, because both coordinates are read
     * with !!.
     */
    fun showPoi(
        poiEntity: PoiEntity,
        originPosition: LatLngEntity?,
        disposable: CompositeDisposable? = null,
        isFavorite: Boolean = false
    ) {
        openPoiDetails(poiEntity, originPosition, disposable, isFavorite)
        val cameraPosition = CameraPosition(poiEntity.location!!.latitude(), poiEntity.location!!.longitude(), 17.0)
        dispatch(BaladAction("ACTION_TARGET_CAMERA_UPDATE", cameraPosition))
        dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiEntity))
    }

    fun openPoiDetails(
        poiEntity: PoiEntity,
        originPosition: LatLngEntity?,
        disposable: CompositeDisposable? = null,
        isFavorite: Boolean = false
    ) {
        // Dispatched for every entity, including ones that are already Details, with the favorite
        // flag paired alongside.
        dispatch(BaladAction("ACTION_POI_OPEN_DETAILS_CLICKED", Pair(poiEntity, isFavorite)))
        // An entity that is already Details is treated as loaded, so neither the details nor the
        // navigation details are requested for it.
        if (poiEntity is PoiEntity.Details) return

        dispatch(BaladAction("ACTION_POI_DETAILS_START_LOADING", poiEntity))

        // Passes false as the second flag, whereas restorePoi passes true for the same call.
        poiRepository.getPoiDetails(poiEntity.id, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Details> {

                override fun onSuccess(poiDetails: PoiEntity.Details) {
                    dispatch(BaladAction("ACTION_POI_DETAILS_RECEIVED", poiDetails))
                }

                override fun onError(e: Throwable) {
                    val baladException = domainErrorMapper.toBaladException(e)
                    val poiActionError = PoiActionError(baladException, poiEntity.id)
                    dispatch(BaladAction("ACTION_POI_DETAILS_ERROR_RECEIVED", poiActionError))
                }

                override fun onSubscribe(d: Disposable) {
                    disposable?.add(d)
                }
            })

        // Navigation details start alongside the details fetch, using the entity's own location as
        // "from". Unlike handlePoiClick, this call is made even when that location is null.
        val from = poiEntity.location?.let { it.pointToEntity() }
        loadNavigationDetails(poiEntity.id, from, originPosition, disposable)
    }

    /**
     * Runs the click flow and, without waiting for it, centres at zoom 17 and requests a pin. The
     * pin action goes out here and again from the fetched callback when the preview succeeds. The
     * entity's location must be non-null because of the !! reads.
     */
    fun onPoiSelected(
        poiEntity: PoiEntity,
        originPosition: LatLngEntity?,
        disposable: CompositeDisposable? = null,
        payload: PayloadEntity? = null
    ) {
        // The callback pins the original poiEntity, not the preview that was fetched.
        onPoiClicked(PoiClickActionMeta(poi = poiEntity, userOrigin = originPosition, payload = payload), disposable) {
            dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiEntity))
        }
        val cameraPosition =
            CameraPosition(poiEntity.location!!.latitude(), poiEntity.location!!.longitude(), 17.0)
        dispatch(BaladAction("ACTION_TARGET_CAMERA_UPDATE", cameraPosition))
        dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiEntity))
    }

    fun onPoiClicked(
        clickMeta: PoiClickActionMeta,
        disposable: CompositeDisposable?,
        fetchedCallack: (() -> Unit)? = null
    ) {
        handlePoiClick(
            clickMeta,
            disposable,
            false,
            fetchedCallack
        )
    }


    fun onBackPressed() {
        // Any() gives the action a non-null payload, while other payload-less actions here pass
        // null.
        dispatch(BaladAction("ACTION_BACK_PRESSED", Any()))
    }


    fun onPoiRemoveClicked() {
        dispatch(BaladAction("ACTION_POI_REMOVE_CLICKED", null))
    }


    fun onShowAllPtTripTimings() {
        dispatch(BaladAction("ACTION_SHOW_ALL_PT_TRIP_TIMINGS", null))
    }


    /**
     * Dispatches the open action, then loads the first page, with null as the page argument, in
     * the coroutine scope supplied by ScopeProvider.
     */
    fun onShowAllSuggestedRestaurantsClicked() {
        dispatch(BaladAction("ACTION_SUGGESTED_RESTAURANTS_OPEN", null))
        scope.scope.launch {
            val result = newPoiRepository.getSuggestedRestaurants(null)
            // Two separate whens handle Success and then Failed, so any other Result variant
            // dispatches nothing. The error action here carries the raw exception, while
            // loadMoreSuggestedRestaurants maps it through domainErrorMapper first.
            when (result) {
                is Result.Success -> {
                    val nextSuggestedRestaurants = result.data
                    dispatch(
                        BaladAction(
                            "ACTION_SUGGESTED_RESTAURANTS_RECEIVE",
                            nextSuggestedRestaurants
                        )
                    )
                }
                else -> {}
            }
            when (result) {
                is Result.Failed -> {
                    dispatch(BaladAction("ACTION_SUGGESTED_RESTAURANTS_ERROR", result.exception))
                }
                else -> {}
            }
        }
    }


    /**
     * Ids that are empty or only whitespace are ignored. Otherwise the cached click path runs with
     * no user origin, no disposable and no callback.
     */
    fun onInitialPoi(initialPoi: PoiEntity.Preview) {
        if (initialPoi.id.isBlank()) return

        handlePoiClick(
            PoiClickActionMeta(initialPoi, null),
            null,
            isLoadFromCache = true,
            fetchedCallack = null
        )
    }

    fun onPoiPreviewShowing() {
        dispatch(BaladAction("ACTION_POI_PREVIEW_SHOWING", null))
    }

    /**
     * Dispatches the loading action and fetches details with the flag set to true. Navigation
     * details start only after success, using the returned details' location and id rather than
     * the input entity's.
     */
    fun restorePoi(
        poiEntity: PoiEntity,
        originPosition: LatLngEntity?,
        disposable: CompositeDisposable?
    ) {
        dispatch(BaladAction("ACTION_POI_RESTORE_START_LOADING", poiEntity))

        poiRepository.getPoiDetails(poiEntity.id, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Details> {
                override fun onSuccess(poiDetails: PoiEntity.Details) {
                    dispatch(BaladAction("ACTION_POI_RESTORE_FINISHED", poiDetails))

                    val from = poiDetails.location?.let { it.pointToEntity() }
                    loadNavigationDetails(poiDetails.id, from, originPosition, disposable)
                }

                override fun onError(e: Throwable) {
                    val baladException = domainErrorMapper.toBaladException(e)
                    val poiActionError = PoiActionError(baladException, poiEntity.id)
                    // Failures share the action used by openPoiDetails, so both paths report
                    // errors the same way.
                    dispatch(BaladAction("ACTION_POI_DETAILS_ERROR_RECEIVED", poiActionError))
                }

                override fun onSubscribe(d: Disposable) {
                    disposable?.add(d)
                }
            })
    }


    /**
     * Shared by every POI flow to fetch the navigation detail between from and originPosition,
     * either of which may be null. Errors are dispatched as the raw Throwable, without
     * domainErrorMapper.
     */
    private fun loadNavigationDetails(
        entityId: String,
        from: LatLngEntity?,
        originPosition: LatLngEntity?,
        disposable: CompositeDisposable?
    ) {
        poiRepository.getPointNavigationDetail(entityId, from, originPosition)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PointNavigationDetailEntity> {
                override fun onSuccess(poiNavigationEntity: PointNavigationDetailEntity) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_NAVIGATION_DETAILS_RECEIVED",
                            poiNavigationEntity
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    dispatch(BaladAction("ACTION_POI_NAVIGATION_DETAILS_ERROR", e))
                }

                override fun onSubscribe(d: Disposable) {
                    disposable?.add(d)
                }
            })
    }

    /**
     * Does nothing when the entity has no location. Otherwise it centres at zoom 17 and then
     * requests the pin.
     */
    private fun showPoiOnMap(poiEntity: PoiEntity) {
        poiEntity.location?.let { point ->
            dispatch(
                BaladAction(
                    "ACTION_TARGET_CAMERA_UPDATE",
                    CameraPosition(point.latitude(), point.longitude(), 17.0)
                )
            )
            dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiEntity))
        }
    }

    /**
     * Shared by onBundleShortcutClicked and onBundleRequested. The received data is paired with
     * the request that produced it, and failures are mapped through domainErrorMapper.
     */
    private fun fetchBundle(request: BundleRequestEntity) {
        scope.scope.launch {
            when (val result = newPoiRepository.getBundlePois(request)) {
                is Result.Success -> {
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_POI_BUNDLE_RECEIVE",
                            Pair(result.data, request)
                        )
                    )
                }
                is Result.Failed -> {
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_POI_BUNDLE_ERROR",
                            domainErrorMapper.toBaladException(result.exception)
                        )
                    )
                }
            }
        }
    }

    fun onBundleShortcutClicked(
        request: BundleRequestEntity,
        shortcutToken: String?
    ) {
        // The shortcut token, which may be null, is dispatched before the bundle fetch starts.
        dispatch(
            BaladAction(
                "ACTION_BUNDLE_SHORTCUT_CLICKED",
                shortcutToken
            )
        )
        fetchBundle(request)
    }

    fun onBundleRequested(request: BundleRequestEntity) = fetchBundle(request)

    /**
     * Makes the same repository call as fetchBundle but uses the load-more action names. This
     * keeps appended pages apart from a freshly received bundle.
     */
    fun onBundleLoadMore(request: BundleRequestEntity) {
        scope.scope.launch {
            when (val result = newPoiRepository.getBundlePois(request)) {
                is Result.Success -> {
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_POI_BUNDLE_LOAD_MORE_RECEIVE",
                            Pair(result.data, request)
                        )
                    )
                }
                is Result.Failed -> {
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_POI_BUNDLE_LOAD_MORE_ERROR",
                            domainErrorMapper.toBaladException(result.exception)
                        )
                    )
                }
            }
        }
    }

    /**
     * nextPage is the page argument that the first load passes as null. Success and failure are
     * handled in two separate whens, as in onShowAllSuggestedRestaurantsClicked.
     */
    fun loadMoreSuggestedRestaurants(nextPage: String) {
        scope.scope.launch {
            val result = newPoiRepository.getSuggestedRestaurants(nextPage)
            when (result) {
                is Result.Success -> {
                    val nextSuggestedRestaurants = result.data
                    dispatch(
                        BaladAction(
                            "ACTION_SUGGESTED_RESTAURANTS_LOAD_MORE_RECEIVE",
                            nextSuggestedRestaurants
                        )
                    )
                }
                else -> {}
            }
            when (result) {
                is Result.Failed -> {
                    dispatch(
                        BaladAction(
                            "ACTION_SUGGESTED_RESTAURANTS_LOAD_MORE_ERROR",
                            domainErrorMapper.toBaladException(result.exception)
                        )
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Loads a preview for a deep-linked id. No disposable is passed and onSubscribe ignores its
     * handle, so no subscription handle is kept here.
     */
    fun loadPoiForDeepLink(
        poiId: String,
        originPosition: LatLngEntity?
    ) {
        dispatch(BaladAction("ACTION_POI_DEEP_LINK_START_LOADING", poiId))
        poiRepository.getPoiPreview(poiId, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Preview> {
                override fun onSuccess(poiEntity: PoiEntity.Preview) {
                    dispatch(BaladAction("ACTION_POI_DEEP_LINK_SUCCESS", poiEntity))
                    dispatch(BaladAction("ACTION_POI_PREVIEW_DATA_RECEIVED", poiEntity))
                    // When the preview has no location, !! throws, the exception is logged, and
                    // both the camera and pin actions are skipped. Navigation details are still
                    // requested below, with a null "from".
                    try {
                        val cameraPosition =
                            CameraPosition(
                                poiEntity.location!!.latitude(),
                                poiEntity.location!!.longitude(),
                                17.0
                            )
                        dispatch(BaladAction("ACTION_TARGET_CAMERA_UPDATE", cameraPosition))
                        dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiEntity))
                    } catch (e: Exception) {
                        Logger2.Instance.error(e)
                    }

                    // Runs after the preview arrives, unlike the click flow with a known location,
                    // and passes no disposable.
                    loadNavigationDetails(
                        poiEntity.id,
                        poiEntity.location?.let { it.pointToEntity() },
                        originPosition,
                        null
                    )
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    val baladException = domainErrorMapper.toBaladException(e)
                    val poiActionError = PoiActionError(baladException, poiId)
                    dispatch(BaladAction("ACTION_POI_DEEP_LINK_ERROR", poiActionError))
                }

            })
    }

    fun onDeepLinkReceived(poiId: String) {
        dispatch(BaladAction("ACTION_POI_DEEP_LINK_RECEIVED", poiId))
    }

    /**
     * Builds a preview from just the id and the given location so the click action can go out at
     * once. The preview fetch and navigation details then run in parallel, and navigation uses the
     * caller's poiOrigin rather than any fetched location.
     */
    fun onPoiPreviewRequested(
        poiId: String,
        poiOrigin: LatLngEntity,
        userOrigin: LatLngEntity?
    ) {
        val preview = PoiEntity.Preview(
            id = poiId,
            location = poiOrigin.entityToPoint()
        )
        dispatch(
            BaladAction(
                "ACTION_POI_CLICKED",
                PoiClickActionMeta(preview, userOrigin)
            )
        )

        poiRepository.getPoiPreview(poiId, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Preview> {
                override fun onSuccess(poiPreviewEntity: PoiEntity.Preview) {
                    dispatch(BaladAction("ACTION_POI_PREVIEW_DATA_RECEIVED", poiPreviewEntity))
                    // Pins the fetched preview; no camera move is dispatched in this flow.
                    dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiPreviewEntity))
                }

                override fun onError(e: Throwable) {
                    val baladException = domainErrorMapper.toBaladException(e)
                    val poiActionError = PoiActionError(baladException, poiId)
                    dispatch(BaladAction("ACTION_POI_ERROR_RECEIVED", poiActionError))
                }

                override fun onSubscribe(d: Disposable) {
                }
            })

        loadNavigationDetails(poiId, poiOrigin, userOrigin, null)

    }

    /**
     * Dispatches a header search item, then fetches the bundle. bundleRequestEntity is not sent to
     * the repository; it is only carried in the received action alongside the data.
     */
    fun onSearchPoiBundleClicked(
        searchPoiBundleEntity: SearchPoiBundleEntity,
        bundleRequestEntity: BundleRequestEntity,
        mapPosition: LatLngEntity?,
        searchSession: String
    ) {
        dispatch(BaladAction("ACTION_SEARCH_ITEM_CLICKED", HeaderItem(searchPoiBundleEntity.mainText)))

        scope.scope.launch {
            when (val result = newPoiRepository.getSearchPoiBundle(
                searchPoiBundleEntity,
                mapPosition,
                searchSession
            )) {
                is Result.Success -> {
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_POI_BUNDLE_RECEIVE",
                            Pair(result.data, bundleRequestEntity)
                        )
                    )
                }

                is Result.Failed -> {
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_POI_BUNDLE_ERROR",
                            domainErrorMapper.toBaladException(result.exception)
                        )
                    )
                }
            }
        }
    }

    /**
     * Fetches the preview with the search session and dispatches the click on the main thread. It
     * then fetches navigation details on io and finally centres and pins. A navigation failure is
     * turned into an error action and the chain continues with the preview, so the final onError
     * reflects only preview-side failures.
     */
    fun onSearchPoiClicked(
        searchPoiRequest: PoiRequestEntity.Search,
        userLocation: LatLngEntity?,
        searchSession: String
    ) {
        dispatch(
            BaladAction(
                "ACTION_SEARCH_ITEM_CLICKED",
                LocationItem(searchPoiRequest.poiTitle, searchPoiRequest.centerPoint, searchPoiRequest.poiToken)
            )
        )
        // The tag is logged with the POI token and "searchResult" before the preview request is
        // made.
        mapAndroidAnalyticsManager.logTagRemoved(searchPoiRequest.poiToken, "searchResult")

        // This call has no subscribeOn of its own. The subscribeOn(Schedulers.io()) further down
        // governs where the whole upstream chain subscribes.
        poiRepository.getPoiPreview(searchPoiRequest.poiToken, searchSession)
            .observeOn(AndroidSchedulers.mainThread())
            .map { poiPreviewEntity ->
                dispatch(
                    BaladAction(
                        "ACTION_POI_CLICKED",
                        PoiClickActionMeta(poiPreviewEntity, userLocation)
                    )
                )
                // Passes the same preview on, so the click dispatch is a side step that leaves the
                // value unchanged.
                poiPreviewEntity
            }
            .observeOn(Schedulers.io())
            .flatMap { poiPreviewEntity ->
                val from =
                    poiPreviewEntity.location?.let { LatLngEntity(it.latitude(), it.longitude()) }

                // Uses the search token as the id and the preview's location, if any, as "from".
                poiRepository.getPointNavigationDetail(
                    searchPoiRequest.poiToken,
                    from,
                    userLocation
                ).observeOn(AndroidSchedulers.mainThread())
                    .map { poiNavigationEntity ->
                        dispatch(
                            BaladAction(
                                "ACTION_POI_NAVIGATION_DETAILS_RECEIVED",
                                poiNavigationEntity
                            )
                        )
                        // The navigation result is dropped after dispatch, so the chain's value
                        // stays the preview.
                        poiPreviewEntity
                    }
                    .onErrorResumeNext { throwable: Throwable ->
                        dispatch(
                            BaladAction(
                                "ACTION_POI_NAVIGATION_DETAILS_ERROR",
                                throwable
                            )
                        )
                        //default value
                        Single.just(poiPreviewEntity)
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<PoiEntity.Preview>() {
                override fun onSuccess(poiPreviewEntity: PoiEntity.Preview) {
                    dispatch(BaladAction("ACTION_POI_PREVIEW_DATA_RECEIVED", poiPreviewEntity))
                    try {
                        // Uses zoom 15 here, compared with 17 in the other flows. A missing
                        // location is caught and logged, and then neither the camera nor the pin
                        // action is dispatched.
                        val cameraPosition = CameraPosition(
                            poiPreviewEntity.location!!.latitude(),
                            poiPreviewEntity.location!!.longitude(),
                            15.0
                        )
                        dispatch(BaladAction("ACTION_TARGET_CAMERA_UPDATE", cameraPosition))
                        dispatch(BaladAction("ACTION_POI_PIN_NEEDED", poiPreviewEntity))
                    } catch (e: Exception) {
                        Logger2.Instance.error(e)
                    }
                }

                override fun onError(e: Throwable) {
                    val baladException = domainErrorMapper.toBaladException(e)
                    val poiActionError = PoiActionError(baladException, searchPoiRequest.poiToken)
                    dispatch(BaladAction("ACTION_POI_ERROR_RECEIVED", poiActionError))
                }
            })
    }

    /**
     * Dispatches a payload-less submitted action when the delete completes, or the mapped error
     * otherwise. The subscription handle is ignored.
     */
    fun deletePoi(poiDeleteRequestEntity: PoiDeleteRequestEntity, poiId: String) {

        poiRepository.deletePoiWithReason(poiDeleteRequestEntity, poiId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    dispatch(BaladAction("ACTION_POI_DELETE_SUBMITTED", null))
                }

                override fun onError(e: Throwable) {
                    val baladException = domainErrorMapper.toBaladException(e)
                    dispatch(BaladAction("ACTION_POI_DELETE_SUBMIT_ERROR", baladException))
                }
            })
    }

    /**
     * Calls submitPoiRating with the given type. There is no observeOn, so completion and errors
     * are handled on the io thread, and neither outcome dispatches an action.
     */
    fun submitCallLog(poiId: String, type: String) {
        poiRepository.submitPoiRating(poiId, type)
            .subscribeOn(Schedulers.io())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    Logger2.Instance.log("Call Log submitted")
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * Sends the answer and dispatches the next question on success, or the raw error otherwise.
     * submitContributeAnswer makes the same request but uses different actions.
     */
    fun submitQuestionAnswer(poiId: String, questionId: String, answerId: String) {
        poiRepository.getQuestionAndMessage(poiId, questionId, answerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<QuestionAndMessageEntity> {
                override fun onSuccess(questionMessage: QuestionAndMessageEntity) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_ANSWER_SUBMITTED_NEXT_QUESTION",
                            questionMessage
                        )
                    )
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(error: Throwable) {
                    dispatch(BaladAction("ACTION_POI_ANSWER_SUBMIT_ERROR", error))
                }
            })
    }

    fun submitContributeAnswer(poiId: String, questionId: String, answerId: String) {
        // The triggered action goes out before the request, so listeners see it even if the
        // request fails.
        dispatch(BaladAction("ACTION_CONTRIBUTE_ANSWER_QUESTION_TRIGGERED", null))
        poiRepository.getQuestionAndMessage(poiId, questionId, answerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<QuestionAndMessageEntity> {
                override fun onSuccess(questionMessage: QuestionAndMessageEntity) {
                    dispatch(
                        BaladAction(
                            "ACTION_CONTRIBUTE_ANSWER_QUESTION_SUBMITTED",
                            questionMessage
                        )
                    )
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(error: Throwable) {
                    dispatch(BaladAction("ACTION_CONTRIBUTE_ANSWER_QUESTION_ERROR", error))
                }
            })
    }


    fun onBackToPoiPreview() {
        dispatch(BaladAction("ACTION_BACK_TO_POI_PREVIEW", null))
    }

    fun onDeepLinkConsumed() {
        dispatch(BaladAction("ACTION_POI_DEEP_LINK_CONSUMED", null))
    }

    /**
     * Requests details by imageId and imageRef. The returned Details is dispatched as the
     * delete-success payload, and the raw exception is dispatched on failure.
     */
    fun deletePoiImage(imageId: String, imageRef: String?) {
        poiRepository.getPoiDetailsByRef(imageId, imageRef)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiEntity.Details> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(poiDetail: PoiEntity.Details) {
                    dispatch(BaladAction("ACTION_POI_IMAGE_DELETE_SUCCESS", poiDetail))
                }

                override fun onError(exception: Throwable) {
                    dispatch(BaladAction("ACTION_POI_IMAGE_DELETE_ERROR", exception))
                }
            })
    }

    fun fetchDeleteCauses() {
        poiRepository.getDeleteCauses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<DeleteCausesEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(deleteCausesResponse: DeleteCausesEntity) {
                    // Only the causes field of the response is dispatched, not the whole entity.
                    dispatch(
                        BaladAction(
                            "ACTION_POI_GET_DELETE_CAUSES",
                            deleteCausesResponse.causes
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_DELETE_CAUSES_ERROR",
                            domainErrorMapper.toBaladException(e)
                        )
                    )
                }

            })
    }

    /**
     * Unlike the other flows, the disposable here is non-null, so every subscription from this
     * call is added to the caller's container.
     */
    fun fetchPoiExtras(token: String, disposable: CompositeDisposable) {
        poiRepository.getPoiExtra(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiExtraEntity> {
                override fun onSuccess(poiExtras: PoiExtraEntity) {
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_POI_EXTRA_RECEIVED",
                            poiExtras
                        )
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onError(e: Throwable) {
                    dispatch(
                        BaladAction(
                            "ACTION_SEARCH_POI_EXTRA_ERROR",
                            domainErrorMapper.toBaladException(e)
                        )
                    )
                }
            })
    }
}
