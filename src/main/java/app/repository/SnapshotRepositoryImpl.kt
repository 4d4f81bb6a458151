/*
 * Exposes a local snapshot store through RxJava types; each call to the store runs only when the
 * returned source is subscribed.
 */
package app.repository

import logging.Logger2
import app.local.SnapshotStore
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity
import app.data.repository.SnapshotRepository

class SnapshotRepositoryImpl(private val snapshotDataSource: SnapshotStore) : SnapshotRepository {

    override fun createSnapshot(snapshotEntity: NewSnapshotEntity): Single<SnapshotEntity> =
        Single.fromCallable { snapshotDataSource.saveSnapshot(snapshotEntity) }

    /**
     * A read failure is logged and turned into an empty list, so subscribers cannot tell a failed
     * read from having no snapshots; save and delete errors still reach their subscribers.
     */
    override fun getSnapshots(): Single<List<SnapshotEntity>> =
        Single.fromCallable { snapshotDataSource.getAllSnapshots() }
            .doOnError { Logger2.e(it) }
            .onErrorReturn { emptyList() }

    override fun deleteSnapshot(snapshotEntity: SnapshotEntity): Completable =
        Completable.fromAction { snapshotDataSource.deleteSnapshot(snapshotEntity) }

}
