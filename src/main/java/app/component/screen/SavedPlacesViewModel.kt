/*
 * Drives the saved-places list for the store's default category and turns list clicks into
 * navigation, image upload, analytics and one-shot view events. Construction registers with flux,
 * chooses a click behavior from the current app state and requests the category's places. Results
 * come back through handleEvent, which rebuilds the rows from SavedPlacesStateHolder and posts
 * them to placeItems. onActionItemClicked stores the clicked place in lastSavedPlaceItem, and
 * trackAction reads it back later. Route requests share compositeDisposable, which onCleared
 * disposes after unregistering from flux.
 */
package app.component.screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.CameraActions
import app.map.ImageUploadActionCreator
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiActor
import app.factory3.DynamiteActionItem
import app.factory3.DynamiteCallActionItem
import app.factory3.DynamiteNavigationActionItem
import app.inlineicon.InlineIcon
import app.livedata.SingleLiveEvent
import app.listing.ListItem
import app.telrarex.BehaviorContract
import app.telrarex.SavedPlaceBehavior
import app.navigation2.NavigationStateActions
import app.navigation2.RoutePresenter
import app.navigation2.RoutingActions
import app.res.AppComponent
import app.routing.GetSavedPlacesActionCreator
import app.routing.SavedPlacesViewModel as SavedPlacesActionCreator
import app.savedplaces.items.SavedPlaceCategoryItem
import app.savedplaces.items.SavedPlaceItem2
import app.savedplaces.items.SavedPlaceItem3
import app.mapper.LatLngEntityMapper
import app.history4.AppStateSource
import app.store.ConfigState
import app.store.DeviceStateProvider
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.RoutingDataSource
import app.store.SavedPlacesStateHolder
import app.store.UserSessionState
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState
import io.reactivex.disposables.CompositeDisposable

/**
 * The overrides below expose injected collaborators under the BehaviorContract and MapEventHandler
 * member names. cameraState is the SavedPlacesActionCreator alias, and it handles category edit,
 * add-place search and back navigation.
 */
