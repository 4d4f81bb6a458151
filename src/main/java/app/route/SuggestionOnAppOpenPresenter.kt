/*
 * Decides what to offer when the app opens, and reports the user's responses to suggestions. It
 * looks for a pending navigation first: the last history entry counts only if it is unconsumed,
 * the user is more than maxDistance from its destination and its ETA is still ahead. If such an
 * entry is found it is dispatched as a resume action. Otherwise a suggestion is fetched from the
 * server, filtered by the quick-access rule and dispatched. Lookups run on io and dispatching
 * happens on the main thread. Dismiss, click, view and feedback reports are sent without waiting,
 * and their observers only print errors.
 */
package app.route

import app.action.Action
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationHistoryRepository
import app.data.repository.SuggestionApi
import app.di.factory.NavigationRouteActor
import app.geo.distanceBetween
import io.reactivex.schedulers.Schedulers
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.suggestion.PlacesForSuggestionOnAppOpen
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity

class SuggestionOnAppOpenPresenter(
    dispatcher: ActionDispatcher,
    private val navigationRouteActor: NavigationRouteActor,
    private val suggestionRepository: SuggestionApi,
    private val navigationHistoryRepository: NavigationHistoryRepository
) : BaseActionCreator(dispatcher) {

    /**
     * Threshold in the unit of distanceBetween; a pending navigation is offered only when the user
     * is strictly farther than this from its destination.
     */
    private val maxDistance = 500

    fun requestSuggestionOnAppOpen(
        favoriteList: List<SavedPlaceEntity?>,
        currentLatLng: LatLngEntity?
    ) {
        // The error branch doubles as the no-pending-navigation case. toSingle fails when a filter
        // drops the entry, and any repository error lands there too, so both lead to the
        // suggestion request.
        findPendingNavigation(currentLatLng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigationHistory ->
                emitResumeLastNavigation(navigationHistory)
            }, {
                // Errors here, including a response removed by canShowQuickAccess, are ignored, so
                // nothing is dispatched.
                fetchSuggestion(favoriteList, currentLatLng)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        emitReceived(response)
                    }, {
                        //ignore
                    })
            })

    }

    fun onDialogClose() {
        dispatch(Action("ACTION_SUGGESTION_ON_APP_OPEN_DIALOG_CLOSE", Any()))
    }

    fun onSearchDestination() {
        dispatch(Action("ACTION_SEARCH_DESTINATION_FROM_SUGGESTION", Any()))
    }

    private fun findPendingNavigation(currentLatLng: LatLngEntity?): Single<NavigationHistoryEntity> {
        // For example, an ETA of 10:05 checked at 10:00 leaves a positive difference, so the entry
        // survives; once the ETA has passed, the entry is dropped.
        return navigationHistoryRepository.getLastNavigationHistory()
            .filter { !it.isConsumed }
            .filter { isFarFromDestination(currentLatLng, this, it) }
            .filter { it.eta.time - System.currentTimeMillis() > 0 }
            .toSingle()
    }

    private fun fetchSuggestion(
        favoritePlaces: List<SavedPlaceEntity?>,
        currentLatLng: LatLngEntity?
    ): Single<SuggestionOnAppOpenResponseEntity> {

        return suggestionRepository.fetchSuggestionsOnAppOpen(
            SuggestionOnAppOpenRequestBody(
                favoritePlaces.mapNotNull {
                    it?.run {
                        PlacesForSuggestionOnAppOpen(
                            name = locationName,
                            location = LatLngEntity(lat, lng),
                            icon = locationType
                        )
                    }
                },
                location = currentLatLng
            )
        ).filter {
            // A false result empties the stream, and toSingle then signals an error.
            canShowQuickAccess(favoritePlaces, it)
        }.toSingle()
    }

    private fun canShowQuickAccess(
        favoritePlaces: List<SavedPlaceEntity?>,
        response: SuggestionOnAppOpenResponseEntity
    ) = when {
        // For example, saved places with types 0 and 1 give false, so the quick-access suggestion
        // is dropped; with only type 0 saved it is kept. Other suggestion kinds always pass.
        response.suggestion is SuggestionOnAppOpenEntity.QuickAccess -> {
            // quick access is dropped only when places of both type 0 and type 1 are saved
            !(favoritePlaces.any { it?.locationType == 0 } &&
                    favoritePlaces.any { it?.locationType == 1 })
        }
        else -> true
    }

    private fun isFarFromDestination(
        currentLatLng: LatLngEntity?,
        presenter: SuggestionOnAppOpenPresenter,
        navigationHistory: NavigationHistoryEntity
    ): Boolean {
        // Elvis binds tighter than >, so this compares (distance ?: 0.0) with maxDistance. With no
        // current location, 0.0 > 500 is false and the pending navigation is not offered, while a
        // distance of 1200 gives 1200 > 500, which is true.
        return currentLatLng?.let {
            it.distanceBetween(navigationHistory.destinationLatLng)
        } ?: 0.0 > presenter.maxDistance
    }

    private fun emitResumeLastNavigation(navigationHistoryEntity: NavigationHistoryEntity) {
        dispatch(
            Action(
                "ACTION_SUGGESTION_ON_APP_OPEN_RESUME_LAST_NAVIGATION",
                navigationHistoryEntity
            )
        )
    }

    private fun emitReceived(response: SuggestionOnAppOpenResponseEntity) {
        dispatch(Action("ACTION_SUGGESTION_ON_APP_OPEN_RECEIVED", response))
    }

    /**
     * These four observers behave alike: they ignore subscription and completion and print any
     * error's stack trace.
     */
    class DismissSuggestionObserver : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            // do nothing
        }

        override fun onComplete() {
            // do nothing
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    class ClearSuggestionObserver : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            // do nothing
        }

        override fun onComplete() {
            // do nothing
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

    }

    class ResumeSuggestionObserver : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            // do nothing
        }

        override fun onComplete() {
            // do nothing
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

    }

    class RejectSuggestionObserver : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            // do nothing
        }

        override fun onComplete() {
            // do nothing
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * The repository call runs on io and nothing waits for it. The Disposable is not kept, so the
     * call cannot be cancelled, and failures only reach printStackTrace.
     */
    fun dismissSuggestion(id: String) {
        suggestionRepository.sendSuggestionDismiss(id)
            .subscribeOn(Schedulers.io())
            .subscribe(DismissSuggestionObserver())
    }

    fun markSuggestionSeen(id: String) {
        suggestionRepository.sendSuggestionClick(id)
            .subscribeOn(Schedulers.io())
            .subscribe(ClearSuggestionObserver())
    }

    fun acceptSuggestion(id: String) {
        suggestionRepository.sendSuggestionView(id)
            .subscribeOn(Schedulers.io())
            .subscribe(ResumeSuggestionObserver())
    }


    /**
     * No scheduler is applied here, so clearSession is called on the caller's thread.
     */
    fun clearNavigationSession(session: String) {
        navigationHistoryRepository.clearSession(session)
    }

    fun rejectSuggestion(id: String) {
        suggestionRepository.sendSuggestionFeedback(id)
            .subscribeOn(Schedulers.io())
            .subscribe(RejectSuggestionObserver())
    }
}
