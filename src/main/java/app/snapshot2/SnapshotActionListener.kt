/*
 * Callbacks a snapshot row raises when it is opened or deleted.
 */
package app.snapshot2

import ir.obredex.domain.entity.SnapshotEntity

interface SnapshotActionListener {
    fun onSnapshotOpen(snapshot: SnapshotEntity)
    fun onSnapshotDelete(snapshot: SnapshotEntity)
}
