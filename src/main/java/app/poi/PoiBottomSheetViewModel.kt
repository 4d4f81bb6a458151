/*
 * Keeps the POI sheet's section list in step with the POI store and forwards the sheet's taps to
 * actors and stores. The init block publishes the store's current POI. After that, handleEvent
 * sends POI store changes (store id 2000) to onPoiStoreChanged, whose change code decides between
 * rebuilding the list, showing a message, or switching loading. publishPoi builds one
 * ShowingPoiDetails and sets both poiDetails and poiItems from it. One-off requests to the
 * fragment go out through SingleLiveEvents, and lasting state through MutableLiveData.
 * isAnswerSubmitting is shared between onSubmitAnswer, the store handler that clears it, and
 * buildItems, which reads it.
 */
package app.poi

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.DistanceFormatter
import app.config2.PoiPostsStore
import app.contributions.ContributionsViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiActor
import app.domain.PoiFacilitiesActor
import app.domain.PoiProductMenuAction
import app.domain.PoiQuestionAction
import app.domain.PoiReviewActor
import app.domain.MissingPlacePresenter
import app.format.TimeFormatter
import app.gallery.GalleryActionCreator
import app.geo.StringResolver
import app.geo.pointToEntity
import app.history2.BaseViewModel
import app.history2.HistoryPlaceManager
import app.history4.AppStateSource
import app.inlineicon.InlineIcon
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.login.ProfileActor
import app.map.ImageUploadActionCreator
import app.map.PoiImageActionCreator
import app.mapper.LatLngEntityMapper
import app.navigation2.RoutePresenter
import app.poi.model.PointShowingNavigationDetails
import app.poi.model.ShowingPoiDetails
import app.res.AppComponent
import app.res.StringResources
import app.routing.DeleteSavedPlaceActionCreator
import app.routing.GetSavedPlacesActionCreator
import app.routing.SavedPlacesViewModel
import app.settings4.TasterActor
import app.store.ConfigState
import app.store.ContributionsStore
import app.store.DeviceStateProvider
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.NavigationStateProvider
import app.store.PoiDetailsState
import app.store.PoiReviewView
import app.store.SavedPlacesStateHolder
import app.store.TasterStateProvider
import app.store.UserSessionState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiFieldEntity
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import ir.obredex.domain.entity.poi.PoiReview
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity
import ir.obredex.domain.entity.savedplaces.toSavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState

/**
 * View model of the POI sheet (preview and details). It reads the POI store on each store event
 * and turns user actions into actor calls. Actions that need an account post a login point
 * instead when the user is logged out. Registered with flux on creation, unregistered in
 * onCleared.
 */
