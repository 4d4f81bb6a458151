/*
 * Holds the snapshot list and last load error, updates them from snapshot actions and notifies
 * with code 1 for loads and additions, 2 for load errors and 3 for deletions.
 */
package app.store

import app.action.BaladAction

import app.data.repository.ActionDispatcher
import app.state2.SnapshotStoreState
import ir.obredex.domain.entity.SnapshotEntity

class SnapshotStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 4600), SnapshotState {
    private var state = SnapshotStoreState()

    override val snapshots: List<SnapshotEntity>?
        get() = state.allSnapshots

    override val error: Throwable?
        get() = state.error

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_GET_ALL_SNAPSHOTS_SUCCESS" -> {
                val list = baladActions.payload as List<SnapshotEntity>
                state = state.copy(allSnapshots = list)
                sendWithCode(1)
            }
            "ACTION_TAKE_SNAPSHOT_SUCCESS" -> {
                val snap = baladActions.payload as SnapshotEntity
                // Appends the new snapshot, starting from an empty list if none was loaded yet, so
                // a snapshot taken before the first load still shows.
                val newSnapshots = state.allSnapshots.orEmpty() + snap
                state = state.copy(allSnapshots = newSnapshots)
                sendWithCode(1)
            }
            "ACTION_GET_ALL_SNAPSHOTS_ERROR" -> {
                val err = baladActions.payload as Throwable
                state = state.copy(error = err)
                sendWithCode(2)
            }
            "ACTION_DELETE_SNAPSHOT_SUCCESS" -> {
                val snap = baladActions.payload as SnapshotEntity
                // Removes the first equal entry; a snapshot not in the list leaves the list
                // unchanged but still sends code 3.
                val newSnapshots = state.allSnapshots.orEmpty() - snap
                state = state.copy(allSnapshots = newSnapshots)
                sendWithCode(3)
            }
        }
    }
}
