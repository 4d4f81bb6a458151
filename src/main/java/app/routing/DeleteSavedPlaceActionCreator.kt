/*
 * Sends saved-place and category removal requests to the repository on the io scheduler and
 * reports outcomes as actions on the main thread. Place removal dispatches a pending action first,
 * then OK or error. Category removal dispatches only on success.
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

class DeleteSavedPlaceActionCreator constructor(
    dispatcher: ActionDispatcher?,
    private val savedPlaceRepository: SavedPlaceRepository2
) : BaseActionCreator(dispatcher) {

    fun deletePlace(favoriteLocationEntity: SavedPlaceEntity) {
        // Dispatched synchronously before subscribing, so listeners always receive PENDING before
        // OK or ERROR for the same entity.
        dispatch(Action("ACTION_DELETE_SAVED_PLACE_PENDING", favoriteLocationEntity))
        savedPlaceRepository.saveSavedPlace(favoriteLocationEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Unit>() {
                override fun onSuccess(unit: Unit) {
                    dispatch(Action("ACTION_DELETE_SAVED_PLACE_OK", favoriteLocationEntity))
                }

                override fun onError(e: Throwable) {
                    // The error payload is a bare Any() that carries neither the entity nor the
                    // exception, so listeners cannot tell from the action which place failed.
                    dispatch(Action("ACTION_DELETE_SAVED_PLACE_ERROR", Any()))
                }
            })
    }

    /**
     * Unlike deletePlace, no pending action is sent, so a failure here leaves listeners with no
     * action at all.
     */
    fun deleteCategory(categoryEntity: SavedPlaceCategoryEntity) {
        savedPlaceRepository.deleteSavedPlaceCategory(categoryEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Unit>() {
                override fun onSuccess(unit: Unit) {
                    // The payload echoes the caller's categoryEntity, because the Single emits
                    // only Unit.
                    dispatch(
                        Action(
                            "ACTION_DELETE_SAVED_PLACE_CATEGORY_OK",
                            categoryEntity
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    // Failures are ignored
                }
            })
    }
}
