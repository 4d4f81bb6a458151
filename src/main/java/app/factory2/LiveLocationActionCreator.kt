/*
 * Turns live-location link requests into dispatched actions for the app's dispatcher. Each public
 * method dispatches an action at once, then runs a repository Single on the io scheduler and
 * delivers its result on the Android main thread. The result goes to one of four nested observers,
 * which map success and failure to further actions. Each observer puts its subscription into the
 * caller's CompositeDisposable, so clearing that composite cancels the request and stops any later
 * dispatch.
 */
package app.factory2

import app.data.repository.ActionDispatcher
import app.data.repository.LiveLocationRepository
import app.data.repository.NavigationRepositories
import app.action.BaseActionCreator
import app.action.BaladAction
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.livelocation.CreateLiveLocationRequestEntity
import ir.obredex.domain.entity.livelocation.LiveLocationLinkEntity
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity

/**
 * Only dispatches actions and has no state of its own; the repository does the network work.
 * analyticsManager is used only by UpdateLinkObserver.
 */
class LiveLocationActionCreator(
    dispatcher: ActionDispatcher,
    private val liveLocationRepository: LiveLocationRepository,
    private val analyticsManager: NavigationRepositories
) : BaseActionCreator(dispatcher) {

    /**
     * Success dispatches ACTION_LIVE_LOCATION_LINK_CREATED with the new link entity. Any error
     * dispatches ACTION_LIVE_LOCATION_LINK_CREATION_FAILED with the Throwable.
     */
    fun createLiveLocation(
        disposable: CompositeDisposable,
        createLiveLocationRequestEntity: CreateLiveLocationRequestEntity
    ) {
        // Loading is dispatched on the calling thread before the request starts, so it always
        // comes before the result action.
        dispatch(BaladAction(ACTION_LIVE_LOCATION_LOADING, Unit))
        liveLocationRepository.createLiveLocation(createLiveLocationRequestEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CreateLinkObserver(disposable, this))
    }

    /**
     * Only dispatches an action; no repository call is made.
     */
    fun notifyServiceStarted() {
        dispatch(BaladAction(ACTION_LIVE_LOCATION_SERVICE_STARTED, Unit))
    }

    /**
     * Unlike the other requests, this one dispatches no loading action.
     */
    fun updateLiveLocationLink(
        disposable: CompositeDisposable,
        locationAsRequestEntity: LiveLocationUpdateLinkRequestEntity
    ) {
        // The new location goes out as the payload before the server sees it, so listeners get it
        // even if the update later fails.
        dispatch(BaladAction(ACTION_LIVE_LOCATION_SERVICE_RECEIVED_NEW_LOCATION, locationAsRequestEntity))
        liveLocationRepository.updateLiveLocation(locationAsRequestEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateLinkObserver(disposable, this))
    }

    /**
     * A 404 is reported as no active link rather than as an error, so a missing link is not
     * treated as a failure.
     */
    fun getLiveLocationLink(disposable: CompositeDisposable) {
        dispatch(BaladAction(ACTION_LIVE_LOCATION_LOADING, Unit))
        liveLocationRepository.getLiveLocationLink()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetLinkObserver(disposable, this))
    }

    /**
     * Success and a 404 lead to the same action, ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE.
     */
    fun cancelLiveLocationLink(disposable: CompositeDisposable) {
        dispatch(BaladAction(ACTION_LIVE_LOCATION_LOADING, Unit))
        liveLocationRepository.getLiveLocations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CancelLinkObserver(disposable, this))
    }

    /**
     * Passes every outcome on as an action, with no filtering.
     */
    class CreateLinkObserver(
        private val disposable: CompositeDisposable,
        private val actionCreator: LiveLocationActionCreator
    ) : SingleObserver<LiveLocationLinkEntity> {
        override fun onSuccess(result: LiveLocationLinkEntity) {
            actionCreator.dispatch(
                BaladAction(
                    ACTION_LIVE_LOCATION_LINK_CREATED,
                    result
                )
            )
        }

        override fun onError(error: Throwable) {
            actionCreator.dispatch(
                BaladAction(
                    ACTION_LIVE_LOCATION_LINK_CREATION_FAILED,
                    error
                )
            )
        }

        /**
         * Rx calls this before onSuccess or onError. If the composite is already disposed, the
         * subscription is disposed at once and no result is dispatched.
         */
        override fun onSubscribe(d: Disposable) {
            disposable.add(d)
        }
    }

    /**
     * Handles updateLiveLocationLink; it never dispatches on success.
     */
    class UpdateLinkObserver(
        private val disposable: CompositeDisposable,
        private val actionCreator: LiveLocationActionCreator
    ) : SingleObserver<Unit> {
        /**
         * Left empty because the location was already dispatched before the request.
         */
        override fun onSuccess(result: Unit) {
        }

        // Only a 404 is handled: the link is no longer active; other errors are ignored.
        override fun onError(e: Throwable) {
            if ((e as? ServerException)?.code == 404) {
                // This analytics call happens only on this 404 path, and it runs before the action
                // is dispatched.
                actionCreator.analyticsManager.logInputBlurred()
                actionCreator.dispatch(BaladAction(ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE, Unit))
            }
        }

        override fun onSubscribe(d: Disposable) {
            disposable.add(d)
        }
    }

    /**
     * A 404 dispatches ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE with Unit. Any other error,
     * including one that is not a ServerException, dispatches ACTION_LIVE_LOCATION_GET_LINK_ERROR
     * with the Throwable.
     */
    class GetLinkObserver(
        private val disposable: CompositeDisposable,
        private val actionCreator: LiveLocationActionCreator
    ) : SingleObserver<LiveLocationLinkEntity> {
        override fun onSuccess(result: LiveLocationLinkEntity) {
            actionCreator.dispatch(
                BaladAction(
                    ACTION_LIVE_LOCATION_GET_LINK_SUCCESS,
                    result
                )
            )
        }

        override fun onError(error: Throwable) {
            // The safe cast means a non-ServerException yields null, which is never 404, so it
            // falls to the else branch.
            if ((error as? ServerException)?.code == 404) {
                actionCreator.dispatch(BaladAction(ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE, Unit))
            } else {
                actionCreator.dispatch(
                    BaladAction(
                        ACTION_LIVE_LOCATION_GET_LINK_ERROR,
                        error
                    )
                )
            }
        }

        override fun onSubscribe(d: Disposable) {
            disposable.add(d)
        }
    }

    /**
     * Handles cancelLiveLocationLink; its result type is Unit, so success carries no data.
     */
    class CancelLinkObserver(
        private val disposable: CompositeDisposable,
        private val actionCreator: LiveLocationActionCreator
    ) : SingleObserver<Unit> {
        override fun onSuccess(result: Unit) {
            actionCreator.dispatch(BaladAction(ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE, Unit))
        }

        override fun onError(error: Throwable) {
            // A 404 ends in the same state as a successful cancel. Only other errors become
            // ACTION_LIVE_LOCATION_LINK_CANCELLATION_FAILED.
            if ((error as? ServerException)?.code == 404) {
                actionCreator.dispatch(BaladAction(ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE, Unit))
            } else {
                actionCreator.dispatch(
                    BaladAction(
                        ACTION_LIVE_LOCATION_LINK_CANCELLATION_FAILED,
                        error
                    )
                )
            }
        }

        override fun onSubscribe(d: Disposable) {
            disposable.add(d)
        }
    }

    /**
     * Action type strings are private, so only this class and its nested observers can build these
     * actions. Each value equals its constant's name.
     */
    companion object {
        private const val ACTION_LIVE_LOCATION_LOADING = "ACTION_LIVE_LOCATION_LOADING"
        private const val ACTION_LIVE_LOCATION_SERVICE_STARTED = "ACTION_LIVE_LOCATION_SERVICE_STARTED"
        private const val ACTION_LIVE_LOCATION_SERVICE_RECEIVED_NEW_LOCATION =
            "ACTION_LIVE_LOCATION_SERVICE_RECEIVED_NEW_LOCATION"
        private const val ACTION_LIVE_LOCATION_LINK_CREATED = "ACTION_LIVE_LOCATION_LINK_CREATED"
        private const val ACTION_LIVE_LOCATION_LINK_CREATION_FAILED = "ACTION_LIVE_LOCATION_LINK_CREATION_FAILED"
        private const val ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE =
            "ACTION_LIVE_LOCATION_NO_ACTIVE_LINK_AVAILABLE"
        private const val ACTION_LIVE_LOCATION_GET_LINK_SUCCESS = "ACTION_LIVE_LOCATION_GET_LINK_SUCCESS"
        private const val ACTION_LIVE_LOCATION_GET_LINK_ERROR = "ACTION_LIVE_LOCATION_GET_LINK_ERROR"
        private const val ACTION_LIVE_LOCATION_LINK_CANCELLATION_FAILED =
            "ACTION_LIVE_LOCATION_LINK_CANCELLATION_FAILED"
    }
}
