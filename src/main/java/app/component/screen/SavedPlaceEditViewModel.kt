/*
 * Acts on the one saved place currently held in SavedPlacesStateHolder, which another screen must
 * set before any of these methods run. Each method reads that place from the store and hands its
 * entity, id or name to an action creator, so a null place throws NullPointerException from the
 * `!!`.
 */
package app.component.screen

import androidx.lifecycle.ViewModel
import app.res.AppComponent
import app.routing.DeleteSavedPlaceActionCreator
import app.routing.EditSavedPlaceActionCreator
import app.routing.GetSavedPlacesActionCreator
import app.routing.SavedPlacesViewModel as SavedPlacesActionCreator
import app.store.SavedPlacesStateHolder

class SavedPlaceEditViewModel(
    private val flux: AppComponent,
    private val getSavedPlacesActionCreator: GetSavedPlacesActionCreator,
    private val deleteSavedPlaceActionCreator: DeleteSavedPlaceActionCreator,
    private val editSavedPlaceActionCreator: EditSavedPlaceActionCreator,
    private val savedPlacesActionCreator: SavedPlacesActionCreator,
    private val savedPlacesStore: SavedPlacesStateHolder
) : ViewModel() {

    fun deleteSavedPlace() {
        deleteSavedPlaceActionCreator.deletePlace(savedPlacesStore.savedPlaceEntity!!)
    }

    fun loadSavedPlaces() {
        savedPlacesActionCreator.onDismissOptionForSavedPlace()
    }

    fun getSavedPlaceLocationName(): String {
        return savedPlacesStore.savedPlaceEntity!!.locationName
    }

    /**
     * Sends only the place's id with the new text, so the edit action creator works from the id
     * and not from the held entity.
     */
    fun updateSavedPlaceMessage(enteredMessage: String) {
        editSavedPlaceActionCreator.editPlace(
            savedPlacesStore.savedPlaceEntity!!.id,
            enteredMessage
        )
    }
}
