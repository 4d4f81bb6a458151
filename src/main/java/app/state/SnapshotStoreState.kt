/*
 * Holds a snapshot list and any failure, both null by default.
 */
package app.state

import ir.obredex.domain.entity.SnapshotEntity

data class SnapshotStoreState(
    val allSnapshots: List<SnapshotEntity>? = null,
    val error: Throwable? = null
)
