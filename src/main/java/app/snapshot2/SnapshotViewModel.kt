/*
 * Exposes the snapshot list, a loading flag and one-shot error messages as LiveData, filled from
 * the shared snapshot state whenever the registered component delivers a matching store change.
 * Loading and deleting are handed to the navigation snapshot actor, and their results come back
 * later as events instead of return values.
 */
package app.snapshot2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.snapshot.NavigationSnapshotViewModel
import app.data.repository.MapEventHandler
import app.livedata.SingleLiveEvent
import app.res.AppComponent
import app.store.IntPair
import app.store.SnapshotState
import ir.obredex.domain.entity.SnapshotEntity

class SnapshotViewModel(
    private val flux: AppComponent,
    private val snapshotStore: SnapshotState,
    private val snapshotActor: NavigationSnapshotViewModel
) : ViewModel(),
    MapEventHandler {

    private val snapshots = MutableLiveData<List<SnapshotEntity>>()
    private val errorMessage = SingleLiveEvent<String?>()
    private val loading = MutableLiveData<Boolean>()

    init {
        // Runs the event-0 path before registering, so cached snapshots are posted at once and a
        // load starts only when the state holds none.
        handleStoreEvent(0)
        flux.register(this)
    }

    override fun onCleared() {
        // Unregistering here stops events from reaching a cleared view model.
        flux.unregister(this)
        super.onCleared()
    }

    private fun startLoading() {
        loading.postValue(true)
        snapshotActor.loadAllSnapshots()
    }

    fun deleteSnapshot(snapshotEntity: SnapshotEntity) {
        snapshotActor.deleteSnapshot(snapshotEntity)
    }

    fun getSnapshots(): LiveData<List<SnapshotEntity>> {
        return snapshots
    }

    fun getErrorMessage(): LiveData<String?> {
        return errorMessage
    }

    fun isLoading(): LiveData<Boolean> = loading

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only pairs whose first value is 4600 are handled, and the second value selects the
        // branch below.
        if (storeChangeEvent.first == 4600)
            handleStoreEvent(storeChangeEvent.second)
    }

    private fun handleStoreEvent(storeChangeEvent: Int) {
        when (storeChangeEvent) {
            0 -> {
                val data = snapshotStore.snapshots
                if (data != null) {
                    snapshots.postValue(data)
                } else {
                    startLoading()
                }
            }
            1 -> {
                loading.postValue(false)
                snapshots.postValue(snapshotStore.snapshots)
            }
            2 -> {
                loading.postValue(false)
                errorMessage.postValue(snapshotStore.error?.message)
            }
            3 -> {
                snapshots.postValue(snapshotStore.snapshots)
            }
        }
    }
}
