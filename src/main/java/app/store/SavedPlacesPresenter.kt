/*
 * Keeps the saved-places screen state (home, work, other places, categories, shortcuts, page mode
 * and last user location) as one immutable snapshot that is rebuilt on every incoming action.
 * run() is the single entry point: it switches on the action type string, casts the payload to the
 * type that action carries, replaces the snapshot through copy() and then emits a numeric view
 * event or the whole current state. The SavedPlacesView getters only read that snapshot. Shortcut
 * building depends on both the stored places and the latest location, so any change to either is
 * followed by refreshShortcuts().
 */
package app.store

import app.action.BaladAction
import app.state2.SavedPlacesStoreState
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LocationEntity
import ir.obredex.domain.entity.SavedPlaceShortcutEntity
import ir.obredex.domain.entity.savedplaces.EditCategoryActionMetaEntity
import ir.obredex.domain.entity.savedplaces.EditCategoryActionMetaType
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState
import geo.GeoUtils
import navigation.AppNavigationStore
import app.reports.AppLogger
import util.CollectionUtils

/**
 * The dispatcher goes only to the base class; the navigation store is read to learn the current
 * app state, and the logger records a category that disappeared while it was selected.
 */
class SavedPlacesPresenter(dispatcher: ActionDispatcher,
                           private val appNavigationStore: AppNavigationStore,
                           private val analyticsManager: NavigationRepositories,
                           private val baladLogger: AppLogger) :
    BaseRequest(dispatcher, 100), SavedPlacesView {

    /**
     * Page states are written into savedPlacesPageState, and the view event codes are passed to
     * emitEvent; a few other events are emitted as bare numbers in run().
     */
    private companion object {
        const val SAVED_PLACES_PAGE_STATE_PICKING_LOCATION_FOR_CATEGORY = 1001
        const val SAVED_PLACES_PAGE_STATE_PICKING_LOCATION_FOR_CATEGORY_CONFIRM = 1002
        const val SAVED_PLACES_PAGE_STATE_JOIN = 1003

        const val VIEW_EVENT_SHOW_HOME_PLACE_EDIT_ERROR = 10
        const val VIEW_EVENT_SHOW_DELETE_AND_CANCEL_DIALOG = 1
        const val VIEW_EVENT_SHOW_SAVED_PLACE_ON_LIST = 3
        const val VIEW_EVENT_SHOW_REMOVE_SAVED_PLACE_ERROR = 7
        const val VIEW_EVENT_MOVE_TO_MAP_SHORTCUT = 6
        const val VIEW_EVENT_SHOW_CATEGORIES = 8
        const val VIEW_EVENT_SHOW_REMOVE_SAVED_PLACE_CATEGORY_ERROR = 20
        const val VIEW_EVENT_SHOW_PENDING_CATEGORY_PLACES = 9
        const val VIEW_EVENT_SHOW_PLACES_FOR_CATEGORY = 18
        const val VIEW_EVENT_SHOW_WORK_PLACE_EDIT_ERROR = 11
        const val VIEW_EVENT_SHOW_EDIT = 15
        const val VIEW_EVENT_SHOW_PLACES_FOR_CATEGORY_OPEN_OPT = 19
        const val VIEW_EVENT_EDIT_PLACES_FOR_CATEGORY_OTHER = 13


        /**
         * Used inclusively by isNearby: a distance of exactly 500 still counts as nearby.
         */
        private const val USER_NEARBY_THRESHOLD_IN_METERS = 500

    }

    /**
     * Never mutated in place; every change assigns a new copy, so any snapshot already handed out
     * stays unchanged.
     */
    private var state: SavedPlacesStoreState = SavedPlacesStoreState()

    /**
     * Clears home, work and the other places before re-adding, so a fresh list fully replaces the
     * old one; appending keeps the payload order for the other places.
     */
    private fun loadSavedPlaces(savedPlaces: List<SavedPlaceEntity>) {
        state = state.copy(home = null, work = null, otherSavedPlaces = emptyList())
        savedPlaces.forEach {
            addSavedPlace(it)
        }
    }

    /**
     * Rebuilds shortcuts from the current home, work and location and then signals the view; call
     * it after any of those three change.
     */
    private fun refreshShortcuts() {
        state = state.copy(savedPlaceShortcuts = buildShortcuts())
        emitEvent(1010) // VIEW_EVENT_SHORTCUTS_UPDATED
    }

    // Location types: 0 is home, 1 is work, 2 and 3 are other saved places
    private fun addSavedPlace(savedPlace: SavedPlaceEntity, prepend: Boolean = false) {
        when (savedPlace.locationType) {
            0 -> state = state.copy(home = savedPlace)
            1 -> state = state.copy(work = savedPlace)
            2, 3 -> {
                // Prepending puts newly added places at the front of the list, while list loads
                // append and keep the server order.
                if (prepend) {
                    state =
                        state.copy(otherSavedPlaces = listOf(savedPlace) + state.otherSavedPlaces)
                } else {
                    state =
                        state.copy(otherSavedPlaces = state.otherSavedPlaces + listOf(savedPlace))
                }
            }
            else -> {}
        }
    }

    /**
     * Reports whether each kind of place exists; call it after the state is loaded, or it reports
     * the previous snapshot.
     */
    private fun reportAnalytics() {
        analyticsManager.setHasHomePlace(getHomePlace() != null)
        analyticsManager.setHasWorkPlace(getWorkPlace() != null)
        analyticsManager.setHasSavedPlaces(getSavedPlaces().isNotEmpty())
    }

    private fun clearLocationCandidate() {
        state = state.copy(savedPlaceCandidate = null)
    }

    /**
     * Returns the page to its joined mode, clears the last search query and pushes the full state
     * to the view.
     */
    private fun resetPendingSelection() {
        state = state.copy(savedPlacesPageState = SAVED_PLACES_PAGE_STATE_JOIN, searchLatestQuery = "")
        emitCurrentState()
    }

    /**
     * Only the first entry that matches is removed. At each index the id is compared first, then
     * the token, and a token match needs both tokens to be non-null, so two places without tokens
     * never match by token.
     */
    private fun removeSavedPlace(savedPlace: SavedPlaceEntity) {
        when (savedPlace.locationType) {
            0 -> state = state.copy(home = null)
            1 -> state = state.copy(work = null)
            2, 3 -> for (i in state.otherSavedPlaces.indices) {
                if (state.otherSavedPlaces[i].id == savedPlace.id) {
                    state = state.copy(
                        otherSavedPlaces = state.otherSavedPlaces.toMutableList().apply {
                            removeAt(i)
                        }
                    )
                    // The indices range was taken from the list before removal, so going on after
                    // a removal could read past the end of the shorter list.
                    break
                }
                if (state.otherSavedPlaces[i].token != null && savedPlace.token != null && state.otherSavedPlaces[i].token
                    == savedPlace.token
                ) {
                    state = state.copy(
                        otherSavedPlaces = state.otherSavedPlaces.toMutableList().apply {
                            removeAt(i)
                        }
                    )
                    break
                }
            }
            else -> {}
        }
    }

    /**
     * Falls back to an add-place shortcut typed 0, the same number addSavedPlace uses for home.
     */
    private fun createHomeShortcut(): SavedPlaceShortcutEntity {
        return getHomePlace()?.let {
            SavedPlaceShortcutEntity.ExistsPlace(it)
        } ?: SavedPlaceShortcutEntity.AddPlace(0)
    }

    /**
     * Falls back to an add-place shortcut typed 1, matching the work location type.
     */
    private fun createWorkShortcut(): SavedPlaceShortcutEntity {
        return getWorkPlace()?.let {
            SavedPlaceShortcutEntity.ExistsPlace(it)
        } ?: SavedPlaceShortcutEntity.AddPlace(1)
    }

    /**
     * Without a known user location nothing counts as nearby, so buildShortcuts never hides a
     * shortcut before the first location fix.
     */
    private fun isNearby(savedPlace: SavedPlaceEntity): Boolean {
        if (state.latestUserLocation == null) return false
        val latLngEntity = state.latestUserLocation!!
        return GeoUtils.distanceBetween(
            latLngEntity,
            LatLngEntity(savedPlace.lat, savedPlace.lng)
        ) <= USER_NEARBY_THRESHOLD_IN_METERS
    }

    /**
     * Keeps the place as the candidate and moves to the confirm page state before asking the view
     * to show the dialog, so the view can read both when it reacts.
     */
    private fun startPickLocation(savedPlace: SavedPlaceEntity) {
        state = state.copy(
            savedPlaceCandidate = savedPlace,
            savedPlacesPageState = SAVED_PLACES_PAGE_STATE_PICKING_LOCATION_FOR_CATEGORY_CONFIRM
        )
        emitEvent(VIEW_EVENT_SHOW_DELETE_AND_CANCEL_DIALOG)
    }

    override fun getSavedPlaces(): List<SavedPlaceEntity> {
        return state.otherSavedPlaces
    }

    /**
     * Keeps only places whose category id is in onMapCategories; with an empty on-map list the
     * result is empty.
     */
    override fun getSavedPlacesInCategories(): List<SavedPlaceEntity> {
        return state.otherSavedPlaces.filter {
            state.onMapCategories.contains(it.categoryId)
        }
    }

    /**
     * Matches by position through the state; home and work are found only if the state's lookup
     * includes them.
     */
    override fun getSavedPlaceAt(lat: Double, lng: Double): SavedPlaceEntity? {
        return state.findByLocation(LatLngEntity(lat, lng))
    }

    override fun getShortcuts(): List<SavedPlaceShortcutEntity> {
        return state.savedPlaceShortcuts
    }

    override fun getSelectedCategory(): SavedPlaceCategoryEntity? {
        return state.selectedCategory
    }

    override fun getSelectedPlace(): SavedPlaceEntity? {
        return state.savedPlaceCandidate
    }

    override fun getCategories(): List<SavedPlaceCategoryEntity> {
        return state.savedPlaceCategories
    }

    override fun getPendingPlaces(): List<SavedPlaceEntity> {
        return state.savedPlacesForCategory
    }

    override fun getSavedPlaceEntity(): SavedPlaceEntity? {
        return state.selectedSavedPlaceEntity
    }

    override fun getHomePlace(): SavedPlaceEntity? {
        return state.home
    }

    override fun getWorkPlace(): SavedPlaceEntity? {
        return state.work
    }

    override fun getPendingCategory(): SavedPlaceCategoryEntity? {
        return state.pendingCategory
    }

    /**
     * Each branch casts the payload to the type its action carries, so a payload of another type
     * throws ClassCastException. Unknown action types are ignored.
     */
    override fun run(baladAction: BaladAction<*>) {
        when (baladAction.type) {
            "ACTION_ADD_SAVED_PLACE_CLICKED" -> when (appNavigationStore.getNavigationState().appState) {
                // Switching to the picking page happens only in these three pick-location app
                // states; in any other state the click changes nothing.
                AppState.PickLocationForSavedPlaces, AppState.PickLocationForHomeFavoritePlaces, AppState.PickLocationForWorkFavoritePlaces -> {
                    state = state.copy(savedPlacesPageState = SAVED_PLACES_PAGE_STATE_PICKING_LOCATION_FOR_CATEGORY)
                    emitCurrentState()
                }
                else -> {}
            }

            "ACTION_DELETE_SAVED_PLACE_OK" -> {
                // Needs a prior ACTION_DELETE_SAVED_PLACE_PENDING; if no pending place is stored,
                // the !! throws.
                removeSavedPlace(state.pendingFavoriteForDelete!!)
                state = state.copy(pendingFavoriteForDelete = null)
                emitEvent(5) // VIEW_EVENT_REMOVING_OR_UPDATE_SAVED_PLACE_SUCCESS
                // Deleting home or work turns its shortcut back into an add-place shortcut, so the
                // shortcuts are rebuilt after removal.
                refreshShortcuts()
            }

            "ACTION_DELETE_SAVED_PLACE_CATEGORY_OK" -> {
                // The category is located by equality with the payload, and every other place in
                // that category is dropped along with it.
                val headerDeletedTmp = baladAction.payload as SavedPlaceCategoryEntity
                val newCategories = CollectionUtils.withoutIndex(
                    state.savedPlaceCategories,
                    state.savedPlaceCategories.indexOf(headerDeletedTmp)
                )
                val saveplacesFinal = state.otherSavedPlaces.filter {
                    it.categoryId != headerDeletedTmp.id
                }.filter {
                    headerDeletedTmp.id == null || it.categoryId != headerDeletedTmp.id
                }
                state = state.copy(
                    savedPlaceCategories = newCategories,
                    otherSavedPlaces = saveplacesFinal
                )
                emitEvent(14) // VIEW_EVENT_MOVING_PLACE_TO_TRASH
            }

            "ACTION_EDIT_SAVED_PLACE_CATEGORY_OK" -> {
                val categoryMeta = baladAction.payload as EditCategoryActionMetaEntity

                // When the payload is for the currently selected category and carries a count of
                // 0, the previously known count is kept. For example, if the selected id "a" has
                // count 5 and the payload has id "a" with count 0, the result is 5. In every other
                // case the payload's count is stored.
                val count =
                    if (state.selectedCategory?.id == categoryMeta.categoryEntity.id && categoryMeta.categoryEntity.count == 0) {
                        state.selectedCategory!!.count
                    } else categoryMeta.categoryEntity.count

                state = state.copy(selectedCategory = categoryMeta.categoryEntity.copy(count = count))
                // Each edit type emits its own event after the selected category has been updated,
                // so listeners read the new values.
                when (categoryMeta.editType) {
                    EditCategoryActionMetaType.OTHER -> emitEvent(VIEW_EVENT_EDIT_PLACES_FOR_CATEGORY_OTHER)
                    EditCategoryActionMetaType.NAME -> emitEvent(1013)
                    EditCategoryActionMetaType.IS_PUBLIC -> emitEvent(1011)
                    EditCategoryActionMetaType.SHOW_ON_MAP -> emitEvent(1012)
                }
            }

            "ACTION_EDIT_SAVED_PLACE_OK" -> {
                emitEvent(VIEW_EVENT_SHOW_EDIT)
            }

            "ACTION_ADD_SAVED_PLACE_OK" -> {
                // Each place is prepended in turn, so for a payload [A, B] the list becomes B, A,
                // followed by the older places. The shortcuts are rebuilt once per place.
                val savedPlaces = baladAction.payload as List<SavedPlaceEntity>
                savedPlaces.forEach { savedPlace ->
                    addSavedPlace(savedPlace, true)
                    state = state.copy(pendingFavoriteForAdd = null, savedPlacesPageState = SAVED_PLACES_PAGE_STATE_JOIN)
                    refreshShortcuts()
                }

                // The candidate is cleared only after all places are added, so it stays readable
                // while the loop runs.
                clearLocationCandidate()
                emitEvent(4) // VIEW_EVENT_ADDING_SAVED_PLACE_SUCCESS
            }

            "ACTION_ADD_SAVED_PLACE_CATEGORY_OK" -> {
                emitEvent(12) // VIEW_EVENT_ADDING_PLACE_CATEGORY_SUCCESS
            }

            "ACTION_SAVED_PLACE_PICK_FOR_CATEGORY", "ACTION_SAVED_PLACE_LIST_FOR_CATEGORY" -> {
                // Both actions only remember the category; the places and their count arrive later
                // with ACTION_SAVED_PLACES_RECEIVED.
                state = state.copy(selectedCategory = baladAction.payload as SavedPlaceCategoryEntity)
            }

            "ACTION_ADD_FAVORITE_PENDING" -> {
                state = state.copy(pendingFavoriteForAdd = baladAction.payload as SavedPlaceEntity, savedPlacesPageState = SAVED_PLACES_PAGE_STATE_JOIN)
            }

            "ACTION_OPEN_OPTION_FOR_SAVED_PLACE" -> {
                state = state.copy(
                    selectedSavedPlaceEntity = baladAction.payload as SavedPlaceEntity
                )
                emitEvent(VIEW_EVENT_SHOW_PLACES_FOR_CATEGORY_OPEN_OPT)
            }

            "ACTION_DELETE_SAVED_PLACE_PENDING" -> {
                state = state.copy(pendingFavoriteForDelete = baladAction.payload as SavedPlaceEntity)
            }

            "ACTION_DELETE_SAVED_PLACE_ERROR" -> {
                state = state.copy(pendingFavoriteForDelete = null)
                emitEvent(VIEW_EVENT_SHOW_REMOVE_SAVED_PLACE_ERROR)
            }

            "ACTION_SAVED_PLACES_RECEIVED" -> {
                // Needs a selected category, since the !! below throws without one. Its count is
                // overwritten with the list size, for example 3 received places give count 3.
                val savedPlaces = baladAction.payload as List<SavedPlaceEntity>
                state = state.copy(
                    savedPlacesForCategory = savedPlaces,
                    selectedCategory = state.selectedCategory!!.copy(count = savedPlaces.size)
                )

                emitEvent(VIEW_EVENT_SHOW_PENDING_CATEGORY_PLACES)
            }

            "ACTION_SAVED_PLACE_CATEGORY_SELECT" -> {
                state = state.copy(savedPlaceCandidate = baladAction.payload as SavedPlaceEntity)
            }

            "ACTION_SAVED_PLACE_LIST_RECEIVED" -> {
                loadSavedPlaces(baladAction.payload as List<SavedPlaceEntity>)
                emitEvent(VIEW_EVENT_SHOW_SAVED_PLACE_ON_LIST)
                refreshShortcuts()
                reportAnalytics()
            }

            "ACTION_SAVED_WORK_ERROR", "ACTION_SAVED_WORK_RECEIVED" -> {
                // An error payload is not a SavedPlaceEntity, so work becomes null; both the
                // success and the error action emit the same event.
                state = state.copy(work = if (baladAction.payload is SavedPlaceEntity) baladAction.payload as SavedPlaceEntity? else null)
                emitEvent(VIEW_EVENT_SHOW_WORK_PLACE_EDIT_ERROR)
            }

            "ACTION_SAVED_HOME_ERROR", "ACTION_SAVED_HOME_RECEIVED" -> {
                state = state.copy(home = if (baladAction.payload is SavedPlaceEntity) baladAction.payload as SavedPlaceEntity? else null)
                emitEvent(VIEW_EVENT_SHOW_HOME_PLACE_EDIT_ERROR)
            }

            "ACTION_PICK_LOCATION", "ACTION_PICK_LOCATION_FOR_CUSTOM_SAVED_PLACE", "ACTION_PICK_LOCATION_FOR_SAVED_HOME", "ACTION_PICK_LOCATION_FOR_SAVED_WORK" -> {
                // All four pick-location actions go through the same confirm flow with the payload
                // as the candidate.
                startPickLocation(baladAction.payload as SavedPlaceEntity)
            }

            "ACTION_PICK_LOCATION_GO_NAVIGATE" -> {
                // Stores the place to navigate to and leaves picking mode before the view moves
                // the map.
                state = state.copy(
                    selectedSavedPlaceEntity = baladAction.payload as SavedPlaceEntity,
                    savedPlacesPageState = SAVED_PLACES_PAGE_STATE_JOIN
                )
                emitEvent(VIEW_EVENT_MOVE_TO_MAP_SHORTCUT)
            }

            "ACTION_SET_MANUAL_DESTINATION" -> {
                // All four destination and origin selections leave picking mode in the same way.
                resetPendingSelection()
            }

            "ACTION_POINT_SELECTED" -> {
                resetPendingSelection()
            }

            "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN" -> {
                resetPendingSelection()
            }

            "ACTION_SET_MANUAL_ORIGIN" -> {
                resetPendingSelection()
            }

            "ACTION_SAVED_PLACE_CLEAR_LOCATION_CANDIDATE" -> {
                clearLocationCandidate()
            }

            "ACTION_SAVED_PLACE_REMEMBER_PENDING_CATEGORY" -> {
                state = state.copy(pendingCategory = baladAction.payload as SavedPlaceCategoryEntity)
            }

            "ACTION_SAVED_PLACE_INITIALIZED" -> {
                state = state.copy(savedPlacesPageState = SAVED_PLACES_PAGE_STATE_JOIN)
                emitCurrentState()
            }

            "ACTION_SEARCH_FAVORITE_PLACE_FORGET_PENDING_CATEGORY" -> {
                state = state.copy(pendingCategory = null)
            }

            "ACTION_BACK_PRESSED" -> {
                val navigationState = appNavigationStore.getCurrentNavigationState()
                // The !! throws if there is no current navigation state or it has no app state;
                // unlisted app states ignore back.
                when (navigationState?.appState!!) {

                    AppState.SavedPlaces -> {
                        resetPendingSelection()
                    }

                    AppState.PickLocationForSavedPlaces, AppState.DestinationModify -> {
                        state = state.copy(savedPlacesPageState = SAVED_PLACES_PAGE_STATE_JOIN)
                        emitCurrentState()
                    }
                    else -> {}
                }
            }

            "ACTION_SAVED_PLACE_CATEGORIES_RECEIVED" -> {

                // The category list is replaced first, so the lookup below finds the fresh object
                // for the selected id.
                state = state.copy(
                    savedPlaceCategories = baladAction.payload as List<SavedPlaceCategoryEntity>
                )


                val selectedCategory = state.savedPlaceCategories.find {
                    it.id == state.selectedCategory?.id
                }

                // This runs only when a category is selected. If its id is no longer in the new
                // list, the selection is cleared and an error event is sent; otherwise the fresh
                // object replaces it, so updated names and counts show.
                state.selectedCategory?.id?.let { selectedCategoryId ->
                    if (selectedCategory == null) {
                        baladLogger.logError(
                            IllegalStateException(
                                "We are in a placesCategory page which is deleted in other devices, don't panic, we handled it but please make sure that the scenario is the same (We have logged it to realize if there is something else that causes this issue)"
                            )
                        )
                        state = state.copy(selectedCategory = null)
                        emitEvent(VIEW_EVENT_SHOW_REMOVE_SAVED_PLACE_CATEGORY_ERROR)
                    } else {
                        state = state.copy(selectedCategory = selectedCategory)
                        emitEvent(VIEW_EVENT_SHOW_PLACES_FOR_CATEGORY)
                    }
                }
                // Sent after the selected-category handling, whether or not a category was
                // selected.
                emitEvent(VIEW_EVENT_SHOW_CATEGORIES)

            }

            "ACTION_APP_OPEN", "ACTION_USER_ACCOUNT_AUTH_SUCCESS", "ACTION_USER_ACCOUNT_LOGOUT", "ACTION_RECENTER" -> refreshShortcuts()
            "ACTION_LOCATION_UPDATE" -> {
                // Only the first location fix rebuilds shortcuts; later updates only store the
                // position, so nearness is checked again only on the next action that refreshes
                // shortcuts.
                val location = GeoUtils.toLatLng(baladAction.payload as LocationEntity)
                val emitEvent = state.latestUserLocation == null
                state = state.copy(latestUserLocation = location)
                if (emitEvent) refreshShortcuts()
            }

            "ACTION_ON_MAP_CATEGORIES_RECEIVED" -> {
                // Changes to this list affect getSavedPlacesInCategories on its next call.
                state =
                    state.copy(onMapCategories = baladAction.payload as List<String>)
                emitEvent(16) // VIEW_EVENT_SHOW_CATEGORY_ORDERED
            }
            "ACTION_SAVED_PLACE_SYNC_SUCCEED" -> {
                refreshShortcuts()
                emitEvent(17)
            }
            else -> {}
        }
    }

    /**
     * Starts as [home, work]. If there is no location or either place is missing, both are kept.
     * With both places set and a location known, one nearby place hides its own shortcut: home at
     * 200 with work at 3000 gives [work], and the reverse gives [home]. If both are nearby or both
     * are far, both stay.
     */
    fun buildShortcuts(): List<SavedPlaceShortcutEntity> {
        val hasLocation = state.latestUserLocation != null
        val shortcuts: MutableList<SavedPlaceShortcutEntity> = ArrayList()
        shortcuts.add(createHomeShortcut())
        shortcuts.add(createWorkShortcut())

        if (!hasLocation || getHomePlace() == null || getWorkPlace() == null) return shortcuts

        val homeNearby = isNearby(getHomePlace()!!)
        val workNearby = isNearby(getWorkPlace()!!)

        if (!homeNearby || !workNearby) {
            if (homeNearby) {
                shortcuts.clear()
                shortcuts.add(createWorkShortcut())
            } else if (workNearby) {
                shortcuts.clear()
                shortcuts.add(createHomeShortcut())
            }
        }
        return shortcuts
    }

    /**
     * The POI id is matched against saved place tokens, the same field removeSavedPlace uses as
     * its second match key.
     */
    override fun getSavedPlaceByPoiId(poiId: String): SavedPlaceEntity? {
        return state.findByToken(poiId)
    }

    override fun getPlaceCount(): Int {
        return state.savedPlacesPageState
    }
}