class SavedPlacesViewModel(
    private val flux: AppComponent,
    private val appNavigationStore: AppStateSource,
    private val savedPlacesStore: SavedPlacesStateHolder,
    private val getSavedPlacesActionCreator: GetSavedPlacesActionCreator,
    private val navigationRouteStore: RoutingDataSource,
    private val appConfigStore: ConfigState,
    private val confirmDestinationActionCreator: RoutePresenter,
    private val latLngEntityMapper: LatLngEntityMapper,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val uploadImageActor: ImageUploadActionCreator,
    private val userAccountStore: UserSessionState,
    private val connectivityStateStore: DeviceStateProvider,
    private val poiActor: PoiActor,
    private val savedPlacesActionCreator: SavedPlacesActionCreator,
    private val navigationStateActor: NavigationStateActions,
    private val cameraActionCreator: CameraActions,
    private val locationStore: NavigationLocationSource,
    private val routingOriginDestinationActor: RoutingActions
) :
    ViewModel(), BehaviorContract, MapEventHandler {

    /**
     * Passed to confirmRoute, so route subscriptions end when onCleared disposes it.
     */
    val compositeDisposable = CompositeDisposable()
    override val cameraState = savedPlacesActionCreator
    override val mapController = poiActor
    override val router: NavigationLocationSource = locationStore
    override val selectedPlace = navigationStateActor
    override val searchState = cameraActionCreator

    /**
     * Assigned only in setupBehavior, and only for the two favorite app states. itemClicked reads
     * it, so reading it before either state has been seen throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var favoriteItemClickBehavior: SavedPlaceBehavior
    /**
     * Plain MutableLiveData keeps the latest list, so an observer that subscribes again still gets
     * the current rows.
     */
    private val savedPlaceItems = MutableLiveData<List<ListItem>>()
    val placeItems: LiveData<List<ListItem>>
        get() = savedPlaceItems
    private val messageLiveEvent = SingleLiveEvent<String>()
    val messageEvent: LiveData<String>
        get() = messageLiveEvent
    private val showPickerLiveEvent = SingleLiveEvent<Boolean>()
    val showPickerEvent: LiveData<Boolean>
        get() = showPickerLiveEvent
    private val errorCodeEvent = SingleLiveEvent<Int>()
    val errorCode: LiveData<Int>
        get() = errorCodeEvent
    private val toggleStateEvent = SingleLiveEvent<Boolean>()
    val toggleState: LiveData<Boolean>
        get() = toggleStateEvent
    private val selectedCategoryEvent = MutableLiveData<SavedPlaceCategoryEntity>()
    private val selectedCategory: LiveData<SavedPlaceCategoryEntity>
        get() = selectedCategoryEvent
    private val actionLiveEvent = SingleLiveEvent<Pair<DynamiteActionItem, String>>()
    val actionEvent: LiveData<Pair<DynamiteActionItem, String>>
        get() = actionLiveEvent
    private val dynamicActionEvent = SingleLiveEvent<DynamicAction>()
    val dynamicAction: LiveData<DynamicAction>
        get() = dynamicActionEvent

    /**
     * Written by onActionItemClicked and read by trackAction, so trackAction needs an earlier
     * action click.
     */
    private lateinit var lastSavedPlaceItem: SavedPlaceEntity

    /**
     * Registering first lets the store events caused by loadCategory reach handleEvent. The
     * behavior is chosen before any rows exist, because rows are built only inside handleEvent.
     */
    init {
        flux.register(this)
        setupBehavior(0)
        loadCategory()
    }

    private fun onPrimaryActionClick() {
        cameraState.onEditCategory()
    }

    private fun onToggleChanged(enabled: Boolean) {
        toggleStateEvent.postValue(enabled)
    }

    /**
     * Requires a non-null defaultCategory. The read runs in viewModelScope, so it is cancelled
     * when the ViewModel is cleared, and its result arrives later as a store event.
     */
    private fun loadCategory() {
        val category = savedPlacesStore.defaultCategory!!
        selectedCategoryEvent.postValue(category)
        getSavedPlacesActionCreator.readPlacesForCategory(category.id, viewModelScope)
    }

    /**
     * Unregistering stops further handleEvent calls once the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
        compositeDisposable.dispose()
    }

    /**
     * Picks the behavior from the app navigation store's current state. For example,
     * ShowFavoritePickForCategory selects ShowSavedPlaceBehavior. Any other state leaves the
     * earlier behavior in place.
     */
    private fun setupBehavior(state: Int) {
        when (appNavigationStore.getCurrentStateItem().state) {
            AppState.ShowFavoritePickForCategory -> favoriteItemClickBehavior =
                SavedPlaceBehavior.ShowSavedPlaceBehavior(this)
            AppState.ShowFavoriteListForCategory -> favoriteItemClickBehavior =
                SavedPlaceBehavior.NavigateToSavedPlaceBehavior(this)
            else -> Unit
        }
    }

    private fun itemClicked(savedPlaceType: SavedPlaceEntity) {
        favoriteItemClickBehavior.openSavedPlace(savedPlaceType)
    }

    /**
     * The category header always comes first and is followed by one row per place, so an empty
     * list yields only the header.
     */
    private fun buildListItems(recentPlaces: List<SavedPlaceEntity>): List<ListItem> {
        val items = mutableListOf<ListItem>()
        items.add(createCategoryItem())
        items.addAll(createPlaceItems(recentPlaces))
        return items
    }

    /**
     * Reads recentPlaces straight from the store, not from the list passed to buildListItems, and
     * throws if either store value is null.
     */
    private fun createCategoryItem() = SavedPlaceCategoryItem(
        savedPlacesStore.defaultCategory!!,
        findFirstImageUrl(savedPlacesStore.recentPlaces!!),
        this::onPrimaryActionClick,
        this::onToggleChanged
    )

    /**
     * Picks the first place whose POI has a non-empty image list and returns that list's first
     * `full` value. For places [A without images, B with images x and y], the result is x.full.
     * The result is null when no place has images.
     */
    private fun findFirstImageUrl(recentPlaces: List<SavedPlaceEntity>?): String? {
        return recentPlaces?.firstOrNull { !it.poiEntity?.images.isNullOrEmpty() }
            ?.let { it.poiEntity?.images?.firstOrNull()?.full }
    }

    /**
     * A null or empty token produces SavedPlaceItem2, which offers only open and navigate. Any
     * other token produces SavedPlaceItem3 with image and action callbacks. The action lambda
     * captures `item`, so each action stays tied to its own row.
     */
    private fun createPlaceItems(recentPlaces: List<SavedPlaceEntity>): List<ListItem> {
        return recentPlaces.map { item ->
            if (item.token.isNullOrEmpty()) {
                SavedPlaceItem2(
                    entity = item,
                    savedPlaceClickListener = ::itemClicked,
                    onNavigationClick = ::navigateToSavedPlace
                )
            } else {
                SavedPlaceItem3(
                    savedPlaceEntity = item,
                    savedPlaceClickListener = ::itemClicked,
                    onAddImageClick = ::onAddNewImageClicked,
                    onActionClicked = { actionItem ->
                        onActionItemClicked(actionItem, item)
                    },
                    onImageAction = { clickedItem, inlineIcon ->
                        logSavedPlaceIcon("Saved", inlineIcon, clickedItem)
                    }
                )
            }
        }
    }

    private fun navigateToSavedPlace(savedPlaceType: SavedPlaceEntity) {
        routeToSavedPlace(savedPlaceType.toRoutingPointEntity())
    }

    /**
     * Users who are not premium get a false flag logged and error code 1020 posted, and the method
     * stops. The `!!` holds, because this callback is attached only to SavedPlaceItem3 rows, and
     * those have a non-empty token.
     */
    private fun onAddNewImageClicked(savedPlace: SavedPlaceEntity) {
        if (!userAccountStore.isPremium()) {
            mapAndroidAnalyticsManager.logCrashFlag("Search", savedPlace.token, false)
            errorCodeEvent.postValue(1020)
            return
        }
        mapAndroidAnalyticsManager.logCrashFlag("Search", savedPlace.token, true)
        val token = savedPlace.token!!
        uploadImageActor.openPoiAddImage(token)
    }

    /**
     * The POI id is null when the place has no poiEntity. A dynamic action is posted only when the
     * icon carries a clickAction.
     */
    fun logSavedPlaceIcon(source: String, inlineIcon: InlineIcon, item: SavedPlaceEntity) {
        val iconAction = inlineIcon.id
        val poi = item.poiEntity?.toPoi()
        val entityId = poi?.id
        mapAndroidAnalyticsManager.logSuggestionTapped(iconAction, source, entityId)
        inlineIcon.clickAction?.let {
            dynamicActionEvent.postValue(it)
        }
    }

    /**
     * Stores the place first so that a later trackAction call can find it. Then it posts the
     * action with the fixed source "Search".
     */
    fun onActionItemClicked(
        actionItem: DynamiteActionItem,
        savedPlace: SavedPlaceEntity
    ): Unit {
        lastSavedPlaceItem = savedPlace
        logPoiSelection("Search", actionItem, savedPlace)
        actionLiveEvent.postValue(actionItem to "Search")
    }

    /**
     * Logs only when all three hold: the action is a navigation action, locationType is 3, and the
     * place has a POI.
     */
    private fun logPoiSelection(source: String, action: DynamiteActionItem, item: SavedPlaceEntity) {
        val selectedPoi = item.poiEntity
        if (action is DynamiteNavigationActionItem && item.locationType == 3 && selectedPoi != null) {
            mapAndroidAnalyticsManager.logWidgetFull(
                source,
                connectivityStateStore.isGpsEnabled(),
                connectivityStateStore.getGpsState()?.isLocationEnabled,
                selectedPoi.id,
                selectedPoi.name,
                selectedPoi.category,
                null,
                null
            )
        }
    }

    /**
     * Only call actions are recorded. They need a place stored by onActionItemClicked, and that
     * place must have a non-null poiEntity, or the `!!` throws.
     */
    fun trackAction(
        actionEntity: DynamiteActionItem,
        source: String
    ) {
        val item = lastSavedPlaceItem
        when (actionEntity) {
            is DynamiteCallActionItem -> {
                mapController.submitCallLog(item.poiEntity!!.id, "Saved")
                mapAndroidAnalyticsManager.logSyncDetail(
                    source,
                    item.poiEntity!!.id
                )
            }
            else -> Unit
        }
    }

    /**
     * The default category is stored as pending before the add-favorite search starts, so the
     * search knows its target category.
     */
    fun refreshCategory() {
        cameraState.rememberPendingCategory(savedPlacesStore.defaultCategory!!)
        cameraState.onSearchToAddFavoritePlace()
        mapAndroidAnalyticsManager.logCrash()
    }

    fun reloadSavedPlaces() {
        cameraState.onBackPressed()
    }

    /**
     * routeOptions.first must be non-null. When it is true, the request uses tolerance 0.0 and
     * angle 90.0. When it is false, both are null. The origin is null when the router has no
     * location.
     */
    private fun routeToSavedPlace(confirmedDestination: RoutingPointEntity) {
        val voiceConfig = appConfigStore.voiceConfig
        val routingEntity = if (navigationRouteStore.routeOptions.first!!) {
            RoutingDataEntity.withVoiceConfig(
                originPoint = router.location?.toRoutingPointEntity(),
                destinationPoint = confirmedDestination,
                tolerance = 0.0,
                angle = 90.0,
                voiceConfig = voiceConfig,
                latestLocations = router.latestPointsWithBearing
            )
        } else {
            RoutingDataEntity.withVoiceConfig(
                originPoint = router.location?.toRoutingPointEntity(),
                destinationPoint = confirmedDestination,
                tolerance = null,
                angle = null,
                voiceConfig = voiceConfig,
                latestLocations = router.latestPointsWithBearing
            )
        }
        confirmDestinationActionCreator.confirmRoute(routingEntity, compositeDisposable)
    }

    /**
     * The first value selects an event group and the second a code within it. In group 100, codes
     * 5, 13, 15 and 18 re-request the places. Codes 9 and 1011 to 1013 rebuild the header and rows
     * from the store. Code 19 shows the picker. Code 20 goes back only while the favorite list
     * state is current. Group 20 re-runs setupBehavior.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            100 -> {
                when (storeChangeEvent.second) {
                    5, 13, 15, 18 -> loadCategory()

                    9 -> {
                        selectedCategoryEvent.postValue(savedPlacesStore.defaultCategory!!)
                        savedPlaceItems.postValue(
                            buildListItems(
                                savedPlacesStore.recentPlaces!!
                            )
                        )
                    }

                    1011, 1012, 1013 -> {
                        selectedCategoryEvent.postValue(savedPlacesStore.defaultCategory!!)
                        savedPlaceItems.postValue(
                            buildListItems(
                                savedPlacesStore.recentPlaces!!
                            )
                        )
                    }

                    19 -> showPickerLiveEvent.postValue(true)
                    20 -> {
                        when (appNavigationStore.getCurrentStateItem().state) {
                            AppState.ShowFavoriteListForCategory -> {
                                cameraState.onBackPressed()
                            }

                            else -> Unit
                        }
                    }

                    else -> Unit
                }
            }

            20 -> {
                setupBehavior(storeChangeEvent.second)
            }

            else -> Unit
        }
    }
}
