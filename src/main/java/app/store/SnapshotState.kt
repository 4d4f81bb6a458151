/*
 * Read-only view of loaded snapshots and any error from loading them.
 */
package app.store

import ir.obredex.domain.entity.SnapshotEntity

interface SnapshotState {

    val snapshots: List<SnapshotEntity>?

    val error: Throwable?
}
