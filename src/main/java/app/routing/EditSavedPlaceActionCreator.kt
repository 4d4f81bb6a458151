/*
 * Sends category and place edits to the repository on the io scheduler and turns each success into
 * an action on the main thread. All four category edits dispatch the same
 * ACTION_EDIT_SAVED_PLACE_CATEGORY_OK type, so listeners must read the
 * EditCategoryActionMetaEntity inside to tell them apart. Three of these edits tag the changed
 * field with an EditCategoryActionMetaType, and editCategory passes no tag. Category payloads
 * carry the entity the repository returns, not the arguments passed in. Every failure in this
 * class is ignored, so a failed edit produces no action.
 */
package app.routing

import app.data.repository.ActionDispatcher
import app.data.repository.SavedPlaceRepository2
import ir.obredex.domain.entity.savedplaces.EditCategoryActionMetaEntity
import ir.obredex.domain.entity.savedplaces.EditCategoryActionMetaType
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import app.action.BaseActionCreator
import app.action.Action
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class EditSavedPlaceActionCreator constructor(
    dispatcher: ActionDispatcher?,
    private val savedPlacesRepository: SavedPlaceRepository2
) : BaseActionCreator(dispatcher) {

    /**
     * Only the category's id is sent, and the payload is the returned entity rather than
     * categoryEntity, tagged SHOW_ON_MAP.
     */
    fun setCategoryOnMap(categoryEntity: SavedPlaceCategoryEntity, showOnMap: Boolean) {
        savedPlacesRepository.updateCategoryVisibility(categoryEntity.id, showOnMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<SavedPlaceCategoryEntity>() {
                override fun onSuccess(category: SavedPlaceCategoryEntity) {
                    dispatch(
                        Action(
                            "ACTION_EDIT_SAVED_PLACE_CATEGORY_OK",
                            EditCategoryActionMetaEntity(category, EditCategoryActionMetaType.SHOW_ON_MAP)
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    // Failures are ignored
                }
            })
    }

    /**
     * The payload is tagged NAME, so listeners can tell a rename from the other category edits
     * that share this action type.
     */
    fun renameCategory(categoryId: String, newName: String) {
        savedPlacesRepository.updateSavedPlaceCategory(categoryId, newName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<SavedPlaceCategoryEntity>() {
                override fun onSuccess(category: SavedPlaceCategoryEntity) {
                    dispatch(
                        Action(
                            "ACTION_EDIT_SAVED_PLACE_CATEGORY_OK",
                            EditCategoryActionMetaEntity(category, EditCategoryActionMetaType.NAME)
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    // Failures are ignored
                }
            })
    }

    /**
     * Place edits dispatch ACTION_EDIT_SAVED_PLACE_OK rather than the category action type.
     */
    fun editPlace(id: String, name: String) {
        savedPlacesRepository.removeSavedPlace(id, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Unit>() {
                override fun onSuccess(id: Unit) {
                    // Here id is the Unit emitted by the Single and shadows the method's id
                    // parameter, so the payload is Unit, not the place id.
                    dispatch(Action("ACTION_EDIT_SAVED_PLACE_OK", id))
                }

                override fun onError(e: Throwable) {
                    // Failures are ignored
                }
            })

    }

    fun editCategory(
        categoryId: String,
        newName: String,
        newDescription: String,
        isPublic: Boolean
    ) {
        // The category id and all three new values are passed together in one repository call.
        savedPlacesRepository.createSavedPlaceCategory(
            categoryId, newName, newDescription, isPublic
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<SavedPlaceCategoryEntity>() {
                override fun onSuccess(category: SavedPlaceCategoryEntity) {
                    // Uses the one-argument EditCategoryActionMetaEntity constructor, so no
                    // specific field tag is given here, unlike the other category edits.
                    dispatch(
                        Action(
                            "ACTION_EDIT_SAVED_PLACE_CATEGORY_OK", EditCategoryActionMetaEntity(category)
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    // Failures are ignored
                }
            })
    }

    fun setCategoryPublic(categoryId: String, isPublic: Boolean) {
        // getSavedPlaceCategory stores the public flag; updateCategoryVisibility is the show-on-map flag.
        savedPlacesRepository.getSavedPlaceCategory(categoryId, isPublic)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<SavedPlaceCategoryEntity>() {
                // Tagged IS_PUBLIC so listeners can tell this change apart from the SHOW_ON_MAP
                // change, which arrives under the same action type.
                override fun onSuccess(category: SavedPlaceCategoryEntity) {
                    dispatch(
                        Action(
                            "ACTION_EDIT_SAVED_PLACE_CATEGORY_OK",
                            EditCategoryActionMetaEntity(category, EditCategoryActionMetaType.IS_PUBLIC)
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    // Failures are ignored
                }
            })
    }
}
