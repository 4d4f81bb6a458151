/*
 * Holds the saved-places screen state and keeps it in step with dispatched actions. run matches
 * each action's type string, casts its payload, replaces the immutable state with a copy, and then
 * calls sendWithCode or sendDefault so that listeners learn which part changed. Helpers such as
 * addSavedPlace, removeSavedPlace and replaceSavedPlaces maintain the home, work and other-place
 * fields. updateShortcuts rebuilds the two shortcuts after any change that can affect them,
 * including the first location fix. Some actions depend on an earlier one: a delete completes only
 * after a pending delete was recorded, and a category's place list needs a selected category.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.AnalyticsTracker
import app.geo.distanceBetween
import app.geo.entityToAltitudeLatLng
import app.history4.AppStateSource
import app.reports.AppLogger
import app.reports.withoutIndex
import app.state2.SavedPlacesStoreState
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LocationEntity
import ir.obredex.domain.entity.SavedPlaceShortcutEntity
import ir.obredex.domain.entity.savedplaces.EditCategoryActionMetaEntity
import ir.obredex.domain.entity.savedplaces.EditCategoryActionMetaType
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Registers with the dispatcher under CODE_CATEGORY and serves the read side of
 * SavedPlacesStateHolder from its single state value.
 */
class SavedPlacesStore(
    dispatcher: ActionDispatcher,
    private val appNavigationStore: AppStateSource,
    private val analyticsManager: AnalyticsTracker,
    private val baladLogger: AppLogger,
) : BaseRequest(
    dispatcher, CODE_CATEGORY
),
    SavedPlacesStateHolder {

    /**
     * Never mutated in place: every handler swaps in a copy, and every getter below reads from
     * whichever copy is current.
     */
    private var state = SavedPlacesStoreState()

    /**
     * Payload casts use `as`, so a payload of the wrong type throws ClassCastException; the home
     * and work handlers use `as?` instead. Action types with no branch are ignored.
     */
    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_SAVED_PLACE_PICK_FOR_CATEGORY", "ACTION_SAVED_PLACE_LIST_FOR_CATEGORY" -> {
                state = state.copy(selectedCategory = baladActions.payload as SavedPlaceCategoryEntity)
            }

            "ACTION_SAVED_HOME_ERROR", "ACTION_SAVED_HOME_RECEIVED" -> {
                // Because of `as?`, an error payload that is not a SavedPlaceEntity stores null,
                // so the error action clears the saved home.
                state = state.copy(home = baladActions.payload as? SavedPlaceEntity)
                sendWithCode(CODE_HOME_RECEIVED)
            }

            "ACTION_PICK_LOCATION_GO_NAVIGATE" -> {
                state = state.copy(
                    selectedSavedPlaceEntity = baladActions.payload as SavedPlaceEntity,
                    savedPlacesPageState = STATE_LIST
                )

                sendWithCode(CODE_GO_NAVIGATE_PENDING)
            }

            "ACTION_SAVED_PLACE_REMEMBER_PENDING_CATEGORY" -> {
                state = state.copy(pendingCategory = baladActions.payload as SavedPlaceCategoryEntity)
            }

            "ACTION_ADD_SAVED_PLACE_OK" -> {
                // Each place is prepended, so a payload [a, b] leaves otherSavedPlaces as [b, a,
                // ...old]. The shortcut update and page reset run once per place, which means an
                // empty list sends no CODE_NOTIFY_SHORTCUTS and leaves pendingFavoriteForAdd set.
                // The candidate is still cleared and CODE_ADD_OK is still sent.
                val places = baladActions.payload as List<SavedPlaceEntity>
                places.forEach { place ->
                    addSavedPlace(place, true)
                    state = state.copy(pendingFavoriteForAdd = null, savedPlacesPageState = STATE_LIST)
                    updateShortcuts()
                }
                clearLocationCandidate()
                sendWithCode(CODE_ADD_OK)
            }

            "ACTION_SET_MANUAL_DESTINATION",
            "ACTION_POINT_SELECTED",
            "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN",
            "ACTION_SET_MANUAL_ORIGIN" -> {
                resetLocationSelection()
            }

            "ACTION_DELETE_SAVED_PLACE_PENDING" -> {
                // Recorded here so that ACTION_DELETE_SAVED_PLACE_OK knows which place to remove;
                // the OK action carries no payload of its own.
                state = state.copy(pendingFavoriteForDelete = baladActions.payload as SavedPlaceEntity)
            }

            "ACTION_RECENTER", "ACTION_USER_ACCOUNT_LOGOUT", "ACTION_APP_OPEN", "ACTION_USER_ACCOUNT_AUTH_SUCCESS" -> {
                updateShortcuts()
            }

            "ACTION_SAVED_PLACE_CATEGORY_SELECT" -> {
                state = state.copy(savedPlaceCandidate = baladActions.payload as SavedPlaceEntity)
            }

            "ACTION_SAVED_WORK_ERROR", "ACTION_SAVED_WORK_RECEIVED" -> {
                // Like the home branch, a non-entity payload clears the stored work place.
                state = state.copy(work = baladActions.payload as? SavedPlaceEntity)
                sendWithCode(CODE_WORK_RECEIVED)
            }

            "ACTION_SAVED_PLACE_CATEGORIES_RECEIVED" -> {
                state = state.copy(savedPlaceCategories = baladActions.payload as List<SavedPlaceCategoryEntity>)
                // Refreshes the selected category against the new list. Suppose the selected id is
                // 5. If 5 is missing, selectedCategory is cleared and CODE_CATEGORY_REMOVED is
                // sent; if 5 is present, the fresh entity replaces it and CODE_CATEGORY_UPDATED is
                // sent. CODE_CATEGORY_RECEIVED follows in either case. With no selection, or a
                // null id, only CODE_CATEGORY_RECEIVED is sent.
                state.selectedCategory?.id?.let { id ->
                    state.savedPlaceCategories.find { it.id == id }
                        .let {
                            if (it == null) {
                                baladLogger.logException(IllegalStateException("We are in a placesCategory page which is deleted in other devices, don't panic, we handled it but please make sure that the scenario is the same (We have logged it to realize if there is something else that causes this issue)"))
                                state = state.copy(selectedCategory = null)
                                sendWithCode(CODE_CATEGORY_REMOVED)
                            } else {
                                state = state.copy(selectedCategory = it)
                                sendWithCode(CODE_CATEGORY_UPDATED)
                            }
                        }
                }
                sendWithCode(CODE_CATEGORY_RECEIVED)
            }

            "ACTION_SAVED_PLACE_CLEAR_LOCATION_CANDIDATE" -> {
                clearLocationCandidate()
            }

            "ACTION_OPEN_OPTION_FOR_SAVED_PLACE" -> {
                state = state.copy(selectedSavedPlaceEntity = baladActions.payload as SavedPlaceEntity)
                sendWithCode(CODE_OPTION_OPEN)
            }

            "ACTION_PICK_LOCATION", "ACTION_PICK_LOCATION_FOR_CUSTOM_SAVED_PLACE",
            "ACTION_PICK_LOCATION_FOR_SAVED_HOME", "ACTION_PICK_LOCATION_FOR_SAVED_WORK" -> {
                // All four pick variants share one path: the payload becomes the candidate and the
                // page moves to STATE_LOCATION_FOUND.
                selectPlace(baladActions.payload as SavedPlaceEntity)
            }

            "ACTION_SAVED_PLACES_RECEIVED" -> {
                val savedPlaces = baladActions.payload as List<SavedPlaceEntity>
                // Requires a selected category, because the `!!` throws when selectedCategory is
                // null. The category's count is overwritten with the size of the received list.
                state = state.copy(
                    savedPlacesForCategory = savedPlaces,
                    selectedCategory = state.selectedCategory!!.copy(count = savedPlaces.size)
                )
                sendWithCode(CODE_SAVED_PLACE_LOADED)
            }

            "ACTION_LOCATION_UPDATE" -> {
                val entityLatLng = (baladActions.payload as LocationEntity).entityToAltitudeLatLng()
                // Shortcuts are rebuilt only on the first fix, when proximity filtering first
                // becomes possible. Later fixes update the location silently until another action
                // calls updateShortcuts.
                val wasNull = state.latestUserLocation == null
                state = state.copy(latestUserLocation = entityLatLng)
                if (wasNull) {
                    updateShortcuts()
                }
            }

            "ACTION_ADD_FAVORITE_PENDING" -> {
                state = state.copy(
                    pendingFavoriteForAdd = baladActions.payload as SavedPlaceEntity,
                    savedPlacesPageState = STATE_LIST
                )
            }

            "ACTION_SAVED_PLACE_LIST_RECEIVED" -> {
                // Order matters: the lists are rebuilt first, so the shortcuts and analytics that
                // follow read the new home, work and other places.
                replaceSavedPlaces(baladActions.payload as List<SavedPlaceEntity>)
                sendWithCode(CODE_SAVED_PLACE_RECEIVED)
                updateShortcuts()
                sendAnalytics()
            }

            "ACTION_SAVED_PLACE_INITIALIZED" -> {
                state = state.copy(savedPlacesPageState = STATE_LIST)
                sendDefault()
            }

            "ACTION_SEARCH_FAVORITE_PLACE_FORGET_PENDING_CATEGORY" -> {
                state = state.copy(pendingCategory = null)
            }

            "ACTION_ADD_SAVED_PLACE_CLICKED" -> {
                // The click switches to search only while navigation is in one of the three
                // pick-location states; in any other state it does nothing.
                when (appNavigationStore.getCurrentStateItem().state) {
                    AppState.PickLocationForSavedPlaces, AppState.PickLocationForHomeFavoritePlaces,
                    AppState.PickLocationForWorkFavoritePlaces -> {
                        state = state.copy(savedPlacesPageState = STATE_SEARCH)
                        sendDefault()
                    }

                    else -> {}
                }
            }

            "ACTION_DELETE_SAVED_PLACE_OK" -> {
                // Depends on ACTION_DELETE_SAVED_PLACE_PENDING having run first, because the `!!`
                // throws if no pending delete is recorded.
                removeSavedPlace(state.pendingFavoriteForDelete!!)
                state = state.copy(pendingFavoriteForDelete = null)
                sendWithCode(CODE_DELETE_OK)
                updateShortcuts()
            }

            "ACTION_DELETE_SAVED_PLACE_ERROR" -> {
                state = state.copy(pendingFavoriteForDelete = null)
                sendWithCode(CODE_DELETE_ERROR)
            }

            "ACTION_DELETE_SAVED_PLACE_CATEGORY_OK" -> {
                val category = baladActions.payload as SavedPlaceCategoryEntity

                // Drop the saved places that belonged to the deleted category
                val savedPlacesInOtherCategories = state.otherSavedPlaces.filter { it.categoryId != category.id }
                // The category is found with indexOf, which uses equals, so the payload must equal
                // the stored entity, not just share its id.
                state = state.copy(
                    savedPlaceCategories = state.savedPlaceCategories.withoutIndex(
                        state.savedPlaceCategories.indexOf(category)
                    ),
                    otherSavedPlaces = savedPlacesInOtherCategories.filterNot { category.id != null && it.categoryId == category.id }
                )

                sendWithCode(CODE_CATEGORY_DELETE_OK)
            }

            "ACTION_ADD_SAVED_PLACE_CATEGORY_OK" -> {
                sendWithCode(CODE_ADD_CATEGORY_OK)
            }

            "ACTION_EDIT_SAVED_PLACE_OK" -> {
                sendWithCode(CODE_EDIT_OK)
            }

            "ACTION_EDIT_SAVED_PLACE_CATEGORY_OK" -> {
                val editMeta =  baladActions.payload as EditCategoryActionMetaEntity
                // If the edited category is the selected one and the payload count is 0, the
                // selected count is kept. For example, a selected count of 7 stays 7. In every
                // other case the payload count is stored.
                val defaultCategoryCount = if ((state.selectedCategory?.id ?: null) == editMeta.categoryEntity.id && editMeta.categoryEntity.count == 0) state.selectedCategory!!.count else editMeta.categoryEntity.count

                // The edited category becomes selectedCategory even when a different category was
                // selected before.
                state = state.copy(selectedCategory = editMeta.categoryEntity.copy(count = defaultCategoryCount))
                // Each edit type is reported under its own code, so listeners can refresh only the
                // setting that changed.
                when (editMeta.editType) {
                    EditCategoryActionMetaType.IS_PUBLIC -> sendWithCode(CODE_EDIT_CATEGORY_IS_PUBLIC)
                    EditCategoryActionMetaType.SHOW_ON_MAP -> sendWithCode(CODE_EDIT_CATEGORY_SHOW_ON_MAP)
                    EditCategoryActionMetaType.NAME -> sendWithCode(CODE_EDIT_CATEGORY_NAME)
                    EditCategoryActionMetaType.OTHER -> sendWithCode(CODE_EDIT_CATEGORY_EDITED)
                }
            }

            "ACTION_SAVED_PLACE_SYNC_SUCCEED" -> {
                updateShortcuts()
                sendWithCode(CODE_SYNC_SUCCEED)
            }

            "ACTION_ON_MAP_CATEGORIES_RECEIVED" -> {
                // These ids drive favoritePlaces, which stays empty until this list arrives.
                state = state.copy(onMapCategories = baladActions.payload as List<String>)
                sendWithCode(CODE_ONMAP_CATEGORIES_RECEIVED)
            }

            "ACTION_BACK_PRESSED" -> {
                // Requires a pending navigation item. Leaving the saved-places page resets the
                // search, and leaving either of the two listed states returns the page to its
                // list.
                when (val item = appNavigationStore.getPendingStateItem()!!) {
                    else -> when (item.state) {
                        AppState.SavedPlaces -> resetLocationSelection()
                        AppState.PickLocationForSavedPlaces, AppState.DestinationModify -> {
                            state = state.copy(savedPlacesPageState = STATE_LIST)
                            sendDefault()
                        }

                        else -> {}
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * The home, work and other places are cleared first and the list is then appended in its given
     * order. A later entry with type 0 or 1 overwrites an earlier one, and entries of any other
     * type are dropped.
     */
    private fun replaceSavedPlaces(list: List<SavedPlaceEntity>) {
        state = state.copy(home = null, work = null, otherSavedPlaces = listOf())
        list.forEach { entity ->
            addSavedPlace(entity, false)
        }
    }

    /**
     * Rebuilds the shortcut list from current state and then signals CODE_NOTIFY_SHORTCUTS, so
     * callers must finish their state changes before calling it.
     */
    private fun updateShortcuts() {
        state = state.copy(savedPlaceShortcuts = buildShortcuts())
        sendWithCode(CODE_NOTIFY_SHORTCUTS)
    }

    // Location types: 0 home, 1 work, 2 and 3 other saved places
    private fun addSavedPlace(entity: SavedPlaceEntity, prepend: Boolean) {
        // A location type with no branch leaves state unchanged.
        when (entity.locationType) {
            0 -> {
                state = state.copy(home = entity)
            }

            1 -> {
                state = state.copy(work = entity)
            }

            2, 3 -> {
                state =
                    state.copy(
                        otherSavedPlaces =
                            if (prepend) {
                                // Prepending puts a newly added place first, while
                                // replaceSavedPlaces appends so that a server list keeps its
                                // order.
                                listOf(entity) +
                                        state.otherSavedPlaces
                            } else {
                                state.otherSavedPlaces +
                                        listOf(entity)
                            }
                    )
            }
        }
    }

    private fun sendAnalytics() {
        // Reports whether state.home is set (read through workPlace), whether state.work is set
        // (through selectedPlace), and whether any other saved place exists.
        analyticsManager.logRouteFlag(workPlace != null)
        analyticsManager.logAdsEnabled(selectedPlace != null)
        analyticsManager.logPurchaseFlag(savedPlacesList.isNotEmpty())
    }

    private fun selectPlace(entity: SavedPlaceEntity) {
        state =
            state.copy(savedPlaceCandidate = entity, savedPlacesPageState = STATE_LOCATION_FOUND)
        sendWithCode(CODE_LOCATION_FOUND)
    }

    private fun clearLocationCandidate() {
        state = state.copy(savedPlaceCandidate = null)
    }

    private fun resetLocationSelection() {
        // Besides returning to the list, this empties the last search query, so reopening the
        // search starts blank.
        state = state.copy(savedPlacesPageState = STATE_LIST, searchLatestQuery = "")
        sendDefault()
    }

    private fun removeSavedPlace(entity: SavedPlaceEntity) {
        when (entity.locationType) {
            0 -> {
                state = state.copy(home = null)
            }

            1 -> {
                state = state.copy(work = null)
            }

            2, 3 -> {
                // Only the first match is removed. A place matches when its id equals the entity's
                // id, or when both tokens are non-null and equal. If nothing matches, the list is
                // left unchanged.
                for (i in 0 until state.otherSavedPlaces.size) {
                    if (state.otherSavedPlaces[i].id == entity.id) {
                        val mutableList = state.otherSavedPlaces.toMutableList()
                        mutableList.removeAt(i)
                        state = state.copy(otherSavedPlaces = mutableList)
                        break
                    } else if (state.otherSavedPlaces[i].token != null && entity.token != null && state.otherSavedPlaces[i].token == entity.token) {
                        val mutableList = state.otherSavedPlaces.toMutableList()
                        mutableList.removeAt(i)
                        state = state.copy(otherSavedPlaces = mutableList)
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns the page-state value, one of the STATE_ constants below, not a number of places.
     */
    override val placeCount: Int
        get() = state.savedPlacesPageState

    override fun findSavedPlaceAt(mapLat: Double, mapLng: Double): SavedPlaceEntity? {
        // Wraps the map coordinates in a LatLngEntity and delegates the lookup to the state.
        return state.findByLocation(
            LatLngEntity(mapLat, mapLng)
        )
    }

    override fun findSavedPlaceByName(poiId: String): SavedPlaceEntity? {
        // The given poiId is matched as a token by the state's findByToken.
        return state.findByToken(
            poiId
        )
    }

    override val savedPlacesList: List<SavedPlaceEntity>
        get() = state.otherSavedPlaces

    override val favoritePlaces: List<SavedPlaceEntity>
        get() = state.otherSavedPlaces.filter {
            state.onMapCategories.contains(
                it.categoryId
            )
        }

    override val shortcuts: List<SavedPlaceShortcutEntity>
        get() = state.savedPlaceShortcuts

    /**
     * Without a user location both shortcuts are always returned. For example, with home 120 from
     * the user and work 3000 away, only the work shortcut is returned. When both places are near,
     * both far, or either is missing, both shortcuts are returned.
     */
    fun buildShortcuts(): List<SavedPlaceShortcutEntity> {
        val canSort = state.latestUserLocation != null
        val shortcuts =
            arrayOf(buildHomeShortcut(), buildWorkShortcut()).asList()
        // When only one of the two places is near the user, show just the other one
        if (canSort && workPlace != null && selectedPlace != null) {
            // workPlace reads state.home and selectedPlace reads state.work, so homeIsNear really
            // refers to the home place.
            val homeIsNear = isNearCurrentLocation(workPlace!!)
            val workIsNear = isNearCurrentLocation(selectedPlace!!)
            if (!homeIsNear || !workIsNear) {
                if (homeIsNear) {
                    return listOf(buildWorkShortcut())
                }
                if (workIsNear) {
                    return listOf(buildHomeShortcut())
                }
            }
        }
        return shortcuts
    }

    override val homePlace: SavedPlaceEntity?
        get() = state.savedPlaceCandidate

    override val savedPlaceCategories: List<SavedPlaceCategoryEntity>
        get() = state.savedPlaceCategories

    override val recentPlaces: List<SavedPlaceEntity>
        get() = state.savedPlacesForCategory

    override val defaultCategory: SavedPlaceCategoryEntity?
        get() = state.selectedCategory

    override val savedPlaceEntity: SavedPlaceEntity?
        get() = state.selectedSavedPlaceEntity

    override val workPlace: SavedPlaceEntity?
        get() = (state.home)

    override val selectedPlace: SavedPlaceEntity?
        get() = (state.work)

    override val selectedCategory: SavedPlaceCategoryEntity?
        get() = state.pendingCategory

    private fun buildHomeShortcut(): SavedPlaceShortcutEntity {
        // Shows the existing home when there is one, otherwise an add shortcut for location type
        // 0.
        return workPlace?.let { SavedPlaceShortcutEntity.ExistsPlace(it) }
            ?: SavedPlaceShortcutEntity.AddPlace(0)
    }

    private fun buildWorkShortcut(): SavedPlaceShortcutEntity {
        // Shows the existing work place when there is one, otherwise an add shortcut for location
        // type 1.
        return selectedPlace?.let { SavedPlaceShortcutEntity.ExistsPlace(it) }
            ?: SavedPlaceShortcutEntity.AddPlace(1)
    }

    private fun isNearCurrentLocation(work: SavedPlaceEntity): Boolean {
        // Returns false when no location is known. The limit is inclusive, so a distanceBetween
        // result of exactly 500.0 counts as near.
        return if (state.latestUserLocation == null) false else LatLngEntity(
            work.lat, work.lng
        ).let { state.latestUserLocation!!.distanceBetween(it) } <= 500.0
    }

    companion object {
        /**
         * Passed to the BaseRequest constructor; the other CODE_ values are passed to
         * sendWithCode.
         */
        const val CODE_CATEGORY = 100

        const val CODE_HOME_RECEIVED = 10
        const val CODE_WORK_RECEIVED = 11
        const val CODE_ADD_OK = 4
        const val CODE_LOCATION_FOUND = 1
        const val CODE_CATEGORY_RECEIVED = 8
        const val CODE_CATEGORY_UPDATED = 18
        const val CODE_NOTIFY_SHORTCUTS = 1010
        const val CODE_ADD_CATEGORY_OK = 12
        const val CODE_CATEGORY_DELETE_OK = 14
        const val CODE_ONMAP_CATEGORIES_RECEIVED = 16
        const val CODE_EDIT_OK = 15
        const val CODE_EDIT_CATEGORY_IS_PUBLIC = 1011
        const val CODE_EDIT_CATEGORY_SHOW_ON_MAP = 1012
        const val CODE_EDIT_CATEGORY_NAME = 1013
        const val CODE_EDIT_CATEGORY_EDITED = 13
        const val CODE_CATEGORY_REMOVED = 20
        const val CODE_SYNC_SUCCEED = 17
        const val CODE_OPTION_OPEN = 19
        const val CODE_DELETE_OK = 5
        const val CODE_DELETE_ERROR = 7
        const val CODE_SAVED_PLACE_RECEIVED = 3
        const val CODE_GO_NAVIGATE_PENDING = 6
        const val CODE_SAVED_PLACE_LOADED = 9
        /**
         * The STATE_ values are stored in savedPlacesPageState and read back through placeCount;
         * none of them is passed to sendWithCode here.
         */
        const val STATE_LIST = 1003
        const val STATE_LOCATION_FOUND = 1002
        const val STATE_SEARCH = 1001
    }
}
