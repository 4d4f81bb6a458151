/*
 * Builds the saved-places screens' row lists and one-shot view signals from store state, and turns
 * row taps into calls on the injected action creators. The view model registers with the
 * AppComponent dispatcher on creation and unregisters in onCleared; in between, store changes
 * arrive in handleEvent as pairs and are sent to handlers that republish categories, refresh the
 * home/work detail rows or trigger reloads. Each post to `categories` rebuilds both the selectable
 * picker in `items`, used to save the place held in savedPlacesStore.homePlace, and the browsing
 * list in `categoryItems`, which `mergedItems` forwards. Saving reads the checked rows of `items`,
 * and a mapped LiveData only computes its value while observed, so the view must observe
 * getItems() before selection or saving is used.
 */
package app.savedplaces.ui

import action.savedplaces.PublicPlaceCategoriesActor
import action.savedplaces.PublicPlaceCategoryDetailsActor
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import app.camera.CameraActions
import app.config.presenter.AppInitPresenter
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiActor
import app.geo.StringResolver
import app.history4.AppStateSource
import app.listing.ListItem
import app.livedata.SingleLiveEvent
import app.telrarex.BehaviorContract
import app.telrarex.SavedPlaceBehavior
import app.telrarex.ProfileState
import app.navigation2.NavigationStateActions
import app.navigation2.RoutingActions
import app.res.AppComponent
import app.res.StringResources
import app.routing.AddSavedPlaceActionCreator
import app.routing.DeleteSavedPlaceActionCreator
import app.routing.EditSavedPlaceActionCreator
import app.routing.GetSavedPlacesActionCreator
import app.routing.SavedPlacesViewModel as SavedPlacesActionCreator
import app.savedplaces.items.AddPlaceItem
import app.savedplaces.items.ButtonItem
import app.savedplaces.items.ProgressItem
import app.savedplaces.items.SavedPlaceCategoryItem2
import app.savedplaces.items.SavedPlaceDetailItem
import app.savedplaces.items.SavedPlaceItem
import app.savedplaces.items.SavedPlaceNameItem
import app.savedplaces.items.SavedPlaceOptionItem
import app.savedplaces.items.SavedPlaceCategoryItem3 as SelectableCategoryItem
import app.store.CameraState
import app.store.ConfigState
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.PublicPlaceCategoriesStateHolder
import app.store.RoutingDataSource
import app.store.SavedPlacesStateHolder
import app.store.UserSessionState
import app.ui.util2.emitUnit
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Implements handleEvent for the dispatcher, and satisfies BehaviorContract through the five
 * getters that expose injected collaborators under the contract's names.
 */
