/*
 * Decides what to offer when the app opens and reports feedback on suggestions. loadLastNavigation
 * first looks for a stored navigation that is unconsumed, whose destination lies beyond
 * maxDistanceMeters from the user, and whose ETA has not passed; if one survives, it dispatches a
 * resume action. Any error or rejection in that chain, including an empty result, instead requests
 * suggestions built from the saved places and dispatches the response, unless a quick-access
 * suggestion is filtered out. Repository work runs on the IO scheduler and dispatches happen on
 * the Android main thread. The remaining methods fire UI actions or log suggestion events without
 * waiting for a result.
 */
package app.navigation.suggestion

import app.data.repository.ActionDispatcher
import app.data.repository.NavigationHistoryRepository
import analytics.SuggestionRepository
import app.action.AppAction
import app.action.UseCase
import app.geo.GeoUtils
import app.navigation.route.NavigationHistoryActor
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.suggestion.PlacesForSuggestionOnAppOpen
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity

class NavigationSuggestionActions(
    dispatcher: ActionDispatcher,
    private val navigationRouteActor: NavigationHistoryActor,
    private val suggestionRepository: SuggestionRepository,
    private val navigationHistoryRepository: NavigationHistoryRepository
) : UseCase(dispatcher) {
    /**
     * Threshold compared against GeoUtils.distance; only a distance strictly greater than this
     * counts as far, so a result of 500.0 is rejected and 600.0 is kept.
     */
    private val maxDistanceMeters: Int = 500

    fun loadLastNavigation(favoriteList: List<SavedPlaceEntity?>, userLatLng: LatLngEntity?) {
        // The error branch doubles as the fallback: toSingle signals NoSuchElementException when
        // any filter rejects the history, so a rejected history and a repository error both lead
        // to the suggestion request.
        fetchUnconsumedNavigation(userLatLng)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { navigationHistoryEntity: NavigationHistoryEntity -> dispatchResumeLastNavigation(this, navigationHistoryEntity) },
                { it: Throwable -> fetchSuggestionOrFallback(this, favoriteList, userLatLng, it) }
            )
    }

    private fun fetchUnconsumedNavigation(userLatLng: LatLngEntity?): Single<NavigationHistoryEntity> {
        // Filters run in order, so isConsumed is checked before distance and the ETA check runs
        // last; any rejection leaves the result empty.
        return navigationHistoryRepository.getNavigationHistory()
            .filter { navigationHistoryEntity: NavigationHistoryEntity? ->
                !navigationHistoryEntity!!.isConsumed
            }
            .filter { navigationHistoryEntity: NavigationHistoryEntity? ->
                this.isFarFromDestination(
                    userLatLng,
                    this,
                    navigationHistoryEntity
                )
            }
            .filter { navigationHistoryEntity: NavigationHistoryEntity? ->
                this.isEtaInFuture(
                    navigationHistoryEntity
                )
            }
            .toSingle()
    }

    private fun fetchSuggestionOrFallback(
        navigationSuggestionActions: NavigationSuggestionActions,
        tides_places: List<SavedPlaceEntity?>,
        userLatLng: LatLngEntity?,
        throwable: Throwable?
    ) {
        // Errors from the suggestion request go to ignoreError, including the empty result when
        // shouldShowQuickAccess rejects the response, so nothing is dispatched in that case.
        navigationSuggestionActions.buildSuggestionRequest(tides_places, userLatLng)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { suggestionResponse: SuggestionOnAppOpenResponseEntity ->
                    dispatchSuggestionReceived(
                        navigationSuggestionActions,
                        suggestionResponse
                    )
                },
                { e: Throwable? -> ignoreError(e) })
    }

    private fun buildSuggestionRequest(
        tides_places: List<SavedPlaceEntity?>,
        userLatLng: LatLngEntity?
    ): Single<SuggestionOnAppOpenResponseEntity> {
        // Null saved places are dropped; each remaining place keeps its name, coordinates and
        // locationType, the same type value that shouldShowQuickAccess inspects.
        val placesForSuggestion: List<PlacesForSuggestionOnAppOpen> =
            tides_places.mapNotNull { place: SavedPlaceEntity? ->
                place?.let {
                    PlacesForSuggestionOnAppOpen(
                        it.locationName,
                        LatLngEntity(
                            it.lat,
                            it.lng
                        ),
                        it.locationType
                    )
                }
            }

        return suggestionRepository.getSuggestionsOnAppOpen(
            SuggestionOnAppOpenRequestBody(
                placesForSuggestion,
                userLatLng
            )
        )
            .filter { response: SuggestionOnAppOpenResponseEntity? ->
                response?.let {
                    val suggestionOnAppOpenResponseEntity: SuggestionOnAppOpenResponseEntity? =
                        it
                    return@filter shouldShowQuickAccess(
                        tides_places,
                        suggestionOnAppOpenResponseEntity
                    )
                }
                // Reached only when the response is null, in which case it is let through.
                true
            }
            .toSingle()
    }

    fun onDialogClosed() {
        // Both UI callbacks dispatch a marker action whose payload is a fresh Any() carrying no
        // data.
        execute(AppAction("ACTION_SUGGESTION_ON_APP_OPEN_DIALOG_CLOSE", Any()))
    }

    fun onSearchDestination() {
        execute(AppAction("ACTION_SEARCH_DESTINATION_FROM_SUGGESTION", Any()))
    }

    fun removeSuggestion(id: String) {
        // Logged on the IO scheduler without observeOn; the observer only prints errors, and the
        // Disposable passed to onSubscribe is not stored.
        suggestionRepository.logSuggestionDismissed(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(RemoveSuggestionObserver())
    }
    fun acceptSuggestion(id: String) {
        suggestionRepository.logSuggestionClicked(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(AcceptSuggestionObserver())
    }

    fun rejectSuggestion(id: String) {
        suggestionRepository.logSuggestionRejected(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(RejectSuggestionObserver())
    }

    fun clearNavigationSession(session: String) {
        navigationHistoryRepository.clearSession(session)
    }


    fun markSuggestionShown(id: String) {
        suggestionRepository.logSuggestionShown(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(ShowSuggestionObserver())
    }

    /**
     * Completion is ignored and errors are only printed; the three observers below behave the same
     * way.
     */
    class AcceptSuggestionObserver internal constructor() : CompletableObserver {
        override fun onSubscribe(d: Disposable?) {
        }

        override fun onError(e: Throwable?) {
            e!!.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    class RejectSuggestionObserver internal constructor() : CompletableObserver {
        override fun onSubscribe(d: Disposable?) {
        }

        override fun onError(e: Throwable?) {
            e!!.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    class ShowSuggestionObserver internal constructor() : CompletableObserver {
        override fun onSubscribe(d: Disposable?) {
        }

        override fun onError(e: Throwable?) {
            e!!.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    class RemoveSuggestionObserver internal constructor() : CompletableObserver {
        override fun onSubscribe(d: Disposable?) {
        }

        override fun onError(e: Throwable?) {
            e!!.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    /**
     * Passes the surviving history entity as the action payload; reached only from the success
     * branch of loadLastNavigation, on the main thread.
     */
    private fun dispatchResumeLastNavigation(
        navigationSuggestionActions: NavigationSuggestionActions,
        navigationHistoryEntity: NavigationHistoryEntity?
    ) {
        navigationSuggestionActions.execute(
            AppAction(
                "ACTION_SUGGESTION_ON_APP_OPEN_RESUME_LAST_NAVIGATION",
                navigationHistoryEntity!!
            )
        )
    }

    /**
     * Wraps the whole suggestion response as the payload of the received action, executed on the
     * main thread after the fallback request succeeds.
     */
    private fun dispatchSuggestionReceived(
        navigationSuggestionActions: NavigationSuggestionActions,
        suggestionResponse: SuggestionOnAppOpenResponseEntity?
    ) {
        navigationSuggestionActions.execute(
            AppAction(
                "ACTION_SUGGESTION_ON_APP_OPEN_RECEIVED",
                suggestionResponse!!
            )
        )
    }

    private fun ignoreError(e: Throwable?) {
    }

    private fun isFarFromDestination(
        userLatLng: LatLngEntity?,
        navigationSuggestionActions: NavigationSuggestionActions,
        navigationHistoryEntity: NavigationHistoryEntity?
    ): Boolean {
        // A missing user location yields a distance of 0.0, which never exceeds the threshold, so
        // without a location no navigation is offered for resumption.
        val distanceToDestination: Double
        if (userLatLng != null) {
            distanceToDestination = GeoUtils.distance(
                userLatLng,
                navigationHistoryEntity!!.destinationLatLng
            )
        } else {
            distanceToDestination = 0.0
        }
        val far =
            distanceToDestination > navigationSuggestionActions.maxDistanceMeters.toDouble()
        return far
    }

    private fun isEtaInFuture(navigationHistoryEntity: NavigationHistoryEntity?): Boolean {
        // Positive only while the stored ETA is later than now; an ETA equal to the current
        // millisecond counts as passed.
        val diff: Long =
            navigationHistoryEntity!!.eta.time - System.currentTimeMillis()
        return (diff > 0)
    }

    private fun shouldShowQuickAccess(
        tides_places: List<SavedPlaceEntity?>,
        suggestionResponse: SuggestionOnAppOpenResponseEntity?
    ): Boolean {
        // Suggestions of any other kind always pass. Example: saved places with types 0 and 1 make
        // hasWork and hasHome true, so a quick-access suggestion returns false; with only type 0
        // present it returns true and is shown.
        if (suggestionResponse!!.suggestion is SuggestionOnAppOpenEntity.QuickAccess) {
            // A quick-access suggestion is dropped only when both saved place types (0 and 1) exist.
            val hasWork: Boolean =
                tides_places.any<SavedPlaceEntity?>({ place: SavedPlaceEntity? -> place?.let { place.locationType == 0 } == true })
            val hasHome: Boolean =
                tides_places.any<SavedPlaceEntity?>({ place: SavedPlaceEntity? -> place?.let { place.locationType == 1 } == true })
            return !hasWork || !hasHome
        }
        return true
    }
}
