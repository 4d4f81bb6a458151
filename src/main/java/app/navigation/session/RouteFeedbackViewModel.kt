/*
 * Action creator for route feedback. Each public method either dispatches an Action with a fixed
 * string type right away, or runs a repository call on the io scheduler and dispatches the result
 * on the main thread. submitRouteFeedback chains the current navigation history into a feedback
 * request, then into a route feedback lookup. submitObvoTo dispatches before submitting, then
 * dispatches a success or an error action, while submitUserFeedback discards its outcome. Only
 * submitObvoTo registers its subscription with a caller-supplied CompositeDisposable; the others
 * keep no Disposable.
 */
package app.navigation.session

import app.action.Action
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.NavigationHistoryRepository
import app.data.repository.RoutingRepository
import app.pool.Pair2

import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.routing.feedback.UserFeedbackEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RouteFeedbackViewModel constructor(
    dispatcher: ActionDispatcher?,
    private val routeRepository: RoutingRepository,
    private val navigationHistoryRepository: NavigationHistoryRepository,
    private val domainErrorMapper: ExceptionMapper,
) : BaseActionCreator(dispatcher) {


    fun submitRouteFeedback(routeId: String?, navigationSessionId: String?, destinationSessionId: String?) {
        // Captures the request built inside map so onSuccess can pair it with the response. It is
        // written on the io thread before flatMap runs, and read on the main thread only after
        // success, so it is set by then.
        var feedbackRequest: FeedbackRequestEntity? = null
        navigationHistoryRepository
            .getCurrentNavigationHistory()
            .map { history ->
                createFeedbackRequest(routeId, navigationSessionId, destinationSessionId, history).apply {
                    feedbackRequest = this
                }
            }
            .flatMap { request -> submitFeedback(request) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<RouteFeedBackEntity> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(routeFeedBackEntity: RouteFeedBackEntity) {
                        // The UI receives a Pair2 of the request that was sent and the feedback
                        // returned for it.
                        dispatch(
                            Action(
                                "ACTION_SHOW_ROUTE_FEEDBACK",
                                Pair2(feedbackRequest, routeFeedBackEntity),
                            ),
                        )
                    }

                    // A failure in either the history lookup or the feedback call ends here, and
                    // no action is dispatched.
                    override fun onError(e: Throwable) {
                        // Errors are ignored.
                    }
                },
            )
    }

    private fun submitFeedback(request: FeedbackRequestEntity): SingleSource<RouteFeedBackEntity> {
        return routeRepository.getRouteFeedback(request)
    }

    /**
     * The ids are passed through unchanged, nulls included; only routeProgress comes from the
     * current navigation history.
     */
    private fun createFeedbackRequest(
        routeId: String?,
        navigationSessionId: String?,
        destinationSessionId: String?,
        history: NavigationHistoryEntity,
    ): FeedbackRequestEntity {
        return FeedbackRequestEntity(
            routeId = routeId,
            navigationSessionId = navigationSessionId,
            destinationSessionId = destinationSessionId,
            routeProgress = history.progress,
        )
    }

    fun submitObvoTo(feedbackEntity: FeedbackEntity, compositeDisposable: CompositeDisposable) {
        // Dispatched before the request starts, so listeners see the submission even if it later
        // fails.
        dispatch(
            Action(
                "ACTION_MAP_FEEDBACK",
                feedbackEntity,
            ),
        )

        routeRepository.submitFeedback(feedbackEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    dispatch(Action("ACTION_MAP_FEEDBACK_SUCCESS", feedbackEntity))
                }

                override fun onError(e: Throwable) {
                    // The throwable is first mapped to a domain error, then paired with the
                    // feedback that failed, so the receiver can tell which submission the error
                    // belongs to.
                    val mappedError = domainErrorMapper.toBaladException(e)
                    val errorPair = feedbackEntity to mappedError
                    dispatch(Action("ACTION_MAP_FEEDBACK_ERROR", errorPair))
                }

                override fun onSubscribe(d: Disposable) {
                    // Adding the subscription lets the caller cancel it by disposing the
                    // composite; after that, neither the success action nor the error action is
                    // dispatched.
                    compositeDisposable.add(d)
                }
            })
    }

    fun submitUserFeedback(userFeedbackEntity: UserFeedbackEntity) {
        routeRepository.submitUserFeedback(userFeedbackEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NoOpCompletableObserver())
    }

    fun showObvoTo(pickedLocation: PickedLatLngEntity) {
        dispatch(Action("ACTION_SHOW_MAP_FEEDBACK", pickedLocation))
    }

    fun startPickLocation() {
        dispatch(Action("ACTION_MAP_FEEDBACK_START_PICK_LOCATION", null))
    }
}
