/*
 * Loads saved-place data from the repositories and publishes each result as an action. The Rx
 * methods run on the io scheduler and dispatch on the main thread. After a successful category
 * load or full place load, loadOnMapCategories is chained, so ACTION_ON_MAP_CATEGORIES_RECEIVED
 * follows the received action. readPlacesForCategory runs in the caller's coroutine scope instead
 * and can dispatch the places twice: first as loaded, then enriched with POI previews. hasPlaces
 * is a synchronous pass-through.
 */
package app.routing

import app.data.repository.ActionDispatcher
import app.data.repository.PoiPreviewRepository
import app.data.repository.SavedPlaceRepository2
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import app.action.BaseActionCreator
import app.action.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.reports.CrashLogger

class GetSavedPlacesActionCreator constructor(
    dispatcher: ActionDispatcher?,
    private val savedPlacesRepository: SavedPlaceRepository2,
    private val savedPlacePoiRepository: PoiPreviewRepository
) : BaseActionCreator(dispatcher) {

    fun loadCategories() {
        savedPlacesRepository.getSavedPlaceCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<List<SavedPlaceCategoryEntity>>() {
                override fun onSuccess(favoriteCategoryEntities: List<SavedPlaceCategoryEntity>) {
                    dispatch(
                        Action(
                            "ACTION_SAVED_PLACE_CATEGORIES_RECEIVED",
                            favoriteCategoryEntities
                        )
                    )
                    // Runs only after the categories action has been dispatched, so listeners have
                    // the category list before the on-map ids arrive. If the category load fails,
                    // this call is skipped.
                    loadOnMapCategories()
                }

                override fun onError(e: Throwable) {
                    dispatch(Action("ACTION_SAVED_PLACE_CATEGORIES_ERROR", ""))
                }
            })
    }

    fun loadOnMapCategories() {
        savedPlacesRepository.getOnMapCategoryIds()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<List<String>>() {
                // The payload is the bare list of category ids, without category entities.
                override fun onSuccess(ids: List<String>) {
                    dispatch(
                        Action(
                            "ACTION_ON_MAP_CATEGORIES_RECEIVED", ids
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    // Failures are ignored
                }
            })
    }

    fun loadPlaces() {
        savedPlacesRepository.getAllSavedPlaces()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<List<SavedPlaceEntity>>() {
                override fun onSuccess(favoritePlaces: List<SavedPlaceEntity>) {
                    savedPlacesRepository.filterSavedPlaces(favoritePlaces)
                    dispatch(Action("ACTION_SAVED_PLACE_LIST_RECEIVED", favoritePlaces))
                    // Chained after the place list is dispatched, so the on-map ids are refreshed
                    // after every successful place load.
                    loadOnMapCategories()
                }

                override fun onError(e: Throwable) {
                    dispatch(Action("ACTION_SAVED_PLACE_LIST_ERROR", ""))
                }
            })
    }

    fun loadHome() {
        savedPlacesRepository.getHomePlace()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<SavedPlaceEntity>() {
                override fun onSuccess(favoriteLocationEntity: SavedPlaceEntity) {
                    dispatch(Action("ACTION_SAVED_HOME_RECEIVED", favoriteLocationEntity))
                }

                override fun onError(e: Throwable) {
                    // The failure payload is null, so listeners get the error type with no entity
                    // or exception.
                    dispatch(Action("ACTION_SAVED_HOME_ERROR", null))
                }
            })
    }

    fun loadWork() {
        savedPlacesRepository.getWorkPlace()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<SavedPlaceEntity>() {
                override fun onSuccess(favoriteLocationEntity: SavedPlaceEntity) {
                    dispatch(Action("ACTION_SAVED_WORK_RECEIVED", favoriteLocationEntity))
                }

                override fun onError(e: Throwable) {
                    dispatch(Action("ACTION_SAVED_WORK_ERROR", null))
                }
            })
    }

    /**
     * Calls the repository directly on the calling thread, with no scheduler switch.
     */
    fun hasPlaces(): Boolean {
        return savedPlacesRepository.hasSavedPlaces()
    }

    fun readPlacesForCategory(
        categoryId: String,
        viewModelScope: CoroutineScope
    ) {
        // The work runs in the given scope, so cancelling that scope cancels the load and any
        // dispatches still pending.
        viewModelScope.launch {
            val result = savedPlacesRepository.getSavedPlacesByCategory(categoryId)
            // On failure the exception is reported to CrashLogger and sent as the payload, and no
            // POI lookup is attempted.
            if (result is Result.Failed) {
                val error = result.exception
                CrashLogger.instance.report(error)
                dispatch(
                    Action(
                        "ACTION_SAVED_PLACES_ERROR", error
                    )
                )
                return@launch
            }
            // This is reached only when result is not Failed, and the cast assumes it is then
            // Success.
            val places = (result as Result.Success).data
            // Dispatched before the POI lookup, so listeners get the places even when the preview
            // call fails or is slow.
            dispatch(
                Action(
                    "ACTION_SAVED_PLACES_RECEIVED", places
                )
            )
            // Only places with a non-blank token are sent for previews. For three places with
            // tokens "a", null and "  ", only "a" is requested.
            val validPlaceTokens = places.filter {
                it.token.isNullOrBlank().not()
            }
            val poisIdMap = savedPlacePoiRepository.getSavedPlacesPreviews(validPlaceTokens)
            if (poisIdMap is Result.Success) {
                val poiPreviews = poisIdMap.data
                // Every place is kept, including those without a token. A place gets a POI only
                // when its token is a key in the returned map; otherwise poiEntity becomes null.
                val savedPlacesWithPois = places.map {
                    val token = it.token
                    val poi = if (!token.isNullOrBlank()) {
                        poiPreviews[token]
                    } else {
                        null
                    }
                    it.copy(poiEntity = poi)
                }
                // The second dispatch uses the same action type as the first, so listeners receive
                // the enriched list the same way.
                dispatch(Action("ACTION_SAVED_PLACES_RECEIVED", savedPlacesWithPois))
            }
            // A failed preview lookup only prints the trace, and no second action is dispatched.
            if (poisIdMap is Result.Failed) {
                poisIdMap.exception.printStackTrace()
            }
        }
    }
}
