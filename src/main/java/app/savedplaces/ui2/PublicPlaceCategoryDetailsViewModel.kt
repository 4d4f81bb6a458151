/*
 * Turns the public place category store's state into LiveData for a category details screen: a
 * header, the place list, the bookmark button state and a loading error, plus one-shot events for
 * toasts, routing points, result codes and action clicks. The view model registers with the
 * component in init and unregisters in onCleared. While registered, store changes arrive in
 * handleEvent as an IntPair whose first value picks a handler and whose second value picks which
 * parts of publicPlaceCategoryDetailsStore.state are re-read. User clicks are logged through the
 * analytics manager and then handed to the matching actor. The place list is filled lazily, on the
 * first call to getPlacesLiveData.
 */
package app.savedplaces.ui2

import action.savedplaces.PublicPlaceCategoryDetailsActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.factory3.DynamiteActionItem
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import io.reactivex.disposables.CompositeDisposable
import app.domain.PoiActor
import app.factory3.DynamiteCallActionItem
import app.factory3.DynamiteNavigationActionItem
import app.geo.StringResolver
import app.listing.ListItem
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.login.ProfileActor
import app.map.ImageUploadActionCreator
import app.telrarex.BehaviorContract
import app.telrarex.SavedPlaceBehavior
import app.camera.CameraActions
import app.navigation2.NavigationStateActions
import app.navigation2.RoutingActions
import app.res.AppComponent
import app.res.StringResources
import app.routing.SavedPlacesViewModel
import app.savedplaces.items.SavedPlaceItem2
import app.savedplaces.items.SavedPlaceItem3
import app.store.ConfigState
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.NavigationRouteStore
import app.store.PublicPlaceCategoryStateHolder
import app.store.UserSessionState
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.LoadingErrorTypeHelper
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class PublicPlaceCategoryDetailsViewModel(
    private val flux: AppComponent,
    private val publicPlaceCategoryDetailsActor: PublicPlaceCategoryDetailsActor,
    private val publicPlaceCategoryDetailsStore: PublicPlaceCategoryStateHolder,
    private val appNavigationActor: AppNavigationActions,
    private val stringMapper: StringResolver,
    private val appConfigStore: ConfigState,
    private val navigationRouteStore: NavigationRouteStore,
    private val userAccountStore: UserSessionState,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val uploadImageActor: ImageUploadActionCreator,
    private val profileActor: ProfileActor,
    private val poiActor: PoiActor,
    private val savedPlacesActionCreator: SavedPlacesViewModel,
    private val navigationStateActor: NavigationStateActions,
    private val cameraActionCreator: CameraActions,
    private val locationStore: NavigationLocationSource,
    private val routingOriginDestinationActor: RoutingActions,
) : ViewModel(), MapEventHandler, BehaviorContract {

    /**
     * Set only when a user who is not premium taps add image, and overwritten on each such tap;
     * handleAddImageResult checks isInitialized before reading it.
     */
    lateinit var tempSavedPlaceEntityForAddImage: SavedPlaceEntity
    private val sideEffects = CompositeDisposable()

    private val loadingErrorType = MutableLiveData<LoadingErrorTypeEntity>()
    private val placeDetails = MutableLiveData<PublicPlaceCategoryDetailsHeaderSectionItem>()
    /**
     * Written only by updatePlaceList and handed out through placesLazy, so the first
     * getPlacesLiveData call is what fills it.
     */
    private val placeList = MutableLiveData<List<ListItem>>()

    // Loads the current store state the first time the places are requested
    private val placesLazy = lazy { initAndGetPlaces() }

    private val bookmarkState = MutableLiveData<PublicPlaceCategoryDetailsBookmarkStateItem>()
    private val pairResult = SingleLiveEvent<Pair<String, String>>()
    /**
     * Single-shot events for the screen, so a value such as a toast or routing point is delivered
     * as one event rather than kept as lasting state.
     */
    private val routingPoint = SingleLiveEvent<RoutingPointEntity>()
    private val resultCode = SingleLiveEvent<Int>()
    private val toastMessage = SingleLiveEvent<String>()
    private val categoryAction = SingleLiveEvent<Pair<DynamiteActionItem, String>>()

    /**
     * Receives this view model, whose contract properties at the end of the class return the
     * injected actors and stores; itemClicked opens places through it.
     */
    private val storeListener =
        SavedPlaceBehavior.NavigateToSavedPlaceBehavior(this)


    init {
        // Must pair with unregister in onCleared, or the component would keep calling handleEvent
        // on a cleared view model.
        flux.register(this)
    }

    private fun bookmarkLabel(isBookmarked: Boolean): String {
        return if (isBookmarked) {
            stringMapper.getString(StringResources.bookmarkedLabel)
        } else {
            stringMapper.getString(StringResources.notBookmarkedLabel)
        }
    }

    /**
     * Because it runs inside lazy, the full state update happens once; later getPlacesLiveData
     * calls return the same placeList without reloading.
     */
    private fun initAndGetPlaces(): MutableLiveData<List<ListItem>> {
        onInitialLoad()
        return placeList
    }

    private fun onInitialLoad() {
        updateAllStates()
    }

    /**
     * Codes other than 8500 and 2300 are ignored. For example, IntPair(8500, 4) goes to
     * handleLoadingState and refreshes only the error state.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            8500 -> {
                handleLoadingState(storeChangeEvent.second)
            }

            2300 -> {
                handleAddImageResult(storeChangeEvent.second)
            }
        }
    }

    private fun handleLoadingState(loadingState: Int) {
        // States 1 to 3 refresh error, list and bookmark in the same order as updateAllStates; 4
        // refreshes only the error, 5 only the bookmark, 6 the bookmark plus a toast, and any
        // other value does nothing.
        when (loadingState) {
            1,
            2,
            3 -> {
                updateErrorState()
                updatePlaceList()
                updateBookmarkState()
            }

            4 -> {
                updateErrorState()
            }

            5 -> {
                updateBookmarkState()
            }

            6 -> {
                updateBookmarkState()
                // Needs the store's error to be set when state 6 arrives; a null error throws
                // here.
                toastMessage.value =
                    stringMapper.errorMessage(publicPlaceCategoryDetailsStore.state.error!!)
            }
        }
    }

    private fun handleAddImageResult(result: Int) {
        // Repeats the add-image tap only when result is 8, retryCount is 1024 and an earlier
        // blocked tap stored an entity. The repeat checks isPremium again, so a user who is still
        // not premium just gets result code 1024 again.
        if (result == 8 && userAccountStore.retryCount == 1024 && ::tempSavedPlaceEntityForAddImage.isInitialized) {
            onAddNewImageClicked(tempSavedPlaceEntityForAddImage)
        }
    }

    private fun updateBookmarkState() {
        // With no category shown it returns before writing, so observers keep the previous
        // bookmark value.
        val category = publicPlaceCategoryDetailsStore.state.showingCategory ?: return
        val loadingState = publicPlaceCategoryDetailsStore.state.isBookmarkLoading
        val isBookmarked = category.isBookmarked
        val bookmarkLabel = bookmarkLabel(isBookmarked = isBookmarked)
        bookmarkState.value = PublicPlaceCategoryDetailsBookmarkStateItem(
            title = bookmarkLabel,
            isBookmarked = isBookmarked,
            isLoading = loadingState
        )
    }

    private fun updateErrorState() {
        // The helper builds the error type from both the stored error, which may be null, and the
        // loading flag.
        loadingErrorType.value = LoadingErrorTypeHelper.parse(
            e = publicPlaceCategoryDetailsStore.state.error,
            isLoading = publicPlaceCategoryDetailsStore.state.loading
        )
    }

    private fun updatePlaceList() {
        val category = publicPlaceCategoryDetailsStore.state.showingCategory ?: return
        // The author's imageUrl and fullName must be non-null, or building the header throws
        // before the list is updated.
        placeDetails.value = PublicPlaceCategoryDetailsHeaderSectionItem(
            title = category.name,
            count = stringMapper.formatString(StringResources.placesCountFormat, category.count),
            description = category.description,
            image = category.featuredImage,
            authorImage = category.author.imageUrl!!,
            authorName = category.author.fullName!!,
            authorId = category.author.id,
            publishTime = category.publishTime,
            publishedByMe = category.publishedByMe
        )
        placeList.value = category.places.map {
            // Places with a non-empty token get the richer item with add-image and action
            // callbacks; a null or empty token gives the simpler item, which only offers a click
            // and navigation.
            if (!it.token.isNullOrEmpty()) {
                SavedPlaceItem3(
                    savedPlaceEntity = it,
                    savedPlaceClickListener = ::itemClicked,
                    onAddImageClick = ::onAddNewImageClicked,
                    onActionClicked = { dynamiteActionItem ->
                        onActionItemClicked(
                            dynamiteActionItem,
                            it
                        )
                    },
                )
            } else {
                SavedPlaceItem2(
                    entity = it,
                    savedPlaceClickListener = ::itemClicked,
                    onNavigationClick = ::navigateToSavedPlace
                )
            }
        }
    }

    /**
     * Public so the screen can force a full refresh from the current store state without waiting
     * for a store event.
     */
    fun updateAllStates() {
        updateErrorState()
        updatePlaceList()
        updateBookmarkState()
    }

    fun getBookmarkStateLiveData(): LiveData<PublicPlaceCategoryDetailsBookmarkStateItem> {
        return bookmarkState
    }

    fun getPairLiveData(): LiveData<Pair<String, String>> {
        return pairResult
    }

    fun getPlaceDetailsLiveData(): LiveData<PublicPlaceCategoryDetailsHeaderSectionItem> {
        return placeDetails
    }

    fun getErrorLiveData(): LiveData<LoadingErrorTypeEntity> {
        return loadingErrorType
    }

    fun getResultCodeLiveData(): LiveData<Int> {
        return resultCode
    }

    fun getRoutingPointLiveData(): LiveData<RoutingPointEntity> {
        return routingPoint
    }

    fun getCategoryActionLiveData(): LiveData<Pair<DynamiteActionItem, String>> {
        return categoryAction
    }

    fun getPlacesLiveData(): LiveData<List<ListItem>> {
        return placesLazy.value
    }

    fun getToastMessageLiveData(): LiveData<String> {
        return toastMessage
    }

    /**
     * The POI id may be null when the place has no POI entity; it is logged as it is.
     */
    fun itemClicked(entity: SavedPlaceEntity) {
        mapAndroidAnalyticsManager.logAccessibility(
            entity.categoryId,
            entity.id,
            entity.poiEntity?.id
        )
        storeListener.openSavedPlace(entity)
    }

    fun navigateToSavedPlace(entity: SavedPlaceEntity) {
        mapAndroidAnalyticsManager.logExperimentDetail(
            entity.categoryId,
            entity.id,
            entity.poiEntity?.id
        )
        // The screen observes routingPoint to start routing to the place.
        routingPoint.value = entity.toRoutingPointEntity()
    }

    fun onActionItemClicked(actionItem: DynamiteActionItem, entity: SavedPlaceEntity) {
        // The event is emitted with the tag "category" for every action type before logging. Only
        // navigation and call actions are logged, and other actions only produce the event.
        categoryAction.value = Pair(actionItem, "category")
        when (actionItem) {
            is DynamiteNavigationActionItem -> {
                mapAndroidAnalyticsManager.logExperimentDetail(
                    entity.categoryId,
                    entity.id,
                    entity.poiEntity?.id
                )
            }

            is DynamiteCallActionItem -> {
                mapAndroidAnalyticsManager.logAccessibility(
                    entity.categoryId,
                    entity.id,
                    entity.poiEntity?.id
                )
            }

            else -> Unit
        }
    }

    /**
     * When the user is not premium, it logs false, emits result code 1024 and keeps the entity so
     * handleAddImageResult can repeat the tap. When the user is premium, it logs true and opens
     * add image, which requires a non-null token.
     */
    fun onAddNewImageClicked(entity: SavedPlaceEntity) {
        if (!userAccountStore.isPremium) {
            mapAndroidAnalyticsManager.logCrashFlag("category", entity.token, false)
            resultCode.value = 1024
            tempSavedPlaceEntityForAddImage = entity
        } else {
            mapAndroidAnalyticsManager.logCrashFlag("category", entity.token, true)
            uploadImageActor.openPoiAddImage(entity.token!!)
        }
    }

    fun onAuthorClicked(authorId: String) {
        profileActor.openGeneralProfile(authorId)
    }

    fun onNavigationBackClicked() {
        appNavigationActor.backPressed()
    }

    fun onBookmarkClicked() {
        // Requires a category to be shown. Only the toggled value is sent to the actor, and the
        // button changes only when the store later reports a bookmark state through handleEvent.
        val category = publicPlaceCategoryDetailsStore.state.showingCategory!!
        val categoryId = category.category.id
        val categoryName = category.category.name
        val categoryChangedBookmarkState = !category.isBookmarked
        mapAndroidAnalyticsManager.logErrorDetail(
            categoryId,
            categoryName,
            categoryChangedBookmarkState
        )
        publicPlaceCategoryDetailsActor.changeIsBookmarked(
            categoryId = categoryId,
            isBookmarked = categoryChangedBookmarkState
        )
    }

    fun refreshPlaceCategoryDetails() {
        // Re-sends the store's last request, which must be non-null.
        publicPlaceCategoryDetailsActor.retry(publicPlaceCategoryDetailsStore.state.request!!)
    }

    /**
     * These getters return the injected objects unchanged under the contract's property names; no
     * new instances are made.
     */
    override val cameraState: SavedPlacesViewModel get() = savedPlacesActionCreator

    override val mapController: PoiActor get() = poiActor

    override val router: NavigationLocationSource get() = locationStore

    override val selectedPlace: NavigationStateActions get() = navigationStateActor

    override val searchState: CameraActions get() = cameraActionCreator

    override fun onCleared() {
        super.onCleared()
        // Stops store events from reaching this view model after it is cleared.
        flux.unregister(this)
    }

    companion object

}
