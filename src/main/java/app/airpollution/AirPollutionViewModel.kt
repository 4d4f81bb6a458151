/*
 * Keeps the air-pollution node shown on the map in step with the overlay store. It registers with
 * the AppComponent as a MapEventHandler when created and unregisters when cleared. For each store
 * change event whose first value is 5000, it posts the store's node, or null, to nodeLiveData, and
 * visibleLiveData follows that node. Loading goes through the actor, whose subscriptions are
 * collected in storeObserver and cleared along with the view model.
 */
package app.airpollution

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.actors.AirPollutionActor
import app.data.repository.MapEventHandler
import app.res.AppComponent
import app.store.AirPollutionOverlayState
import app.store.IntPair
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity
import io.reactivex.disposables.CompositeDisposable

class AirPollutionViewModel(
    private val store: AirPollutionOverlayState,
    private val actor: AirPollutionActor,
    private val flux: AppComponent,
) : ViewModel(), MapEventHandler {

    val nodeLiveData = MutableLiveData<AirPollutionNodeEntity>()
    val visibleLiveData: LiveData<Boolean> = nodeLiveData.map { hasNode(it) }
    private val storeObserver = CompositeDisposable()

    init {
        flux.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        storeObserver.clear()
        flux.unregister(this)
    }

    /**
     * Acts only while the overlay is visible. With no node yet it loads once; with a node it
     * reloads only after the store reports an error, and it expires the actor's data first.
     */
    fun refreshIfVisible() {
        if (store.isVisible) {
            if (nodeLiveData.value == null) {
                actor.loadAirPollution(storeObserver)
            } else if (store.hasError) {
                actor.expire()
                actor.loadAirPollution(storeObserver)
            }
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            5000 -> when (storeChangeEvent.second) {
                1 -> {
                    nodeLiveData.postValue(store.airPollutionNode)
                }
                2 -> {
                    nodeLiveData.postValue(null)
                }
                4 -> {
                    if (store.isVisible) {
                        nodeLiveData.postValue(store.airPollutionNode)
                        // Handler() binds to the current thread's looper, so the actor call runs
                        // after this event handler returns instead of inside it.
                        Handler().post { refreshAll(this@AirPollutionViewModel) }
                    } else {
                        nodeLiveData.postValue(null)
                        Handler().post { unsubscribe(this@AirPollutionViewModel) }
                    }
                }
                3 -> {
                    if (store.isLoading) {
                        nodeLiveData.postValue(store.airPollutionNode)
                        Handler().post { resubscribe(this@AirPollutionViewModel) }
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun hasNode(node: AirPollutionNodeEntity?): Boolean {
        return node != null
    }

    private fun unsubscribe(binder: AirPollutionViewModel) {
        binder.actor.disable()
    }

    private fun refreshAll(binder: AirPollutionViewModel) {
        binder.actor.enable()
    }

    private fun resubscribe(binder: AirPollutionViewModel) {
        binder.actor.loadAirPollution(binder.storeObserver)
    }
}
