package app.state2

import ir.obredex.domain.entity.SnapshotEntity

/**
 * State holding all snapshots and the last error.
 */
data class SnapshotStoreState(
    val allSnapshots: List<SnapshotEntity>? = null,
    val error: Throwable? = null
)