class SavedPlacesViewModel(
    private val flux: AppComponent,
    private val addSavedPlaceActionCreator: AddSavedPlaceActionCreator,
    private val getSavedPlacesActionCreator: GetSavedPlacesActionCreator,
    private val editFavoritesActionCreator: EditSavedPlaceActionCreator,
    private val deleteSavedPlaceActionCreator: DeleteSavedPlaceActionCreator,
    private val savedPlacesStore: SavedPlacesStateHolder,
    private val appNavigationStore: AppStateSource,
    private val navigationRouteStore: RoutingDataSource,
    private val appConfigStore: ConfigState,
    private val userAccountStore: UserSessionState,
    private val appConfigActor: AppInitPresenter,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val stringMapper: StringResolver,
    private val publicPlaceCategoriesActor: PublicPlaceCategoriesActor,
    private val publicPlaceCategoriesStore: PublicPlaceCategoriesStateHolder,
    private val publicPlaceCategoryDetailsActor: PublicPlaceCategoryDetailsActor,
    private val cameraStore: CameraState,
    private val savedPlacesActionCreator: SavedPlacesActionCreator,
    private val poiActor: PoiActor,
    private val navigationStateActor: NavigationStateActions,
    private val cameraActionCreator: CameraActions,
    private val locationStore: NavigationLocationSource,
    private val routingOriginDestinationActor: RoutingActions,
) : ViewModel(), MapEventHandler, BehaviorContract {

    /**
     * Fired by validateSelectedPlace when a place already exists at the pending place's
     * coordinates.
     */
    private val navigationEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Set only by a category row's pick callback, and only in the SavedPlaces and
     * GoNavigateFavoritePick states. Rename, delete, show-on-map, isSelectedCategoryShownOnMap and
     * change 14 dereference it with !!, so they need a pick first. restoreSelectedCategory swaps
     * it for the reloaded entity, or null if that category is gone.
     */
    private var selectedCategory: SavedPlaceCategoryEntity? = null
    private val selectionTracker = io.reactivex.disposables.CompositeDisposable()
    private val dividerItem = ProgressItem()
    /**
     * The same footer instance ends both lists, so a tap in either posts editing=true.
     */
    private val footerItem = ButtonItem {
        editing.postValue(true)
    }
    /**
     * Appended to the browsing list only for non-premium accounts.
     */
    private val addPlaceItem = AddPlaceItem {
        addPlaceRequested.postValue(true)
    }
    private val addPlaceRequested = SingleLiveEvent<Boolean>()
    private val selectedItem = SingleLiveEvent<ListItem>()
    private val categoryPicked = SingleLiveEvent<Boolean>()
    /**
     * Single source for both row lists; its value comes from savedPlacesStore.savedPlaceCategories
     * on the category events.
     */
    private val categories = MutableLiveData<List<SavedPlaceCategoryEntity>>()
    private val title = SingleLiveEvent<String>()
    private val refreshing = SingleLiveEvent<Boolean>()
    private val showCategorySheet = SingleLiveEvent<Boolean>()
    private val editable = SingleLiveEvent<Boolean>()
    private val showEditSheet = SingleLiveEvent<Boolean>()
    /**
     * When checked at save time, this row yields a copy with locationType 0.
     */
    private val homeItem =
        SavedPlaceNameItem(null) { item ->
            // the save reads the checked rows: the tapped row is checked (as the category rows are)
            item.select()
            selectedItem.postValue(item)
            showCategorySheet.postValue(true)
        }
    /**
     * When checked at save time, this row yields a copy with locationType 1.
     */
    private val workItem =
        SavedPlaceItem(null) { item ->
            item.select()
            selectedItem.postValue(item)
            showCategorySheet.postValue(true)
        }
    /**
     * distinctUntilChanged skips a repost of an equal list, so existing rows and their checks
     * survive it. Any real change builds new category rows, and only the pending category comes
     * back checked. Example: both slot rows shown and three categories give home, work, divider,
     * three category rows and footer, seven rows in all.
     */
    private val items: LiveData<List<ListItem>> =
        categories.distinctUntilChanged().map { list ->
            val items =
                mutableListOf<ListItem>().apply {
                    // Which slot rows are offered depends on these two store fields being null
                    // when the list is built, not on later changes.
                    if (savedPlacesStore.workPlace == null) add(homeItem)
                    if (savedPlacesStore.selectedPlace == null) add(workItem)
                    add(dividerItem)
                    // Read at build time so the row matching the pending category starts checked;
                    // autoSelectPlace later saves through it.
                    val pendingCategory = savedPlacesStore.selectedCategory
                    val categoryItems =
                        list!!.map {
                            SelectableCategoryItem(it) { item: ListItem ->
                                // A tap checks or unchecks the row (its holder leaves the check to
                                // the next bind, from isSelected).
                                if (item.isSelected()) item.deselect() else item.select()
                                selectedItem.postValue(item)
                                // Runs after every tap, unchecking included, so a tap can save at
                                // once if the place has a name.
                                validateSelectedPlace()
                            }.apply {
                                if (it.id == pendingCategory?.id) select()
                            }
                        }
                    addAll(categoryItems)
                    add(footerItem)
                }
            items
        }
    /**
     * Assigned only in `updateFavoriteBehavior`, and only for the SavedPlaces and
     * GoNavigateFavoritePick states. In any other state `openFavoritePlace` does nothing while it
     * is unassigned.
     */
    private lateinit var favoriteItemClickBehavior: SavedPlaceBehavior

    /**
     * Shows whatever updateHomeWorkItems assigned from savedPlacesStore.workPlace. With an entity,
     * a tap goes through the current click behavior. With none, it asks to add a place of type 0,
     * the type getPlaceName titles as home. The second callback opens the row's options.
     */
    private val homePlaceItem =
        SavedPlaceDetailItem(
            null,
            { entity ->
                entity?.run { openFavoritePlace(entity) } ?: run {
                    cameraState.onAddSavedPlaceClicked(0)
                    mapAndroidAnalyticsManager.logCrash()
                }
            },
            { entity -> cameraState.onOptionOpened(entity) },
        )
    /**
     * Same as the row above, but bound to savedPlacesStore.selectedPlace with type 1, titled as
     * work.
     */
    private val workPlaceItem =
        SavedPlaceOptionItem(null, { entity ->
            entity?.run { openFavoritePlace(entity) } ?: run {
                cameraState.onAddSavedPlaceClicked(1)
                mapAndroidAnalyticsManager.logCrash()
            }
        }, { entity -> cameraState.onOptionOpened(entity) })

    /**
     * Unlike `items`, every post rebuilds this list. Order: the two detail rows, one row per
     * category, the footer, then the add row for non-premium users. Example: two categories for a
     * non-premium user give six rows. A category row's first callback records the pick only in the
     * two picking states; its second opens the category.
     */
    private val categoryItems: LiveData<List<ListItem>> =
        categories.map { list ->
            mutableListOf<ListItem>(homePlaceItem, workPlaceItem).apply {
                addAll(
                    list!!.map {
                        SavedPlaceCategoryItem2(
                            it,
                            { category: SavedPlaceCategoryEntity ->
                                when (appNavigationStore.getCurrentStateItem().state) {
                                    AppState.SavedPlaces,
                                    AppState.GoNavigateFavoritePick,
                                    -> {
                                        selectedCategory = category
                                        categoryPicked.postValue(true)
                                    }

                                    else -> Unit
                                }
                            },
                            { category: SavedPlaceCategoryEntity ->
                                onCategoryClicked(category)
                            },
                        )
                    },
                )

                add(footerItem)
                if (!userAccountStore.isPremium()) add(addPlaceItem)
            }
        }

    /**
     * Forwards each categoryItems value as it is; the source is only active while this mediator
     * has an active observer.
     */
    private val mergedItems =
        object : MediatorLiveData<List<ListItem>>() {
            init {
                addSource(categoryItems) { setValue(it) }
            }
        }

    private val editing = SingleLiveEvent<Boolean>()
    private val categoryToEdit = SingleLiveEvent<SavedPlaceCategoryEntity>()
    private val pendingAction = MutableLiveData<ProfileState>()
    /**
     * Observers see EmptyProfileState once even if change 0 posts it repeatedly.
     */
    private val pendingActionLive = pendingAction.distinctUntilChanged()
    private val showNotice = SingleLiveEvent<Boolean>()

    /**
     * Registering first lets the results of the loads below reach handleEvent. The full load runs
     * only when the store has no places yet; otherwise existing data is reused.
     */
    init {
        flux.register(this)
        updateFavoriteBehavior(0)
        if (savedPlacesStore.savedPlacesList.isEmpty()) {
            loadSavedPlaces()
        }
        cameraState.onInitialized(appNavigationStore.getCurrentStateItem())
        appConfigActor.checkSavedPlaceOnboarding()
    }

    /**
     * Throws if `items` has never been computed, meaning nothing observed it.
     */
    fun hasSelectedItem(): Boolean = getItems().value!!.any { it.isSelected() }

    /**
     * Clears the camera's location candidate before unregistering, so no store event reaches a
     * cleared instance.
     */
    override fun onCleared() {
        super.onCleared()
        cameraState.onClearLocationCandidate()
        flux.unregister(this)
    }

    fun getNavigationEvent(): LiveData<Unit> = navigationEvent

    /**
     * Throws until a category has been picked.
     */
    fun isSelectedCategoryShownOnMap(): Boolean = selectedCategory!!.showOnMap

    private fun openFavoritePlace(place: SavedPlaceEntity) {
        // Taps are dropped in states where updateFavoriteBehavior never assigned a behavior.
        if (::favoriteItemClickBehavior.isInitialized) this.favoriteItemClickBehavior.openSavedPlace(place)
    }

    private fun onCategoryClicked(category: SavedPlaceCategoryEntity) {
        // While a pick is pending (categoryPicked true) opening a category is ignored;
        // onCategoryPickerDismissed clears it.
        if (getCategoryPicked().value == true) return
        // In the favorite-pick flow a tap picks a place for the category; in every other state it
        // opens the category's list.
        when (appNavigationStore.getCurrentStateItem().state) {
            AppState.GoNavigateFavoritePick ->
                cameraState.onPickPlaceForCategory(category)

            else ->
                cameraState.onCategoryListSelected(category)
        }
    }

    fun onCloseClicked() {
        cameraState.onSavedPlacesOpen()
    }

    /**
     * Three separate loads; their results come back as store events, which republish categories or
     * refresh the detail rows.
     */
    private fun reloadSavedPlaces() {
        getSavedPlacesActionCreator.loadHome()
        getSavedPlacesActionCreator.loadWork()
        getSavedPlacesActionCreator.loadCategories()
    }

    /**
     * Keyed on homePlace.locationType: 0 checks the home slot row, 1 the work slot row, and either
     * posts that row and opens the category sheet. Other types, or no pending place, change
     * nothing.
     */
    private fun selectPlaceItemForLocationType() {
        savedPlacesStore.homePlace?.let { place ->
            val loc = place.locationType
            when (loc) {
                0 -> {
                    homeItem.select()
                    selectedItem.postValue(homeItem)
                    showCategorySheet.postValue(true)
                }

                1 -> {
                    workItem.select()
                    selectedItem.postValue(workItem)
                    showCategorySheet.postValue(true)
                }

                else -> Unit
            }
        }
    }

    fun onCategoryPickerDismissed() {
        categoryPicked.postValue(false)
    }

    public fun onCategoryEditRequested() {
        // Posts the current pick, which may still be null.
        categoryToEdit.postValue(selectedCategory)
    }

    public fun renameCategory(newName: String) {
        editFavoritesActionCreator.renameCategory(selectedCategory!!.id, newName)
    }

    fun deleteSelectedCategory() {
        deleteSavedPlaceActionCreator.deleteCategory(selectedCategory!!)
    }

    /**
     * Requires savedPlacesStore.homePlace. A place already saved at the same lat/lng wins:
     * navigation fires, an add error is reported and nothing is saved. Otherwise a non-empty name
     * saves right away; with an empty name the category sheet asks for one. Example: locationType
     * 2 with locationName "" opens the sheet.
     */
    private fun validateSelectedPlace() {
        val favoritePlaceName = getPlaceName()
        val place = savedPlacesStore.homePlace!!
        val foundPlace = savedPlacesStore.findSavedPlaceAt(place.lat, place.lng)
        if (foundPlace != null) {
            navigationEvent.emitUnit()
            addSavedPlaceActionCreator.reportAddError()
        } else if (favoritePlaceName.isNotEmpty()) {
            saveSelectedPlaceName(favoritePlaceName)
        } else {
            showCategorySheet.postValue(true)
        }
    }

    /**
     * Makes one copy of the pending place per checked row of `items`, all named `name`. Example:
     * home row plus categories 7 and 9 checked gives three entities, one with locationType 0 and
     * two with categoryId 7 and 9. With nothing checked addPlaces receives an empty list. The
     * pending category is forgotten afterwards.
     */
    fun saveSelectedPlaceName(name: String) {
        val place = savedPlacesStore.homePlace!!
        val savedPlaceEntities =
            getItems().value!!
                .filter { it.isSelected() }
                .mapNotNull {
                    when (it) {
                        is SavedPlaceItem -> place.copy(locationType = 1, locationName = name)
                        is SavedPlaceNameItem -> place.copy(locationType = 0, locationName = name)
                        is SelectableCategoryItem -> place.copy(categoryId = it.categoryEntity.id, locationName = name)
                        else -> null
                    }
                }
                .toList()

        addSavedPlaceActionCreator.addPlaces(savedPlaceEntities)
        cameraState.onForgetPendingCategory()
    }

    fun onShowOnMapClicked() {
        cameraState.onSearchToAddFavoritePlace()
        mapAndroidAnalyticsManager.logCrash()
    }

    public fun setCategoryShowOnMap(showOnMap: Boolean) {
        editFavoritesActionCreator.setCategoryOnMap(selectedCategory!!, showOnMap)
    }

    public fun createCategory(name: String) {
        addSavedPlaceActionCreator.addCategory(name)
    }

    override val cameraState: SavedPlacesActionCreator get() = savedPlacesActionCreator

    override val mapController: PoiActor get() = poiActor

    override val router: NavigationLocationSource get() = locationStore

    override val selectedPlace: NavigationStateActions get() = navigationStateActor

    override val searchState: CameraActions get() = cameraActionCreator

    public fun onBackPressed() {
        cameraState.onForgetPendingCategory()
    }

    public fun getSelectedItem(): LiveData<ListItem> {
        return selectedItem
    }

    fun getItems(): LiveData<List<ListItem>> {
        return items
    }

    fun getTitle(): LiveData<String> {
        return title
    }

    /**
     * The pick points at the entity from the new list, or becomes null if its id is missing, so
     * later !! reads fail until a new pick.
     */
    private fun restoreSelectedCategory(list: List<SavedPlaceCategoryEntity>?) {
        if (selectedCategory != null && list != null) {
            selectedCategory =
                list.find { it.id == selectedCategory!!.id }
        }
    }

    /**
     * Assigns the detail rows in place and posts editable; categories are not reposted, so no list
     * is rebuilt here.
     */
    private fun updateHomeWorkItems() {
        homePlaceItem.entity = savedPlacesStore.workPlace
        workPlaceItem.entity = savedPlacesStore.selectedPlace
        editable.postValue(true)
    }

    /**
     * Stops without a pending category or a computed list. It saves only if that category's row is
     * still checked, as the `items` build left it. It runs from a main-thread post queued after
     * categories.postValue, so it sees the rebuilt rows.
     */
    private fun autoSelectPlace() {
        val pendingCategory: SavedPlaceCategoryEntity =
            savedPlacesStore.selectedCategory ?: return
        val list: List<ListItem> = getItems().value ?: return
        list.filterIsInstance(SelectableCategoryItem::class.java).find {
            it.categoryEntity.id == pendingCategory.id && it.isSelected()
        }?.run {
            validateSelectedPlace()
        }
    }

    // Routes each store change event by the type of the store that sent it.
    override fun handleEvent(storeChangeEvent: IntPair) {
        // The first value picks the handler and the second is passed on as its change type;
        // unlisted sources are ignored.
        when (storeChangeEvent.first) {
            20 -> updateFavoriteBehavior(storeChangeEvent.second)
            100 -> handleSavedPlacesEvent(storeChangeEvent.second)
            2300 -> handleNavigationEvent(storeChangeEvent.second)
            2100 -> handleNoticeEvent(storeChangeEvent.second)
            8400 -> handleCategoriesChanged(storeChangeEvent.second)
        }
    }

    fun getEditing(): LiveData<Boolean> {
        return editing
    }

    public fun getCategoryPicked(): LiveData<Boolean> {
        return categoryPicked
    }

    public fun getCategoryToEdit(): LiveData<SavedPlaceCategoryEntity> {
        return categoryToEdit
    }

    public fun getAddPlaceRequested(): LiveData<Boolean> {
        return addPlaceRequested
    }

    public fun getShowEditSheet(): LiveData<Boolean> {
        return showEditSheet
    }

    fun getShowCategorySheet(): LiveData<Boolean> {
        return showCategorySheet
    }

    /**
     * Types 0 and 1 return fixed resource titles whatever locationName holds; any other type uses
     * locationName, and no pending place gives "".
     */
    public fun getPlaceName(): String {
        return when (savedPlacesStore.homePlace?.locationType) {
            0 -> stringMapper.getString(StringResources.homeTitle)
            1 -> stringMapper.getString(StringResources.workTitle)
            else -> savedPlacesStore.homePlace?.locationName ?: ""
        }
    }

    fun getMergedItems(): MediatorLiveData<List<ListItem>> {
        return mergedItems
    }

    public fun getRefreshing(): LiveData<Boolean> {
        return refreshing
    }

    public fun getPendingAction(): LiveData<ProfileState> {
        return pendingActionLive
    }

    fun getShowNotice(): LiveData<Boolean> {
        return showNotice
    }

    public fun getEditable(): LiveData<Boolean> {
        return editable
    }

    /**
     * Only change 12 acts: it shows the notice and stores false through storeFirstLaunchFlag.
     */
    private fun handleNoticeEvent(changeType: Int) {
        when (changeType) {
            12 -> {
                showNotice.postValue(true)
                appConfigActor.storeFirstLaunchFlag(false)
            }
        }
    }

    /**
     * The argument is not read; the behavior follows the current app state, and any other state
     * keeps the previous assignment.
     */
    private fun updateFavoriteBehavior(changeType: Int) {
        when (appNavigationStore.getCurrentStateItem().state) {
            AppState.SavedPlaces ->
                favoriteItemClickBehavior =
                    SavedPlaceBehavior.NavigateToSavedPlaceBehavior(this)
            ir.obredex.domain.store.appnavigation.AppState.GoNavigateFavoritePick ->
                favoriteItemClickBehavior =
                    SavedPlaceBehavior.ShowSavedPlaceBehavior(this)
            else -> Unit
        }
    }

    /**
     * Changes 4, 5 and 6 republish the store's categories and rebuild both lists; other changes
     * are ignored.
     */
    private fun handleCategoriesChanged(changeType: Int) {
        when (changeType) {
            4,
            5,
            6,
            -> {
                categories.postValue(savedPlacesStore.savedPlaceCategories)
            }

            else -> return
        }
    }

    private fun handleSavedPlacesEvent(changeType: Int) {
        when (changeType) {
            // Re-initializes the camera for the current app state and then reloads all three
            // datasets.
            17 -> {
                cameraState.onInitialized(appNavigationStore.getCurrentStateItem())
                reloadSavedPlaces()
            }

            10,
            11,
            -> {
                updateHomeWorkItems()
            }

            // Categories are published before the selection is restored. The auto-select is queued
            // on the main thread behind the publish, so it works on the new list.
            8 -> {
                val list = savedPlacesStore.savedPlaceCategories
                categories.postValue(list)
                restoreSelectedCategory(list)
                selectPlaceItemForLocationType()
                Handler(Looper.getMainLooper()).post { autoSelectPlace() }
            }

            // Acts only when placeCount is exactly 1003; then the empty-profile action is posted
            // and data is reloaded.
            0 -> {
                if (savedPlacesStore.placeCount == 1003) {
                    pendingAction.postValue(ProfileState.EmptyProfileState)
                    reloadSavedPlaces()
                }
            }

            // Republishes the categories and sets the title from the picked category, so this
            // change throws if no category has been picked.
            14 -> {
                val list = savedPlacesStore.savedPlaceCategories
                categories.postValue(list)
                title.postValue(
                    stringMapper.formatString(
                        StringResources.categoryTitle,
                        selectedCategory!!.name,
                    ),
                )
                selectPlaceItemForLocationType()
            }

            19 -> {
                showEditSheet.postValue(true)
            }

            // These changes only reload; the data arrives through later events.
            5,
            12,
            13,
            15,
            1011,
            1012,
            1013,
            -> {
                reloadSavedPlaces()
            }

            // Signals a refresh and updates the detail rows without rebuilding the lists.
            4 -> {
                refreshing.postValue(true)
                updateHomeWorkItems()
            }
            1 -> {
                selectPlaceItemForLocationType()
            }
        }
    }

    private fun handleNavigationEvent(changeType: Int) {
        // On changes 1, 3 and 6 the camera is re-initialized for the new state and all data is
        // reloaded.
        when (changeType) {
            1,
            3,
            6, ->
                {
                    cameraState.onInitialized(appNavigationStore.getCurrentStateItem())
                    reloadSavedPlaces()
                }
        }
    }

    /**
     * Called only from init, and only when the store has no saved places.
     */
    private fun loadSavedPlaces() {
        getSavedPlacesActionCreator.loadPlaces()
    }
}
