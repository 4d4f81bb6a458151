/*
 * Turns snapshot requests into dispatched actions. Each method first dispatches a start action,
 * then runs a SnapshotRepository call on the io scheduler and dispatches a success or error action
 * on the main thread. The observers ignore the Disposable they receive, so these calls are never
 * cancelled from here. Errors are logged with Timber as well as dispatched.
 */
package app.snapshot

import timber.log.Timber

import app.action.Action
import app.action.BaseActionCreator
import android.graphics.Bitmap
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity
import java.util.Date
import app.data.repository.ActionDispatcher
import app.data.repository.SnapshotRepository

class NavigationSnapshotViewModel(
    dispatcher: ActionDispatcher,
    private val navigationSnapshotRepository: SnapshotRepository
) : BaseActionCreator(dispatcher) {

    fun loadAllSnapshots() {
        // The start action goes out before the query is subscribed, so listeners see it before any
        // result arrives.
        dispatch(Action("ACTION_GET_ALL_SNAPSHOTS", null))
        navigationSnapshotRepository.getSnapshots()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<SnapshotEntity>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(snapshots: List<SnapshotEntity>) {
                    // The success action carries the loaded list; the matching error action
                    // carries the Throwable itself.
                    dispatch(Action("ACTION_GET_ALL_SNAPSHOTS_SUCCESS", snapshots))
                }

                override fun onError(e: Throwable) {
                    dispatch(Action("ACTION_GET_ALL_SNAPSHOTS_ERROR", e))
                    Timber.e(e)
                }
            })
    }

    fun takeSnapshot(
        screenshot: Bitmap,
        location: LatLngEntity,
        origin: LatLngEntity,
        destination: LatLngEntity,
    ) {
        // The timestamp is taken here on the calling thread, when the snapshot is built, not when
        // the repository stores it.
        val navigationSnapshot = NewSnapshotEntity(
            screenshot,
            Date(),
            location,
            origin,
            destination
        )
        dispatch(Action("ACTION_TAKE_SNAPSHOT", navigationSnapshot))
        navigationSnapshotRepository.createSnapshot(navigationSnapshot)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<SnapshotEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(snapshotEntity: SnapshotEntity) {
                    // The payload is the SnapshotEntity returned by the repository, not the
                    // NewSnapshotEntity sent with the start action.
                    dispatch(Action("ACTION_TAKE_SNAPSHOT_SUCCESS", snapshotEntity))
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    // Unlike the load error, this action carries the NewSnapshotEntity built above
                    // rather than the Throwable, which is only logged.
                    dispatch(Action("ACTION_TAKE_SNAPSHOT_ERROR", navigationSnapshot))
                }
            })
    }

    fun deleteSnapshot(snapshotEntity: SnapshotEntity) {
        // The same entity is the payload of the start, error and success actions for a delete.
        dispatch(Action("ACTION_DELETE_SNAPSHOT", snapshotEntity))
        navigationSnapshotRepository.deleteSnapshot(snapshotEntity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    dispatch(Action("ACTION_DELETE_SNAPSHOT_ERROR", snapshotEntity))
                }

                // A Completable yields no value, so the success action reuses the entity that was
                // passed in.
                override fun onComplete() {
                    dispatch(Action("ACTION_DELETE_SNAPSHOT_SUCCESS", snapshotEntity))
                }
            })
    }

}
