/*
 * Turns requests to add saved places or a new category into repository writes that run on the io
 * scheduler, with results observed on the Android main thread. Each method subscribes and returns
 * at once. On success it dispatches an OK action through the inherited dispatch, and on failure it
 * only prints the stack trace. reportAddError lets a caller dispatch the add-error action
 * directly.
 */
package app.routing

import app.data.repository.ActionDispatcher
import app.data.repository.SavedPlaceRepository2
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import app.action.BaseActionCreator
import app.action.Action
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID

class AddSavedPlaceActionCreator constructor(
    dispatcher: ActionDispatcher?,
    private val savedPlacesRepository: SavedPlaceRepository2
) : BaseActionCreator(dispatcher) {

    /**
     * Each new category gets a fresh random UUID string as its id, so two categories with the same
     * name still get different ids.
     */
    private fun generateId() = UUID.randomUUID().toString()

    fun addPlaces(favorites: List<SavedPlaceEntity>) {
        savedPlacesRepository.saveSavedPlaces(favorites)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Unit>() {
                override fun onSuccess(unit: Unit) {
                    // The payload is the list the caller passed in, because the Single emits only
                    // Unit.
                    dispatch(Action("ACTION_ADD_SAVED_PLACE_OK", favorites))
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    fun addCategory(name: String) {
        savedPlacesRepository.saveSavedPlaceCategory(
            SavedPlaceCategoryEntity(
                id = generateId(),
                name = name,
                icon = null
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Unit>() {
                override fun onSuccess(unit: Unit) {
                    // The payload is null, so listeners learn that a category was added but not
                    // which one.
                    dispatch(Action("ACTION_ADD_SAVED_PLACE_CATEGORY_OK", null))
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    fun reportAddError() {
        dispatch(Action("ACTION_ADD_SAVED_PLACE_ERROR", Unit))
    }
}
