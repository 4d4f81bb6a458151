package app.component.screen

import app.camera.CameraActions
import app.data.repository.MapEventHandler
import app.domain.PoiActor
import app.geo.StringResolver
import app.history4.AppStateSource
import app.listing.ListItem
import app.location3.AppNavigationActions
import app.telrarex.BehaviorContract
import app.navigation2.NavigationStateActions
import app.navigation2.RoutingActions
import app.res.AppComponent
import res.R
import app.routing.EditSavedPlaceActionCreator
import app.routing.GetSavedPlacesActionCreator
import app.routing.SavedPlacesViewModel
import app.savedplaces.items.SavedPlaceSimpleItem
import app.savedplaces.ui.SavedPlaceCategoryHeaderSectionItem
import app.store.ConfigState
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.RoutingDataSource
import app.store.SavedPlacesStateHolder
import app.store.UserSessionState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState
import app.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * Its init block dereferences savedPlacesStore.defaultCategory with !!, so that category must be
 * set before construction or a NullPointerException is thrown.
 */
class SavedPlaceCategoryViewModel(
    private val flux: AppComponent,
    private val savedPlacesStore: SavedPlacesStateHolder,
    private val getSavedPlacesActionCreator: GetSavedPlacesActionCreator,
    private val navigationRouteStore: RoutingDataSource,
    private val appConfigStore: ConfigState,
    private val savedPlaceActionCreator: EditSavedPlaceActionCreator,
    private val userAccountStore: UserSessionState,
    private val appNavigationStore: AppStateSource,
    private val appNavigationActionCreator: AppNavigationActions,
    private val stringMapper: StringResolver,
    private val poiActor: PoiActor,
    private val savedPlacesActionCreator: SavedPlacesViewModel,
    private val navigationStateActor: NavigationStateActions,
    private val cameraActionCreator: CameraActions,
    private val locationStore: NavigationLocationSource,
    private val routingOriginDestinationActor: RoutingActions
) : ViewModel(), BehaviorContract, MapEventHandler {

    private val disposables = CompositeDisposable()

    /**
     * Backing data for items: handleCategoryEvent fills it, and the lazy items property hands it
     * out.
     */
    private val itemsLiveData = MutableLiveData<List<ListItem>>()

    private val editItem = MutableLiveData<SavedPlaceCategoryHeaderSectionItem>()

    private val saveEnabled = MutableLiveData<Boolean>()

    /**
     * The first getItems() call starts the read of the category's places; later calls return the
     * same LiveData without fetching again.
     */
    private val items by lazy {
        fetchPlacesForCategory()
        itemsLiveData
    }

    /**
     * Holds an edited category whose save was stopped by checkLoggedIn inside saveCategory, so
     * retryPendingSave can replay it.
     */
    private var pendingItem: SavedPlaceCategoryHeaderSectionItem? = null

    /**
     * live events
     */
    private val confirmation = SingleLiveEvent<Pair<String, Boolean>>()

    private val success = SingleLiveEvent<Boolean>()

    private val title = SingleLiveEvent<String>()

    private val errorCode = SingleLiveEvent<Int>()

    private val warning = SingleLiveEvent<String>()

    fun getSaveEnabled() = saveEnabled as LiveData<Boolean>

    fun getEditItem() = editItem as LiveData<SavedPlaceCategoryHeaderSectionItem>

    fun getDisposables(): CompositeDisposable = disposables

    fun getItems(): LiveData<List<ListItem>> = items

    fun getConfirmation() = confirmation as LiveData<Pair<String, Boolean>>

    fun getErrorCode() = errorCode as LiveData<Int>

    fun getTitle() = title as LiveData<String>

    fun getSuccess() = success as LiveData<Boolean>

    /**
     * Registering here lets handleEvent receive store changes. editItem keeps the category as it
     * was at construction and is not reassigned afterwards, so every comparison in
     * updateSaveEnabled and saveCategory is against this snapshot.
     */
    init {
        flux.register(this)
        editItem.value = SavedPlaceCategoryHeaderSectionItem(
            savedPlacesStore.defaultCategory!!.name,
            savedPlacesStore.defaultCategory!!.description ?: "",
            savedPlacesStore.defaultCategory!!.isPublic,
            savedPlacesStore.defaultCategory!!.isEditable
        )
        saveEnabled.value = false
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops further handleEvent calls after the ViewModel is gone.
        flux.unregister(this)
        if (!disposables.isDisposed) disposables.dispose()
    }

    private fun fetchPlacesForCategory() {
        // Unlike init, this checks for null, so a missing default category just skips the read.
        if (savedPlacesStore.defaultCategory != null) {
            getSavedPlacesActionCreator.readPlacesForCategory(
                savedPlacesStore.defaultCategory!!.id,
                viewModelScope
            )
        }
    }

    fun getStringPair(): LiveData<Pair<String, String>> = stringPairData

    fun getCameraTarget(): LiveData<LatLngZoomEntity> = cameraTarget

    fun getWarning(): LiveData<String> = warning

    private val stringPairData = SingleLiveEvent<Pair<String, String>>()

    private val cameraTarget = SingleLiveEvent<LatLngZoomEntity>()

    private fun itemOptionClicked(place: SavedPlaceEntity?) {
        cameraState.onOptionOpened(place)
    }

    private fun handleCategoryEvent(type: Int) {
        when (type) {
            // the category's places are available in the store
            9 -> {
                // Each place becomes a row whose option callback goes through itemOptionClicked to
                // cameraState, which is savedPlacesActionCreator.
                itemsLiveData.value =
                    savedPlacesStore.recentPlaces.map { SavedPlaceSimpleItem(it, ::itemOptionClicked) }
            }
            19 -> {
                success.value = true
            }

            // the category's places have to be read again
            5,
            13,
            15,
            1011,
            1012,
            1013 -> {
                fetchPlacesForCategory()
            }
        }
    }

    // repeats a save that was held back because the user was not logged in
    private fun retryPendingSave(retryCount: Int) {
        // All three conditions must hold; the replay uses confirmed = false, so a visibility
        // change still asks for confirmation. Clearing afterwards also drops an item that
        // saveCategory held back again.
        if (retryCount == 8 &&
            userAccountStore.getRetryCount() == 1025 &&
            pendingItem != null
        ) {
            saveCategory(pendingItem!!)
            pendingItem = null
        }
    }

    /**
     * When not yet confirmed, this posts the category id and the requested public flag for the
     * view and returns false; a later call with confirmed = true passes.
     */
    private fun checkConfirmed(
        confirmed: Boolean,
        id: String,
        public: Boolean
    ) = if (!confirmed) {
        confirmation.value = id to public
        false
    } else true

    /**
     * Fails when isPremium() returns false, posting error code 1025 for the view.
     */
    private fun checkLoggedIn() =
        if (!userAccountStore.isPremium()) {
            errorCode.value = 1025
            false
        } else true

    /**
     * For example, with 2 places the warning is posted and false is returned; with 3 or more it
     * returns true.
     */
    private fun checkEnoughPlaces() =
        if (savedPlacesStore.recentPlaces.size < 3) {
            warning.value = stringMapper.getString(
                R.string.min_places_to_publish_category
            )
            false
        } else true

    fun updateSaveEnabled(editedItem: SavedPlaceCategoryHeaderSectionItem) {
        editItem.value?.let {
            // Saving is enabled only when the edit differs from the snapshot by equality and the
            // name has non-whitespace text; nothing happens if editItem is null.
            saveEnabled.value = editedItem != it && editedItem.name.isNotBlank()
        }
    }

    fun saveCategory(
        editedItem: SavedPlaceCategoryHeaderSectionItem,
        confirmed: Boolean = false
    ) {
        editItem.value?.let {
            val categoryBeforeEdit: SavedPlaceCategoryHeaderSectionItem = it
            // Only a change from private to public counts as publicizing. For example, false to
            // true needs at least 3 places, a premium session and a confirmation, while true to
            // false skips the place and session checks but still needs confirmation.
            val isPublicizing = editedItem.isPublic && !categoryBeforeEdit.isPublic
            if (!isPublicizing || checkEnoughPlaces()) {
                // The place check comes first, so a category with too few places is neither saved
                // nor kept in pendingItem.
                if (isPublicizing && !checkLoggedIn()) {
                    pendingItem = editedItem
                    return
                }
                val categoryId = savedPlacesStore.defaultCategory!!.id
                // If the public flag is unchanged, for example only the name was edited, the save
                // goes straight through without confirmation.
                if (editedItem.isPublic == categoryBeforeEdit.isPublic ||
                    checkConfirmed(
                        confirmed, categoryId,
                        editedItem.isPublic
                    )
                ) {
                    if (isPublicizing) {
                        warning.value = stringMapper.getString(R.string.publishing_category)
                    }
                    savedPlaceActionCreator.editCategory(
                        categoryId,
                        editedItem.name,
                        editedItem.description,
                        editedItem.isPublic
                    )
                    // Leaves the edit screen only when it is the current app state, so saving from
                    // elsewhere does not pop an unrelated screen.
                    if (appNavigationStore.getCurrentStateItem().state == AppState.ShowSavedPlaceEditCategory) {
                        appNavigationActionCreator.backPressed()
                    }
                }
            }
        }
    }

    /**
     * The place and session checks run for both values of public. A failed session check clears
     * pendingItem, so nothing is retried from here.
     */
    fun updatePublicState(public: Boolean, confirmed: Boolean = false) {
        if (checkEnoughPlaces()) {
            if (!checkLoggedIn()) {
                pendingItem = null
                return
            }
            val categoryId = savedPlacesStore.defaultCategory!!.id
            if (checkConfirmed(confirmed, categoryId, public)) {
                savedPlaceActionCreator.setCategoryPublic(categoryId, public)
            }
        }
    }

    /**
     * These overrides expose the injected collaborators under the names BehaviorContract and
     * MapEventHandler expect.
     */
    override val cameraState = savedPlacesActionCreator
    override val mapController = poiActor
    override val router = locationStore
    override val selectedPlace = navigationStateActor
    override val searchState = cameraActionCreator

    /**
     * Only event groups 100 and 2300 are handled; the second value of the pair is passed on as the
     * event type or retry count.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            100 -> handleCategoryEvent(storeChangeEvent.second)
            2300 -> retryPendingSave(storeChangeEvent.second)
        }
    }
}