class PoiBottomSheetViewModel(
    private val application: Application,
    private val flux: AppComponent,
    private val distanceFormatter: DistanceFormatter,
    stringMapper: StringResolver,
    private val poiActor: PoiActor,
    private val poiStore: PoiDetailsState,
    private val poiProductMenuAction: PoiProductMenuAction,
    private val profileActor: ProfileActor,
    poiReviewStore: PoiReviewView,
    uploadImageStore: NavigationStateProvider,
    contributionsStore: ContributionsStore,
    private val analyticsManager: NavigationRepositories,
    latLngEntityMapper: LatLngEntityMapper,
    private val userStore: UserSessionState,
    private val missingPlacePresenter: MissingPlacePresenter,
    private val poiImageActionCreator: PoiImageActionCreator,
    private val imageUploadActionCreator: ImageUploadActionCreator,
    private val appNavigationActions: AppNavigationActions,
    private val deviceStateStore: DeviceStateProvider,
    private val configStore: ConfigState,
    private val locationStore: NavigationLocationSource,
    private val routePresenter: RoutePresenter,
    private val deleteSavedPlaceActionCreator: DeleteSavedPlaceActionCreator,
    private val savedPlacesStore: SavedPlacesStateHolder,
    getSavedPlacesActionCreator: GetSavedPlacesActionCreator,
    private val savedPlacesActor: SavedPlacesViewModel,
    contributionsViewModel: ContributionsViewModel,
    private val poiReviewActor: PoiReviewActor,
    private val poiQuestionAction: PoiQuestionAction,
    private val poiPostsStore: PoiPostsStore,
    private val galleryActionCreator: GalleryActionCreator,
    private val appNavigationStore: AppStateSource,
    analyticsManager2: NavigationRepositories,
    private val historyPlaceManager: HistoryPlaceManager,
    private val poiFacilitiesActor: PoiFacilitiesActor,
    private val tasterActor: TasterActor,
    tasterStore: TasterStateProvider,
) : BaseViewModel(stringMapper), MapEventHandler {

    // Passed to openPoiDetails, onPoiClicked and confirmRoute, and disposed in onCleared, so that
    // work ends with this view model.
    private val disposables = CompositeDisposable()

    // Set only by publishPoi, together with poiItems.
    private val poiDetails = MutableLiveData<ShowingPoiDetails>()
    private val poiItems = MutableLiveData<List<PoiSectionItem>>()
    // Fires in onDetailsReceived after the list has been rebuilt with the details.
    private val summaryLoaded = SingleLiveEvent<Unit>()
    // Fires on change code 1, when a POI is newly shown.
    private val scrollToTop = SingleLiveEvent<Unit>()
    // Carries a fresh details snapshot after review feedback changes (codes 36, 37 and 38).
    private val reviewFeedbackChanged = SingleLiveEvent<ShowingPoiDetails>()
    // Fires on change code 9, together with loading being turned off.
    private val loadingError = SingleLiveEvent<Unit>()
    private val openLink = SingleLiveEvent<String>()
    private val openLinkInApp = SingleLiveEvent<String>()
    private val dynamicAction = SingleLiveEvent<DynamicAction>()
    // The first value is the POI id and the second the phone number.
    private val phoneCall = SingleLiveEvent<Pair<String, String>>()
    // Carries the LoginPoint of the action that was refused because the user was logged out.
    private val loginRequest = SingleLiveEvent<Int>()
    private val editRequest = SingleLiveEvent<Unit>()
    // The first value is the POI name, or empty without a POI; the second is the share text.
    private val shareEvent = SingleLiveEvent<Pair<String, String>>()
    // Set before the permission and GPS checks, so the destination is known when the user has to
    // grant one of them first.
    private val pendingDestination = SingleLiveEvent<RoutingPointEntity>()
    private val locationPermission = SingleLiveEvent<Boolean>()
    private val locationSetting = SingleLiveEvent<Boolean>()
    // True from change code 42 until code 8 or code 9 arrives.
    private val loading = MutableLiveData<Boolean>()
    private val toast = SingleLiveEvent<String>()
    private val snackbar = SingleLiveEvent<String>()
    private val sharedMessage = SingleLiveEvent<String>()
    private val errorMessage = SingleLiveEvent<String>()
    private val errorSnackbar = SingleLiveEvent<String>()
    private val copyText = SingleLiveEvent<String>()
    private val reportReview = SingleLiveEvent<PoiReview>()
    private val deleteReviewConfirm = SingleLiveEvent<PoiReview>()
    private val savedState = MutableLiveData<Boolean>()

    /**
     * Layout state of the details list, kept while the fragment's view is recreated.
     */
    private var scrollState: Parcelable? = null

    /**
     * Set while a dynamic question answer is being sent; the question item then shows loading.
     */
    private var isAnswerSubmitting = false

    val poiDetailsLiveData: LiveData<ShowingPoiDetails>
        get() = poiDetails
    val poiItemsLiveData: LiveData<List<PoiSectionItem>>
        get() = poiItems
    // Emits summaryLoaded, that is, once each time details arrive.
    val eventsLiveData: LiveData<Unit>
        get() = summaryLoaded
    // Emits scrollToTop, fired when a new POI is shown.
    val messageLiveData: LiveData<Unit>
        get() = scrollToTop
    // Emits reviewFeedbackChanged, the details after a review feedback change.
    val poiRouteLiveData: LiveData<ShowingPoiDetails>
        get() = reviewFeedbackChanged
    // Emits loadingError, fired when loading the details fails.
    val poiNameLiveData: LiveData<Unit>
        get() = loadingError
    val openBrowserLiveData: LiveData<String>
        get() = openLink
    val openChromeTabLiveData: LiveData<String>
        get() = openLinkInApp
    val dynamicActionLiveData: LiveData<DynamicAction>
        get() = dynamicAction
    val callLiveData: LiveData<Pair<String, String>>
        get() = phoneCall
    // Emits loginRequest, carrying a LoginPoint value.
    val errorCodeLiveData: LiveData<Int>
        get() = loginRequest
    val navigationLiveData: LiveData<Unit>
        get() = editRequest
    // Emits shareEvent, carrying the POI name and the share text.
    val openUserProfileLiveData: LiveData<Pair<String, String>>
        get() = shareEvent
    val routingPointLiveData: LiveData<RoutingPointEntity>
        get() = pendingDestination
    // Emits locationPermission: true when routing needs the location permission.
    val savedPlaceLiveData: LiveData<Boolean>
        get() = locationPermission
    // Emits locationSetting: true when routing needs GPS to be turned on.
    val savedStateLiveData: LiveData<Boolean>
        get() = locationSetting
    val loadingLiveData: LiveData<Boolean>
        get() = loading
    // Emits toast, the message that comes with an accepted answer.
    val phoneLiveData: LiveData<String>
        get() = toast
    // Emits snackbar.
    val shareTextLiveData: LiveData<String>
        get() = snackbar
    // Emits sharedMessage.
    val openPoiLiveData: LiveData<String>
        get() = sharedMessage
    // Emits errorMessage, set on change code 4.
    val editReviewState: LiveData<String>
        get() = errorMessage
    // Emits errorSnackbar, set when an answer or review feedback fails.
    val poiTitleLiveData: LiveData<String>
        get() = errorSnackbar
    val copyTextLiveData: LiveData<String>
        get() = copyText
    val writeReviewLiveData: LiveData<PoiReview>
        get() = reportReview
    val editReviewLiveData: LiveData<PoiReview>
        get() = deleteReviewConfirm

    /**
     * Whether the shown POI is among the saved places.
     */
    val showReviewsLiveData: LiveData<Boolean>
        get() = savedState

    // The sheet is filled from whatever the store already holds, without waiting for a first store
    // event; savedState is set the same way.
    init {
        flux.register(this)
        publishPoi()
        updateSavedState()
    }

    private fun currentPoi(): PoiEntity? = poiStore.poi

    // A null answer counts as logged out.
    private fun isLoggedIn(): Boolean = userStore.isLoggedIn() == true

    /**
     * Runs the action when the user is logged in; otherwise asks for a login from that point.
     */
    private inline fun requireLogin(loginPoint: Int, action: () -> Unit) {
        // When the user is logged out, the action is dropped, not queued, so the user has to tap
        // again after logging in.
        if (isLoggedIn()) action() else loginRequest.value = loginPoint
    }

    // The navigation detail supplies the formatted duration and distance. Its destination title
    // falls back to the POI's name.
    private fun navigationDetails(): PointShowingNavigationDetails? {
        val detail = poiStore.navigationDetail ?: return null
        val poi = currentPoi()
        // Details computed for another POI are not shown.
        if (poi == null || detail.poiId != poi.id) return null
        return PointShowingNavigationDetails(
            TimeFormatter.formatDuration(application, detail.duration),
            distanceFormatter.formatDistance(detail.distance).toString(),
            detail.destinationTitle ?: poi.name,
            poi.address
        )
    }

    // A new snapshot is built on every call, read from the store at that moment.
    private fun showingDetails(): ShowingPoiDetails =
        ShowingPoiDetails(currentPoi(), navigationDetails())

    /**
     * The sections of the POI page, top to bottom. A tab's section starts with a TextItem that
     * carries its anchor id, so the tabs built by buildTabs find their rows.
     */
    private fun buildItems(details: ShowingPoiDetails): List<PoiSectionItem> {
        // Without a POI the list is empty.
        val poi = details.poiEntity ?: return emptyList()
        val items = mutableListOf<PoiSectionItem>()
        // The photos row: a place without photos shows its empty view with the upload button.
        items.add(PoiSummaryItem(poi))
        items.add(PoiInfoItem(details))
        items.add(PoiDestinationDetailsItem(details))
        // PoiRatingItem is added only when the POI has working hours set.
        if (poi.workingHours != null) {
            items.add(PoiRatingItem(details))
        }
        poi.ptInfo?.let { items.add(PtInfoItem(it)) }
        // An empty traits list adds no row.
        poi.poiTraits?.takeIf { it.isNotEmpty() }?.let { items.add(PoiTraitsItem(it)) }
        // Preview POIs stop here. Example: a preview without working hours, ptInfo or traits shows
        // just the summary, info and destination rows.
        if (poi !is PoiEntity.Details) return items

        // buildTabs tests the same conditions as the anchor TextItems below. When a condition
        // changes in one place, it has to change in the other too, or a tab is left without its
        // row.
        val tabs = buildTabs(poi)
        if (tabs.isNotEmpty()) {
            items.add(PoiTabsItem(tabs))
        }
        // One field row per server row, in the order the server sends them.
        poi.poiRowEntities?.forEach { items.add(PoiFieldItem(it)) }
        if (poi.summaryFacilities != null) {
            items.add(FacilitiesItem(poi))
        }
        if (poi.chart != null) {
            items.add(ChartItem(details))
        }
        poi.dynamicQuestion?.let {
            // The item gets state 1 while an answer is being sent and state 2 otherwise.
            items.add(DynamicQuestionItem(it, if (isAnswerSubmitting) 1 else 2))
        }
        // This matches buildTabs' taster condition. The anchor is added even when there are no
        // widgets and so no TasterItem follows.
        if (poi.taster?.tab?.title != null) {
            items.add(TextItem(TAB_TASTER))
            poi.widgets?.let { items.add(TasterItem(it)) }
        }
        poi.postsPreviewDetail?.let {
            // The anchor is added only with a tab title, as in buildTabs, but the preview item
            // below is added either way.
            if (it.tabTitle != null) {
                items.add(TextItem(TAB_POSTS))
            }
            // The last flag is true only while previews are null and isVerified is false.
            items.add(
                PoiPostsPreviewViewItem(
                    it,
                    poiStore.postPreviews ?: emptyList(),
                    poiStore.isVerified,
                    poiStore.postPreviews == null && !poiStore.isVerified
                )
            )
        }
        // The same condition as the reviews tab in buildTabs.
        if (poi.topReviews != null || poi.reviewsOverview != null) {
            items.add(TextItem(TAB_REVIEWS))
            items.add(ReviewsItem(details))
            items.add(GoogleRateItem(details))
        }
        val userAccount = userStore.getUserAccount()
        // The Q&A row needs both the server's questionAnswer and a user account.
        if (poi.questionAnswer != null && userAccount != null) {
            items.add(PoiQuestionAnswerViewItem(poi, userAccount))
        }
        // Recommendations always come last, one row each.
        poiStore.poiExtra?.poiRecommendations?.forEach { items.add(RecommendItem(it)) }
        return items
    }

    private fun publishPoi() {
        val details = showingDetails()
        poiDetails.value = details
        // poiDetails is set before poiItems, and both come from the same snapshot.
        poiItems.value = buildItems(details)
    }

    private fun updateSavedState() {
        // Without a POI, savedState keeps its previous value. The lookup is made by the POI's id.
        currentPoi()?.let { poi ->
            savedState.value = savedPlacesStore.findSavedPlaceByName(poi.id) != null
        }
    }

    // Turns loading off and republishes. History and the posts preview are handled only when the
    // POI is a full Details entity.
    private fun onDetailsReceived() {
        loading.value = false
        publishPoi()
        summaryLoaded.value = Unit
        val poi = currentPoi() as? PoiEntity.Details ?: return
        historyPlaceManager.addPoiEntity(poi)
        if (poi.postsPreviewDetail != null) {
            // The posts preview is requested only when the POI has that section.
            poiPostsStore.loadPostsPreview(poi.id)
        }
    }

    // Change codes not listed below are ignored.
    private fun onPoiStoreChanged(changeType: Int) {
        when (changeType) {
            1 -> {
                // A newly shown POI must not inherit the previous POI's submitting state.
                isAnswerSubmitting = false
                publishPoi()
                updateSavedState()
                scrollToTop.value = Unit
            }
            // These codes only rebuild the list from the store.
            2, 3, 7, 20, 28, 33, 48, 49, 50 -> publishPoi()
            // Only the message is shown; the list is not rebuilt.
            4 -> errorMessage.value = stringMapper.errorMessage(poiStore.error)
            8 -> onDetailsReceived()
            9 -> {
                loading.value = false
                loadingError.value = Unit
            }
            // The answer was accepted. A toast is shown only when the store holds a message.
            26 -> {
                isAnswerSubmitting = false
                publishPoi()
                poiStore.questionAndMessage?.message?.let { toast.value = it }
            }
            // The answer failed. The question row leaves its loading state and the error is shown.
            27 -> {
                isAnswerSubmitting = false
                publishPoi()
                errorSnackbar.value = stringMapper.errorMessage(poiStore.error)
            }
            // The list is rebuilt first, so the snapshot emitted after it matches what is shown.
            36, 38 -> {
                publishPoi()
                reviewFeedbackChanged.value = showingDetails()
            }
            37 -> {
                publishPoi()
                reviewFeedbackChanged.value = showingDetails()
                errorSnackbar.value = stringMapper.errorMessage(poiStore.error)
            }
            // Loading starts; codes 8 and 9 turn it off.
            42 -> loading.value = true
        }
    }

    // first is the store's id and second is its change code. Events from other stores are ignored.
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            2000 -> onPoiStoreChanged(storeChangeEvent.second)
            // Saved places store: a place was added or removed.
            100 -> updateSavedState()
        }
    }

    // Unregistering first means no store event reaches this view model after it is cleared.
    override fun onCleared() {
        flux.unregister(this)
        disposables.dispose()
        super.onCleared()
    }

    // Also true when no POI is shown, since null is not a Details.
    fun isPreviewOnly(): Boolean = currentPoi() !is PoiEntity.Details

    /**
     * One tab per section the details hold, in list order: taster, posts, reviews. The anchor ids
     * are the section names; titles come from the server where it sends one.
     */
    fun buildTabs(poi: PoiEntity.Details): List<PoiDynamicTabInfo> {
        val tabs = mutableListOf<PoiDynamicTabInfo>()
        // A taster tab needs a server title; its icon is passed along with it.
        poi.taster?.tab?.let { tab ->
            tab.title?.let { tabs.add(PoiDynamicTabInfo(it, TAB_TASTER, tab.icon)) }
        }
        poi.postsPreviewDetail?.tabTitle?.let {
            tabs.add(PoiDynamicTabInfo(it, TAB_POSTS))
        }
        // The reviews title comes from the app's strings, not from the server.
        if (poi.topReviews != null || poi.reviewsOverview != null) {
            tabs.add(PoiDynamicTabInfo(stringMapper.getString(StringResources.poi_reviews_title), TAB_REVIEWS))
        }
        return tabs
    }

    // Null until saveScrollState has been called.
    fun saveInstanceState(): Parcelable? = scrollState

    fun saveScrollState(state: Parcelable?) {
        scrollState = state
    }

    /**
     * A taster media item was tapped at this position; the taster opens on it.
     */
    fun saveRecyclerPosition(position: Int) {
        // The taster opens at the tapped position; without a POI nothing happens.
        val poi = currentPoi() ?: return
        tasterActor.openMediaFromPoi(poi.id, position)
    }

    fun goBack() {
        poiActor.onBackPressed()
    }

    /**
     * Header tapped while the details are expanded: back to the preview.
     */
    fun onClose() {
        poiActor.onBackToPoiPreview()
    }

    /**
     * Header tapped while the sheet shows the preview: the details open.
     */
    fun onShareClick() {
        openDetailsFromPreview()
    }

    /**
     * The sheet's state (set by the app as well as dragged): expanded opens the details. A hidden
     * sheet is no dismissal here: the sheet's view model reports a user's swipe itself, and the app
     * hides the sheet when another screen (the category picker) takes over.
     */
    fun onSheetAction(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> openDetailsFromPreview()
        }
    }

    private fun openDetailsFromPreview() {
        val poi = currentPoi() ?: return
        // The check applies only in the preview state. Example: an STATE_EXPANDED reported while
        // the details are already showing fetches nothing again.
        if (appNavigationStore.getCurrentStateItem().state != AppState.PoiBottomSheetPreview) return
        // The current saved flag travels with the request; a null savedState counts as not saved.
        poiActor.openPoiDetails(poi, locationStore.location, disposables, savedState.value == true)
    }

    /**
     * Asks for the details again, after a failed load.
     */
    fun onMoreDetailsClick() {
        val poi = currentPoi() ?: return
        // The request is rebuilt from the id, location and name alone, so details loaded earlier
        // are not reused. Unlike openDetailsFromPreview, there is no state check here.
        poiActor.openPoiDetails(
            PoiEntity.Preview.fromIdPointName(poi.id, poi.location, poi.name),
            locationStore.location,
            disposables,
            savedState.value == true
        )
    }

    fun onInlineIconClick(icon: InlineIcon) {
        // An icon without a click action does nothing.
        icon.clickAction?.let { dynamicAction.value = it }
    }

    /**
     * The last page stands for the rest of the photos when the POI has more: it opens the gallery.
     */
    fun onImagePagerClicked(startIndex: Int) {
        val poi = currentPoi() ?: return
        val images = poi.images ?: return
        // Example: with 5 images and hasMoreImages true, page 4 opens the gallery and pages 0 to 3
        // open the image viewer. With hasMoreImages false or null, every page opens the viewer.
        if (poi.hasMoreImages == true && startIndex >= images.size - 1) {
            galleryActionCreator.openGallery(poi.id)
        } else {
            poiImageActionCreator.imageClicked(images, startIndex)
        }
    }

    fun onImagePickerClicked() {
        val poi = currentPoi() ?: return
        requireLogin(LoginPoint.POI_IMAGE) {
            imageUploadActionCreator.openPoiAddImage(poi.id)
        }
    }

    fun onRowItemClicked(item: PoiFieldEntity) {
        val poi = currentPoi() ?: return
        when (item.action) {
            // Calling and copying use actionData and fall back to the row's text. The link actions
            // do nothing when actionData is null.
            PoiFieldEntity.ACTION_CALLABLE -> onPhoneClick(item.actionData ?: item.text)
            PoiFieldEntity.ACTION_OPEN_LINK -> item.actionData?.let { openLink.value = it }
            PoiFieldEntity.ACTION_OPEN_CHROME_TAB_LINK -> item.actionData?.let { openLinkInApp.value = it }
            PoiFieldEntity.ACTION_COPY -> copyText.value = item.actionData ?: item.text
            PoiFieldEntity.ACTION_MENU_VIEW -> poiProductMenuAction.openProductMenu(poi.id)
            // Editing, edit-or-delete and reporting all lead to the same editRequest once the user
            // is logged in.
            PoiFieldEntity.ACTION_EDIT_VIEW,
            PoiFieldEntity.ACTION_EDIT_DELETE_VIEW,
            PoiFieldEntity.ACTION_REPORT_VIEW -> requireLogin(LoginPoint.POI_EDIT) {
                editRequest.value = Unit
            }
        }
    }

    /**
     * Opens the place editor for the shown POI, at its location.
     */
    fun editPoiLocation() {
        val poi = currentPoi() ?: return
        // A POI without a location passes null. The login state is handed over instead of being
        // required here.
        missingPlacePresenter.onEditLocationPicked(
            poi.id,
            poi.location?.pointToEntity(),
            null,
            false,
            isLoggedIn()
        )
    }

    fun stopTripsClicked() {
        poiActor.onShowAllPtTripTimings()
    }

    fun onShowAllPostsClicked() {
        val poi = currentPoi() ?: return
        poiPostsStore.openListing(poi.id)
    }

    fun retryPoiPostsPreview() {
        val poi = currentPoi() ?: return
        poiPostsStore.loadPostsPreview(poi.id)
    }

    fun onPoiPostPreviewClicked(url: String, expireToken: String?) {
        openLinkInApp.value = url
    }

    fun onShowAllCommentsClicked() {
        appNavigationActions.openAppState(AppState.ShowReviews)
    }

    fun onClickOpenAllReviewsOfSource(label: String, source: String) {
        appNavigationActions.openAppState(AppState.ShowReviews)
    }

    fun onAddCommentClicked(rating: Float) {
        val poi = currentPoi() ?: return
        requireLogin(LoginPoint.POI_REVIEW) {
            // The user's earlier review is reused with the new rating. The draft is null for a
            // preview POI or when the user has no review yet.
            val draft = (poi as? PoiEntity.Details)?.userReview?.copy(rate = rating)
            poiReviewActor.goToSubmitReviewWithPoi(poi, null, draft)
        }
    }

    fun onReviewImageClicked(images: List<ImageEntity>, startIndex: Int) {
        poiImageActionCreator.selectReviewImages(images, startIndex)
    }

    fun onDeleteReviewClicked(review: PoiReview) {
        // This only asks for confirmation; deletion happens in likeReview.
        deleteReviewConfirm.value = review
    }

    /**
     * The user confirmed deleting this review.
     */
    fun likeReview(review: PoiReview) {
        // Called once the user confirms, and deletes the review by its id.
        poiReviewActor.deleteReview(review.id)
    }

    fun onLikeReviewClicked(review: PoiReview) {
        // A review without feedback data ignores the tap, before any login check.
        val feedback = review.feedbackEntity ?: return
        requireLogin(LoginPoint.POI_REVIEW) {
            poiReviewActor.likeReview(feedback, review.id)
        }
    }

    fun onDislikeReviewClicked(review: PoiReview) {
        val feedback = review.feedbackEntity ?: return
        requireLogin(LoginPoint.POI_REVIEW) {
            poiReviewActor.dislikeReview(feedback, review.id)
        }
    }

    fun onReviewProfileClicked(profile: ProfileSummaryEntity) {
        // The profile's own click action takes precedence over opening the general profile.
        val action = profile.clickAction
        if (action != null) {
            dynamicAction.value = action
        } else {
            profileActor.openGeneralProfile(profile.id)
        }
    }

    fun onSubmitAnswer(questionId: String, answer: String) {
        val poi = currentPoi() ?: return
        // Setting the flag and republishing before sending makes the question row show loading at
        // once. Store codes 1, 26 and 27 clear it.
        isAnswerSubmitting = true
        publishPoi()
        poiActor.submitQuestionAnswer(poi.id, questionId, answer)
    }

    fun onShowMoreFacilitiesClicked() {
        val poi = currentPoi() ?: return
        poiFacilitiesActor.openPoiFacilities(poi.id)
    }

    fun onSubmitQuestionClicked(question: String) {
        val poi = currentPoi() ?: return
        requireLogin(LoginPoint.POI_SUBMIT_QUESTION) {
            poiQuestionAction.submitQuestion(poi.id, question)
        }
    }

    fun onAnswerToQuestionClicked(question: PoiQuestionEntity) {
        // This works without a shown POI; the question carries everything needed.
        requireLogin(LoginPoint.POI_SUBMIT_ANSWER) {
            poiQuestionAction.openSubmitAnswer(question)
        }
    }

    fun onSeeQuestionsClicked(terms: String) {
        val poi = currentPoi() ?: return
        poiQuestionAction.openQuestions(poi.id)
    }

    fun onSeeQuestionDetailClicked(question: PoiQuestionEntity) {
        poiQuestionAction.openQuestionDetail(question)
    }

    fun onPoiExtraClicked(item: PoiRecommendEntity) {
        // A recommendation is opened like any POI click, with the current location.
        poiActor.onPoiClicked(PoiClickActionMeta(item, locationStore.location), disposables)
    }

    fun onPoiChartBarClicked() {
        // The chart bar, the drop-down and the page change all log the same event with the POI id.
        currentPoi()?.let { analyticsManager.logSearch(it.id) }
    }

    fun onPoiChartDropDownClicked() {
        currentPoi()?.let { analyticsManager.logSearch(it.id) }
    }

    fun onPoiChartPageChanged() {
        currentPoi()?.let { analyticsManager.logSearch(it.id) }
    }

    fun onPhoneClick(phone: String) {
        val poi = currentPoi() ?: return
        // The pair carries the POI id first, then the number.
        phoneCall.value = Pair(poi.id, phone)
    }

    /**
     * Sets the POI as the pending destination, then asks for the location permission or for the
     * location setting when either is missing; with both, routes to it from the user's location.
     * The sheet's own navigate button passes no target (the POI is the destination).
     */
    fun onRouteClick(target: LatLngEntity?) {
        // target is used only when no POI is shown, and in that case it must not be null.
        val destination = currentPoi()?.toRoutingPointEntity()
            ?: RoutingPointEntity.GeoPoint(target!!, null)
        pendingDestination.value = destination
        // The permission is checked against the application context, so the result does not depend
        // on the fragment.
        val granted = ContextCompat.checkSelfPermission(
            application,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            locationPermission.value = true
        } else if (!deviceStateStore.isGpsEnabled()) {
            locationSetting.value = true
        } else {
            // No origin: the route waits for the user's location, as the main screen's routing does.
            routePresenter.confirmRoute(
                RoutingDataEntity.withVoiceConfig(
                    null, destination, null, null, configStore.voiceConfig, locationStore.latestPointsWithBearing
                ),
                disposables
            )
        }
    }

    /**
     * Removes the POI from the saved places when it is there; otherwise opens the category picker
     * for it (under its id and name, as the explore feed saves a POI).
     */
    fun toggleSavedPlace() {
        val poi = currentPoi() ?: return
        // The saved place is looked up by the POI's id, as in updateSavedState.
        val saved = savedPlacesStore.findSavedPlaceByName(poi.id)
        if (saved != null) {
            deleteSavedPlaceActionCreator.deletePlace(saved)
        } else {
            // A POI without a location cannot be saved, and the tap does nothing.
            if (poi.location == null) return
            savedPlacesActor.onCategorySelected(poi.toSavedPlaceEntity())
        }
    }

    fun sharePoi(text: String) {
        // Without a POI the share still fires, with an empty name.
        shareEvent.value = Pair(currentPoi()?.name ?: "", text)
    }

    /**
     * The options' menu button: the POI's product menu opens.
     */
    fun onCallClick() {
        // This opens the same product menu as a row with ACTION_MENU_VIEW.
        val poi = currentPoi() ?: return
        poiProductMenuAction.openProductMenu(poi.id)
    }

    companion object {
        /**
         * These strings are the anchor ids shared by buildItems' TextItems and the tabs from
         * buildTabs.
         */
        const val TAB_TASTER = "taster"
        const val TAB_POSTS = "posts"
        const val TAB_REVIEWS = "reviews"
    }
}
