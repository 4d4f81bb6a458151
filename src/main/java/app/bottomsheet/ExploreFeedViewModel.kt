/*
 * Drives a feed screen that shows either the explore feed or a POI posts listing, with the mode
 * fixed once at construction from the current app navigation state. It registers with flux, so
 * store change events arrive in handleEvent; that method keeps only events from the store matching
 * the mode and passes the change code to handleStoreEvent. handleStoreEvent reads the mode's
 * ExploreFeedState, maps its holders into list items and publishes them, along with loading, error
 * and title state, through LiveData. User callbacks log to analyticsManager with source2 and
 * dispatch to the matching actor, and banner actions are routed through handleBannerAction.
 * Impression tracking deduplicates posts by token and ads by id for the ViewModel's lifetime, and
 * onCleared unregisters from flux.
 */
package app.bottomsheet

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ListingSource
import app.auth.DistanceFormatter
import app.config2.ExploreFeedActor
import app.config2.ExploreResetStore
import app.config2.PoiPostsStore
import app.data.repository.NavigationRepositories
import app.data.repository.MapEventHandler
import app.di.factories.ExplorePoiListActionCreator
import app.domain.PoiActor
import app.geo.StringResolver
import app.geo.toBoundingBox
import app.history4.AppStateSource
import app.inlineicon.InlineIcon
import app.livedata.SingleLiveEvent
import logging.Logger2
import app.login.ProfileActor
import app.map.PoiImageActionCreator
import app.navigation.search.ModeBindings
import app.reports.AppLogger
import app.reports.UrlValidator
import app.res.AppComponent
import app.res.R
import app.routing.DeleteSavedPlaceActionCreator
import app.routing.SavedPlacesViewModel
import io.reactivex.schedulers.Schedulers
import app.search.action.SearchActor
import app.state2.ExploreFeedState
import app.store.CameraState
import app.store.DeviceStateProvider
import app.store.ExploreFeedStateProvider
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.PoiPostsStateProvider
import app.store.UserSessionState
import commune.CommuneActor
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import io.reactivex.Observable
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.PayloadEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.discover.explore.ExplorePageMode
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity.ExploreFeedBannerActionType
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionEntity
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.explore.ExploreFeedPoiReturnPayload
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.savedplaces.toSavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Implements MapEventHandler so that flux can deliver store changes to handleEvent. Registration
 * happens in init and is undone in onCleared, so events only arrive while the ViewModel is alive.
 */
