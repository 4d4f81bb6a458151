/*
 * Creates, deletes and lists snapshots. Creation turns a NewSnapshotEntity into the SnapshotEntity
 * that deleteSnapshot later takes.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity

interface SnapshotRepository {
    fun createSnapshot(newSnapshot: NewSnapshotEntity): Single<SnapshotEntity>
    fun deleteSnapshot(snapshot: SnapshotEntity): Completable
    fun getSnapshots(): Single<List<SnapshotEntity>>
}
