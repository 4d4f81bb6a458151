/*
 * Wraps synchronous SnapshotDataSource calls in Single or Completable, so each call runs only on
 * subscription, on whatever scheduler the subscriber uses. Errors from create and save reach
 * subscribers. getSnapshots instead hands its error to a_2.e and then emits an empty list, so an
 * empty result may mean either no snapshots or a failed read.
 */
package app.di.factory

import app.data.repository.SnapshotRepository
import app.data.local.SnapshotDataSource
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity
import timber.log.Timber

internal class SnapshotRepositoryImpl(
    private val snapshotDataSource: SnapshotDataSource
) : SnapshotRepository {

    override fun createSnapshot(snapshotEntity: NewSnapshotEntity): Single<SnapshotEntity> {
        return Single.fromCallable { createSnapshotSync(snapshotEntity) }
    }

    override fun saveSnapshot(snapshotEntity: SnapshotEntity): Completable {
        return Completable.fromAction { storeSnapshot(snapshotEntity) }
    }

    override fun getSnapshots(): Single<List<SnapshotEntity>> {
        // doOnError runs before onErrorReturn, so the failure is passed to a_2.e before being
        // replaced with an empty list; subscribers never get an error from this Single.
        return Single.fromCallable { fetchSnapshots() }
            .doOnError { a_2.e(it) }
            .onErrorReturn { emptyListOnError(it) }
    }

    private fun createSnapshotSync(snapshotEntity: NewSnapshotEntity): SnapshotEntity =
        snapshotDataSource.create(snapshotEntity)

    private fun storeSnapshot(snapshotEntity: SnapshotEntity) {
        snapshotDataSource.save(snapshotEntity)
    }

    private fun fetchSnapshots(): List<SnapshotEntity> = snapshotDataSource.getAll()

    private fun emptyListOnError(throwable: Throwable): List<SnapshotEntity> = emptyList()
}