class ExploreFeedViewModel(
    application: Application,
    private val stringMapper: StringResolver,
    private val flux: AppComponent,
    private val appNavigationStore: AppStateSource,
    private val exploreFeedStore: ExploreFeedStateProvider,
    private val poiPostsListingStore: PoiPostsStateProvider,
    private val exploreFeedActor: ExploreFeedActor,
    private val exploreActor: ExploreResetStore,
    private val explorePoiActor: PoiPostsStore,
    private val analyticsManager: NavigationRepositories,
    private val poiActor: PoiActor,
    private val locationStore: NavigationLocationSource,
    private val distanceFormatter: DistanceFormatter,
    private val deleteSavedPlaceActionCreator: DeleteSavedPlaceActionCreator,
    private val cameraStore: CameraState,
    private val imageActor: PoiImageActionCreator,
    private val explorePoiListActor: ExplorePoiListActionCreator,
    private val profileActor: ProfileActor,
    private val savedPlacesActionCreator: SavedPlacesViewModel,
    private val connectivityStateStore: DeviceStateProvider,
    private val baladLogger: AppLogger,
    private val communeActor: CommuneActor,
    private val userAccountStore: UserSessionState,
    private val searchActor: SearchActor
) : AndroidViewModel(application), MapEventHandler {

    /**
     * Set only through setSubmitting. While it is true, loadMore logs an error and requests no
     * page.
     */
    private var isSubmitting = false
    /**
     * Holds a value only between setSubmitting(true) and setSubmitting(false). A false call with
     * no earlier true finds it null and logs no duration.
     */
    private var submitStartMillis: Long? = null

    /**
     * Backing value for stateLiveData. Each holder carries the full item list, plus either a
     * scroll state to restore or a scroll-to-top flag.
     */
    private val pageState = MutableLiveData<ExploreFeedShowingItemsHolder>()
    /**
     * The first read of stateLiveData runs loadFirstPage exactly once, filling pageState from
     * whatever the store already holds. Later reads return the same instance without reloading.
     */
    private val pageStateLazy = lazy {
        loadFirstPage()
        pageState
    }

    /**
     * Set only by event 10. It carries items built from the latest response's holders alone, not
     * from every shown page, and it fires once per value.
     */
    private val _items: SingleLiveEvent<List<ExploreFeedItem>> = SingleLiveEvent()
    val items: LiveData<List<ExploreFeedItem>>
        get() = _items

    /**
     * A plain MutableLiveData rather than a one-shot event, so an observer that attaches later
     * still sees the current loading or error state.
     */
    private val _loadingError: MutableLiveData<LoadingErrorTypeEntity> = MutableLiveData()
    val loadingError: LiveData<LoadingErrorTypeEntity>
        get() = _loadingError

    private val _errorMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val errorMessage: LiveData<String>
        get() = _errorMessage

    private val _toastMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val toastMessage: LiveData<String>
        get() = _toastMessage

    /**
     * A one-shot pair of POI id and phone number, filled by both phone click handlers.
     */
    private val _phoneRequest: SingleLiveEvent<Pair<String, String>> = SingleLiveEvent()
    val phoneRequest: LiveData<Pair<String, String>>
        get() = _phoneRequest

    /**
     * The page title resolved by computePageSource. It is refreshed on most store events.
     */
    private val _pageSource: MutableLiveData<String> = MutableLiveData()
    val pageSource: LiveData<String>
        get() = _pageSource

    /**
     * Mirrors the state's loading flag. It is written only as a side effect of computePageSource.
     */
    private val _emptyState: MutableLiveData<Boolean> = MutableLiveData()
    val emptyState: LiveData<Boolean>
        get() = _emptyState

    private val _routingPoint = SingleLiveEvent<RoutingPointEntity>()
    val routingPoint: LiveData<RoutingPointEntity>
        get() = _routingPoint

    private val _linkUrl = SingleLiveEvent<String?>()
    val linkUrl: LiveData<String?>
        get() = _linkUrl

    private val _chromeTabUrl = SingleLiveEvent<String?>()
    val chromeTabUrl: LiveData<String?>
        get() = _chromeTabUrl

    /**
     * Exposed as the same object without a getter. It receives an inline icon's clickAction when
     * one is present.
     */
    private val dynamicActionEvent: SingleLiveEvent<DynamicAction?> = SingleLiveEvent()
    val dynamicAction: LiveData<DynamicAction?> = dynamicActionEvent

    private val _snackbarCode = SingleLiveEvent<Int>()
    val snackbarCode: LiveData<Int>
        get() = _snackbarCode

    private val _pageMode: MutableLiveData<ExplorePageMode> = MutableLiveData()
    val pageMode: LiveData<ExplorePageMode>
        get() = _pageMode

    /**
     * Null in explore mode and the poi token in posts listing mode. The current value is handed to
     * loadNextPage and refresh.
     */
    private val _headerTitle: MutableLiveData<String?> = MutableLiveData()
    val headerTitle: LiveData<String?>
        get() = _headerTitle

    /**
     * Both sets are read and written only inside the impression pipelines, on the
     * Schedulers.single thread. Entries are never removed, so each token or ad id is tracked once
     * per ViewModel.
     */
    private val seenPostTokens = mutableSetOf<String>()
    private val seenAdIds = mutableSetOf<String>()

    /**
     * Evaluated once, so later navigation changes never switch the mode. Every state other than
     * PoiPostsListing maps to EXPLORE_FEED.
     */
    private val mode = modeFromAppState(appNavigationStore.getCurrentStateItem().state)
    private val feedHelper = createFeedHelper(mode)
    /**
     * Must stay below the LiveData fields and mode, because Kotlin runs initializers in textual
     * order and updatePageMode writes to _pageMode and _headerTitle. Registering last means no
     * event can arrive before those fields exist.
     */
    init {
        updatePageMode()
        flux.register(this)
    }

    val stateLiveData: LiveData<ExploreFeedShowingItemsHolder>
        get() = pageStateLazy.value

    /**
     * Always logs the ad id. The impression URL is sent only when it is non-empty and passes
     * UrlValidator.isWebUrl.
     */
    private fun trackAdImpression(item: ExploreFeedAdvertisementImageBannerItem) {
        val ad = item.advertisement
        analyticsManager.logShareLink(ad.adID, source2)
        item.advertisement.impressionUrl
            ?.takeIf { it.isNotEmpty() && UrlValidator.isWebUrl(it) }
            ?.let { exploreFeedActor.trackImpression(it) }
    }

    /**
     * Comes from the mode's ListingSource: ExploreFeed or PoiPostListing. It is attached to almost
     * every analytics call here.
     */
    val source2: String
        get() = feedHelper.clickSource.source

    /**
     * Both stores expose an ExploreFeedState, so all the builders below work the same way in
     * either mode.
     */
    private fun currentFeedState(): ExploreFeedState {
        return when (mode) {
            ExplorePageMode.EXPLORE_FEED -> exploreFeedStore.getState()
            ExplorePageMode.POI_POSTS_LISTING -> poiPostsListingStore.poiPostsState
        }
    }

    /**
     * Only explore mode with a known camera position yields a payload. It is passed to
     * onPoiSelected; otherwise the selection gets null.
     */
    private fun returnPayload(): PayloadEntity? {
        if (mode != ExplorePageMode.EXPLORE_FEED) return null

        return cameraStore.cameraPosition?.let { ExploreFeedPoiReturnPayload.create(it) }
    }

    /**
     * Requests navigation details only when the post has none, no request for it is already
     * loading, and a location is known. This keeps repeated impressions from sending duplicate
     * requests.
     */
    private fun trackPostView(item: ExploreFeedPostItem) {
        val post = item.post

        analyticsManager.logVoiceResult(post.post.token, source2)

        val isLoadingPost = currentFeedState().containsLoadingPost(post)
        val latLng = locationStore.location

        if (post.post.navigationDetailsEntity == null && !isLoadingPost && latLng != null) {
            exploreFeedActor.loadNavigationDetails(latLng, post)
        }
    }

    /**
     * Pairs the mode's strategy, action creator and click source. The result is used by loadMore,
     * onRetry, computePageSource and source2.
     */
    private fun createFeedHelper(mode: ExplorePageMode): ModeBindings {
        return when (mode) {
            ExplorePageMode.EXPLORE_FEED -> ModeBindings(
                delegate = ExploreFeedStrategy(),
                actionCreator = exploreFeedActor,
                clickSource = ListingSource.ExploreFeed
            )

            ExplorePageMode.POI_POSTS_LISTING -> ModeBindings(
                delegate = PoiPostsStrategy(),
                actionCreator = explorePoiActor,
                clickSource = ListingSource.PoiPostListing
            )
        }
    }

    private fun isNewPost(item: ExploreFeedPostItem): Boolean =
        item.post.post.token !in seenPostTokens

    private fun markPostSeen(item: ExploreFeedPostItem) {
        seenPostTokens.add(item.post.post.token)
    }

    /**
     * Maps every shown page, not just the latest response. It returns empty when there are no
     * holders or no response yet. The load-more item is appended only when more pages exist and
     * the last item is a post, which matches loadMore needing a post token. Example: [TextBanner,
     * Post, Post] on a non-last page gives four items ending in ExploreFeedLoadMoreItem; [Post,
     * Notice] gives two items with no load-more.
     */
    private fun buildFeedItems(): List<ExploreFeedItem> {
        val currentState = currentFeedState()
        val holders = currentState.allShowingFeedHolders
        val response = currentState.response
        if (holders.isEmpty() || response == null) return emptyList()

        val feedItems = ArrayList<ExploreFeedItem>()
        feedItems.addAll(mapHoldersToItems(holders))

        if (!response.isLastPage() && feedItems.isNotEmpty() &&
            feedItems.last() is ExploreFeedPostItem
        ) {
            feedItems.add(ExploreFeedLoadMoreItem)
        }

        return feedItems
    }

    /**
     * OPEN_LINK and OPEN_CHROME_TAB forward action.data unchanged. OPEN_FORUM starts a
     * conversation only for premium accounts.
     */
    private fun handleBannerAction(action: ExploreFeedHolderEntity.ExploreFeedBannerAction) {
        when (action.type) {
            ExploreFeedBannerActionType.OPEN_LINK -> _linkUrl.value = action.data
            ExploreFeedBannerActionType.OPEN_CHROME_TAB -> _chromeTabUrl.value = action.data

            ExploreFeedBannerActionType.OPEN_FORUM -> {
                if (!userAccountStore.isPremium()) {
                    // snackbar code shown when the forum can't be opened for this account
                    _snackbarCode.value = 1017
                    return
                }
                communeActor.startDefaultConversation()
            }

            ExploreFeedBannerActionType.NO_ACTION -> Unit
        }
    }

    /**
     * Produces exactly one item per holder, keeping the holder order, so list positions line up
     * with allShowingFeedHolders.
     */
    private fun mapHoldersToItems(holders: List<ExploreFeedHolderEntity>): List<ExploreFeedItem> {
        val feedItems = ArrayList<ExploreFeedItem>()
        for (holder in holders) {
            when (holder) {
                is ExploreFeedHolderEntity.UpdatesBanner ->
                    feedItems.add(UpdatesBannerFeedItem(holder))

                is ExploreFeedHolderEntity.TextBanner ->
                    feedItems.add(
                        ExploreFeedTextBannerItem(
                            holder,
                            shouldShowForumAction(holder.action.type)
                        )
                    )

                is ExploreFeedHolderEntity.AdvertisementImageBanner ->
                    feedItems.add(ExploreFeedAdvertisementImageBannerItem(holder))

                is ExploreFeedHolderEntity.Post -> {
                    // Null until navigation details exist. trackPostView requests those details,
                    // and a later rebuild then shows the formatted distance.
                    val distanceText = holder.post.navigationDetailsEntity?.let {
                        distanceFormatter.formatDistance(it.distance).toString()
                    }
                    feedItems.add(ExploreFeedPostItem(holder, distanceText))
                }

                is ExploreFeedHolderEntity.PoiListing ->
                    feedItems.add(ExploreFeedPoiListingItem(holder))

                is ExploreFeedHolderEntity.Bundles ->
                    feedItems.add(ExploreFeedBundlesItem(holder))

                is ExploreFeedHolderEntity.Notice ->
                    feedItems.add(ExploreFeedNoticeItem(holder))

                is ExploreFeedHolderEntity.Poi ->
                    feedItems.add(ExploreFeedPoiItem(holder))
            }
        }
        return feedItems
    }

    /**
     * Only OPEN_FORUM banners can show the forum action, and only while the state's
     * loadingTextBannerForum flag is set.
     */
    private fun shouldShowForumAction(type: ExploreFeedBannerActionType): Boolean {
        return when (type) {
            ExploreFeedBannerActionType.OPEN_FORUM -> currentFeedState().loadingTextBannerForum
            else -> false
        }
    }

    /**
     * Replays event 0, so the first observer sees any items the store already holds, or a loading
     * indicator if it holds none.
     */
    private fun loadFirstPage() {
        handleStoreEvent(0)
    }

    /**
     * cameraLatLng stays null unless a camera position is read. Example: a position with zoom 14
     * gives zoom 14 and its lat/lng; a null position gives 16.5 and a null lat/lng.
     */
    private fun buildBundleRequest(
        bundle: BundleShortcutEntity,
        bounds: LatLngBounds
    ): BundleRequestEntity {
        var cameraLatLng: LatLngEntity? = null
        // 16.5 is the zoom used when the camera position is not available
        val zoomLevel: Double = try {
            val position: CameraPosition? = cameraStore.cameraPosition
            if (position != null) {
                cameraLatLng = LatLngEntity(position.latitude, position.longitude)
                position.zoom
            } else {
                16.5
            }
        } catch (e: Exception) {
            Logger2.e(e)
            16.5
        }
        return BundleRequestEntity(
            cameraZoomLevel = zoomLevel,
            cameraLatLng = cameraLatLng,
            cameraBounds = bounds.toBoundingBox(),
            userLatLng = locationStore.location,
            triggerOrigin = BundleTriggerOrigin.ExploreFeed,
            bundleSlug = bundle.slug
        )
    }

    /**
     * Besides returning the title, it sets _emptyState to the loading flag. Every branch that
     * refreshes the title therefore also refreshes emptyState.
     */
    private fun computePageSource(): String {
        val currentState = currentFeedState()
        val isLoading = currentState.loading
        val hasError = currentState.error != null
        _emptyState.value = isLoading
        return feedHelper.delegate.resolveTitle(
            isLoading,
            hasError,
            currentState.pageTitle,
            stringMapper
        )
    }

    // event is the change type reported by the feed store
    private fun handleStoreEvent(event: Int) {
        // Runs on every event, so headerTitle in posts mode is re-read from the store before any
        // list work.
        updatePageMode()
        when (event) {
            // If items exist, they are shown with the saved scroll state and the loader is hidden.
            // Otherwise only the loader is shown, and pageState keeps its earlier value.
            0 -> {
                _pageSource.value = computePageSource()
                val feedItems = buildFeedItems()
                if (feedItems.isNotEmpty()) {
                    val scrollState: Parcelable? = currentFeedState().latestScrollState
                    pageState.value = ExploreFeedShowingItemsHolder(feedItems, retrievedState = scrollState)
                    _loadingError.value = LoadingErrorTypeEntity.Gone
                    return
                }
                _loadingError.value = LoadingErrorTypeEntity.Loading
            }

            // Clears the list and shows the loader before recomputing the title.
            1, 4, 20 -> {
                pageState.value = ExploreFeedShowingItemsHolder(emptyList())
                _loadingError.value = LoadingErrorTypeEntity.Loading
                _pageSource.value = computePageSource()
            }

            // Rebuilds the full list and asks the view to scroll to the top.
            2 -> {
                pageState.value = ExploreFeedShowingItemsHolder(buildFeedItems(), isScrollToTop = true)
                _loadingError.value = LoadingErrorTypeEntity.Gone
                _pageSource.value = computePageSource()
            }

            // A NetworkException shows InternetError, and any other error shows ServerError. The
            // list is cleared either way.
            3 -> {
                val hasNetworkError = currentFeedState().error is NetworkException
                val errorType: LoadingErrorTypeEntity = if (hasNetworkError) {
                    LoadingErrorTypeEntity.InternetError
                } else {
                    LoadingErrorTypeEntity.ServerError
                }
                _loadingError.value = errorType
                pageState.value = ExploreFeedShowingItemsHolder(emptyList())
                _pageSource.value = computePageSource()
            }

            // Hides the loader without touching the list.
            17 -> {
                _loadingError.value = LoadingErrorTypeEntity.Gone
                _pageSource.value = computePageSource()
            }

            // Requires a response, since the !! throws on null. Only the newest page is mapped,
            // and the load-more rule is applied to that page's holders alone.
            10 -> {
                val response = currentFeedState().response!!

                val feedItems = ArrayList<ExploreFeedItem>()
                feedItems.addAll(mapHoldersToItems(response.holders))

                if (!response.isLastPage() && feedItems.isNotEmpty() &&
                    feedItems.last() is ExploreFeedPostItem
                ) {
                    feedItems.add(ExploreFeedLoadMoreItem)
                }

                _items.value = feedItems
            }

            // Event 7 and the branches for 12, 14 and 18 all rebuild the whole list with neither
            // scroll restoration nor scroll-to-top.
            7 -> {
                pageState.value = ExploreFeedShowingItemsHolder(buildFeedItems())
            }

            // Publishes the state's error text as a one-shot message and leaves the list as it is.
            11 -> {
                _errorMessage.value = stringMapper.errorMessage(currentFeedState().error)
            }

            12 -> {
                pageState.value = ExploreFeedShowingItemsHolder(buildFeedItems())
            }

            14, 18 -> {
                pageState.value = ExploreFeedShowingItemsHolder(buildFeedItems())
            }

            // Hands all shown holders to the actor along with the mode. The list itself is not
            // rebuilt here.
            13 -> {
                exploreFeedActor.updateFavorites(currentFeedState().allShowingFeedHolders, mode)
            }

            // Shows the loader without clearing the list. Any code not matched by a branch is
            // ignored.
            15 -> {
                _loadingError.value = LoadingErrorTypeEntity.Loading
                _pageSource.value = computePageSource()
            }
        }
    }

    private fun isNewAd(item: ExploreFeedAdvertisementImageBannerItem): Boolean =
        item.advertisement.adID !in seenAdIds

    private fun markAdSeen(item: ExploreFeedAdvertisementImageBannerItem) {
        seenAdIds.add(item.advertisement.adID)
    }

    /**
     * Checks run in this order: a load already in progress, the adapter submitting, no holders,
     * then the last holder not being a post. Only the submitting and non-post cases are logged as
     * errors.
     */
    fun loadMore() {
        val currentState = currentFeedState()
        if (currentState.isLoadingMore) {
            return
        }
        if (isSubmitting) {
            baladLogger.logError(
                IllegalStateException("ExploreFeedAdapter is submitting, don't call onLoadMore")
            )
            return
        }

        if (currentState.allShowingFeedHolders.isEmpty()) {
            return
        }

        // The next page is requested by the last post's token, so a trailing non-post holder stops
        // pagination.
        val lastFeedHolder = currentState.allShowingFeedHolders.last()
        if (lastFeedHolder !is ExploreFeedHolderEntity.Post) {
            baladLogger.logError(
                IllegalStateException(
                    "Last item must be a post holder, we need it to paginate"
                )
            )
            return
        }
        val post = lastFeedHolder.post

        val clickSource = source2
        feedHelper.delegate.loadNextPage(
            post.token,
            currentState,
            feedHelper.actionCreator,
            analyticsManager,
            baladLogger,
            clickSource,
            headerTitle.value
        )
    }

    /**
     * Saved per mode. It comes back through latestScrollState when event 0 rebuilds the list.
     */
    fun onScrollStateChanged(scrollState: Parcelable) {
        exploreFeedActor.saveScrollState(scrollState, mode)
    }

    /**
     * A badge without an action is still logged, with empty type and data, and then nothing is
     * dispatched.
     */
    fun onAdBadgeClicked(item: ExploreFeedAdvertisementImageBannerItem) {
        val badge = item.advertisement.badge
        val action = badge?.action

        analyticsManager.logStoryAction(
            item.advertisement.adID,
            action?.type?.toString() ?: "",
            action?.data ?: "",
            source2
        )
        action?.let { handleBannerAction(it) }
    }

    /**
     * Same flow as the badge handler, but it reads item.action and logs the "ad_image_banner"
     * label.
     */
    fun onAdImageBannerClicked(item: ExploreFeedAdvertisementImageBannerItem) {
        val action = item.action
        analyticsManager.logCallAction(
            "ad_image_banner",
            action?.type?.toString() ?: "",
            action?.data ?: "",
            source2
        )
        action?.let { handleBannerAction(it) }
    }

    /**
     * Unregisters before the reset, so any events the reset causes are not handled by this cleared
     * ViewModel.
     */
    override fun onCleared() {
        val isPoiPostsPage = mode == ExplorePageMode.POI_POSTS_LISTING
        flux.unregister(this)
        if (isPoiPostsPage) {
            exploreActor.resetToExplore()
        }
        super.onCleared()
    }

    /**
     * A new search session is generated before the bundle request, so the request belongs to the
     * fresh session.
     */
    fun onShortcutClicked(
        bundle: BundleShortcutEntity,
        latLngBounds: LatLngBounds
    ) {
        analyticsManager.logTimingPair(bundle.slug, source2)
        searchActor.generateNewSearchSession()
        exploreFeedActor.loadBundles(buildBundleRequest(bundle, latLngBounds))
    }

    /**
     * In posts mode returnPayload is null, so the selected POI has no return payload.
     */
    fun onPoiClicked(poi: PoiEntity) {
        analyticsManager.logSensorDetail(poi.id, source2, "listing")
        poiActor.onPoiSelected(poi, locationStore.location, payload = returnPayload())
    }

    /**
     * Opens the same page as onPoiListingLastItemClicked; the two differ only in the logged label.
     */
    fun onPoiListingButtonClicked(item: ExploreFeedPoiListingItem) {
        analyticsManager.logInputChanged(source2, "button")
        explorePoiListActor.openPage(item.poiListing.token)
    }

    fun onPoiListingLastItemClicked(item: ExploreFeedPoiListingItem) {
        analyticsManager.logInputChanged(source2, "last_item")
        explorePoiListActor.openPage(item.poiListing.token)
    }

    fun onPostPhoneClicked(item: ExploreFeedPostItem) {
        // Only called for posts that have a phone. The pair holds the POI id and the phone number.
        _phoneRequest.value = item.post.poi.id to item.phone!!
        analyticsManager.logPushAction(item.token, "post", source2)
    }

    fun onPostInlineIconClicked(item: ExploreFeedPostItem, inlineIcon: InlineIcon) {
        analyticsManager.logSuggestionTapped(inlineIcon.id, source2, item.post.post.poi.id)
        inlineIcon.clickAction?.let { dynamicActionEvent.value = it }
    }

    /**
     * Routes to the preview POI by emitting a one-shot routing point.
     */
    fun onPreviewRouteClicked(poi: PoiEntity.Preview) {
        _routingPoint.value = poi.toRoutingPointEntity()
        analyticsManager.logPullAction(poi.id, source2)
    }

    /**
     * Only logs; unlike the post variant, it emits no dynamic action.
     */
    fun onPreviewInlineIconClicked(poi: PoiEntity.Preview, inlineIcon: InlineIcon) {
        analyticsManager.logSuggestionTapped(inlineIcon.id, source2, poi.id)
    }

    fun onPreviewPoiClicked(poi: PoiEntity.Preview) {
        analyticsManager.logSensorDetail(poi.id, source2, "poiItem")
        poiActor.onPoiSelected(poi, locationStore.location, payload = returnPayload())
    }

    /**
     * A negative index is ignored. Otherwise images must be non-null, because the !! throws on
     * null.
     */
    fun onPreviewImageClicked(poi: PoiEntity.Preview, index: Int) {
        if (index < 0) {
            return
        }
        val images: List<ImageEntity> = poi.images!!
        imageActor.imageClicked(images, index)
        analyticsManager.logPushDelivered(poi.id, source2)
    }

    /**
     * A bookmarked post must carry savedPlaceEntity; it is deleted and a toast is shown. An
     * unbookmarked post is saved through onCategorySelected and shows no toast.
     */
    fun onPostSaveClicked(item: ExploreFeedPostItem) {
        if (item.isBookmarked) {
            val deletedPlaceEntity = item.post.post.savedPlaceEntity!!
            deleteSavedPlaceActionCreator.deletePlace(deletedPlaceEntity)
            analyticsManager.logSessionTag(item.token, item.post.post.poi.id, source2)
            _toastMessage.value = stringMapper.getString(R.string.place_removed_from_save)
        } else {
            val poi = item.post.post.poi
            savedPlacesActionCreator.onCategorySelected(poi.toSavedPlaceEntity())
            analyticsManager.logTimingDone()
            analyticsManager.logRouteResult(item.token, poi.id, source2)
        }
    }

    /**
     * Only logs the tap; there is no navigation.
     */
    fun onPostTapped(item: ExploreFeedPostItem) {
        analyticsManager.logExperimentVariant(item.token, item.post.post.poi.id, source2)
    }

    /**
     * Ignored outside explore mode, so post POI clicks on the posts listing page do nothing.
     */
    fun onPoiPostClicked(poi: PoiEntity) {
        if (mode != ExplorePageMode.EXPLORE_FEED) return
        analyticsManager.logSensorDetail(poi.id, source2, "post")
        poiActor.onPoiSelected(poi, locationStore.location, payload = returnPayload())
    }

    /**
     * Does the same as onPostAuthorClicked except for the analytics call.
     */
    fun onPostUserClicked(item: ExploreFeedPostItem) {
        analyticsManager.logTripShared(item.token, item.post.post.poi.id, source2)
        profileActor.openGeneralProfile(item.post.post.author.id)
    }

    /**
     * Clearing the saved state keeps the next event 0 from restoring an old position.
     */
    fun onScrollToTop() {
        exploreFeedActor.clearScrollState(mode)
    }

    /**
     * Requires a non-null phone, since the !! throws on null.
     */
    fun onPreviewPhoneClicked(poi: PoiEntity.Preview) {
        _phoneRequest.value = poi.id to poi.phone!!
        analyticsManager.logPushAction(poi.id, "poiItem", source2)
    }

    fun onPostAuthorClicked(item: ExploreFeedPostItem) {
        analyticsManager.logSearchResult(item.token, item.post.post.poi.id, source2)
        profileActor.openGeneralProfile(item.post.post.author.id)
    }

    /**
     * The filter and doAfterNext run in sequence on the single scheduler, so a token is marked
     * before the next item is checked. Example: two items with token "a" in one list pass the
     * filter once. trackPostView then runs on the main thread.
     */
    fun trackPostImpressions(items: List<ExploreFeedItem>) {
        items
            .filterIsInstance<ExploreFeedPostItem>()
            .let { Observable.fromIterable(it) }
            .subscribeOn(Schedulers.single())
            .filter { isNewPost(it) }
            .doAfterNext { markPostSeen(it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { trackPostView(it) }
    }

    /**
     * A null value means the post cannot expand and is logged as "non-expandable".
     */
    fun onPostExpandChanged(item: ExploreFeedPostItem, isExpanded: Boolean?) {
        if (isExpanded == null) {
            analyticsManager.logSupportRequest("non-expandable", item.token, item.post.post.poi.id, source2)
        } else {
            analyticsManager.logSupportRequest(if (isExpanded) "new-expanded" else "new-collapsed", item.token, item.post.post.poi.id, source2)
        }
    }

    /**
     * The same pipeline as trackPostImpressions, keyed by adID and ending in trackAdImpression on
     * the main thread.
     */
    fun trackAdImpressions(items: List<ExploreFeedItem>) {
        items
            .filterIsInstance<ExploreFeedAdvertisementImageBannerItem>()
            .let { Observable.fromIterable(it) }
            .subscribeOn(Schedulers.single())
            .filter { isNewAd(it) }
            .doAfterNext { markAdSeen(it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { trackAdImpression(it) }
    }

    /**
     * The strategy decides how to reload, given the current state, the connectivity store and the
     * header title.
     */
    fun onRetry() {
        feedHelper.delegate.refresh(
            currentFeedState(),
            feedHelper.actionCreator,
            connectivityStateStore,
            headerTitle.value
        )
    }

    /**
     * Requires a loaded response, since the !! throws on null. Its regionIdentifier is sent with
     * the topic slug and text, then a thanks toast is shown.
     */
    fun onSuggestionClicked(
        text: String,
        suggestion: ExploreFeedSuggestionEntity
    ) {
        val response = currentFeedState().response!!
        val regionIdentifier = response.regionIdentifier
        exploreFeedActor.submitSuggestion(regionIdentifier, suggestion.topicSlug, text)
        analyticsManager.logDownloadDetail(regionIdentifier, suggestion.topicSlug, source2)
        _toastMessage.value = stringMapper.getString(R.string.thanks_for_feedback)
    }

    /**
     * Always dispatches the action, since a text banner's action is never null here.
     */
    fun onTextBannerClicked(item: ExploreFeedTextBannerItem) {
        val data = item.action
        analyticsManager.logCallAction("text_banner", data.type.toString(), data.data, source2)
        handleBannerAction(data)
    }

    /**
     * Times one submit cycle. Example: true at 1000 ms and false at 1350 ms logs 350 and clears
     * the start time.
     */
    fun setSubmitting(submitting: Boolean) {
        isSubmitting = submitting

        if (submitting) {
            submitStartMillis = System.currentTimeMillis()
        } else {
            submitStartMillis?.let { start ->
                val duration = System.currentTimeMillis() - start
                val stringRes = source2
                analyticsManager.logSessionTimeout(duration, stringRes)
                submitStartMillis = null
            }
        }
    }

    /**
     * Same as onTextBannerClicked, with the "image_banner" label.
     */
    fun onImageBannerClicked(item: UpdatesBannerFeedItem) {
        val data = item.action
        analyticsManager.logCallAction("image_banner", data.type.toString(), data.data, source2)
        handleBannerAction(data)
    }

    /**
     * Events from other stores, and from the store of the other mode, fall through and are
     * ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        // 5800: explore feed store, 9200: poi posts listing store
        when (storeChangeEvent.first) {
            5800 ->
                if (mode == ExplorePageMode.EXPLORE_FEED) {
                    handleStoreEvent(storeChangeEvent.second)
                }

            9200 ->
                if (mode == ExplorePageMode.POI_POSTS_LISTING) {
                    handleStoreEvent(storeChangeEvent.second)
                }
        }
    }

    /**
     * Both values depend only on mode and the posts store, so calling this repeatedly is harmless.
     */
    private fun updatePageMode() {
        _pageMode.value = mode
        _headerTitle.value = when (mode) {
            ExplorePageMode.EXPLORE_FEED -> null
            ExplorePageMode.POI_POSTS_LISTING -> poiPostsListingStore.poiPostsState.poiToken
        }
    }

    private fun modeFromAppState(state: AppState): ExplorePageMode = when (state) {
        AppState.PoiPostsListing -> ExplorePageMode.POI_POSTS_LISTING
        else -> ExplorePageMode.EXPLORE_FEED
    }
}
