/*
 * Creates, deletes and lists snapshots. Each method first dispatches a start action through the
 * inherited execute. It then runs the repository call on the computation scheduler and dispatches
 * a success or error action on the Android main thread. Failures are logged and turned into error
 * actions rather than thrown, so callers learn outcomes only from dispatched actions. Each method
 * returns as soon as the request is subscribed.
 */
package app.snapshot

import android.graphics.Bitmap
import app.data.repository.ActionDispatcher
import app.data.repository.SnapshotRepository
import app.action.BaladAction
import app.action.UseCase
import io.reactivex.schedulers.Schedulers
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity
import logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date

class SnapshotInteractor(
    actionDispatcher: ActionDispatcher?,
    private val navigationSnapshotRepository: SnapshotRepository
) : UseCase(actionDispatcher) {

    fun takeSnapshot(
        screenshot: Bitmap,
        location: LatLngEntity,
        origin: LatLngEntity,
        destination: LatLngEntity
    ) {
        // The entity is stamped with the current time here, and this one instance goes to the
        // start action, to the repository and to the error action.
        val newSnapshotEntity =
            NewSnapshotEntity(screenshot, Date(), location, origin, destination)
        execute(
            BaladAction(
                "ACTION_TAKE_SNAPSHOT",
                newSnapshotEntity
            )
        )
        // On success the action carries the SnapshotEntity that the repository returns, not the
        // NewSnapshotEntity sent with the start action.
        navigationSnapshotRepository.createSnapshot(newSnapshotEntity)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<SnapshotEntity> {
                    // The Disposable is not kept, so nothing in this class can cancel the request
                    // once it has started.
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(snapshotEntity: SnapshotEntity) {
                        execute(
                            BaladAction(
                                "ACTION_TAKE_SNAPSHOT_SUCCESS",
                                snapshotEntity
                            )
                        )
                    }

                    // The error action repeats the NewSnapshotEntity from the start action,
                    // because no saved entity exists.
                    override fun onError(e: Throwable) {
                        Logger.error(e)
                        execute(
                            BaladAction(
                                "ACTION_TAKE_SNAPSHOT_ERROR",
                                newSnapshotEntity
                            )
                        )
                    }
                }
            )
    }

    /**
     * The start, success and error actions for a delete all carry the same snapshotEntity that was
     * passed in.
     */
    fun deleteSnapshot(snapshotEntity: SnapshotEntity) {
        execute(BaladAction("ACTION_DELETE_SNAPSHOT", snapshotEntity))

        navigationSnapshotRepository.deleteSnapshot(snapshotEntity)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CompletableObserver {
                override fun onComplete() {
                    execute(
                        BaladAction(
                            "ACTION_DELETE_SNAPSHOT_SUCCESS",
                            snapshotEntity
                        )
                    )
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    Logger.error(e)
                    execute(
                        BaladAction(
                            "ACTION_DELETE_SNAPSHOT_ERROR",
                            snapshotEntity
                        )
                    )
                }
            })
    }

    fun loadAllSnapshots() {
        // The start action has no payload because the request takes no arguments.
        execute(BaladAction("ACTION_GET_ALL_SNAPSHOTS", null))
        navigationSnapshotRepository.getSnapshots()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<SnapshotEntity>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(snapshots: List<SnapshotEntity>) {
                    execute(
                        BaladAction(
                            "ACTION_GET_ALL_SNAPSHOTS_SUCCESS",
                            snapshots
                        )
                    )
                }

                // Unlike the other error paths, this action carries the Throwable itself, and it
                // is dispatched before the error is logged.
                override fun onError(e: Throwable) {
                    execute(
                        BaladAction(
                            "ACTION_GET_ALL_SNAPSHOTS_ERROR",
                            e
                        )
                    )
                    Logger.error(e)
                }

            })
    }
}
