/*
 * Mirrors the navigation picture-in-picture state from a store into LiveData and times each PiP
 * session. It registers on the dispatcher when created and unregisters when cleared. Events for
 * store 8600 with action 1 re-read the store, publish the mode to isInPic and start or stop the
 * timer. Mode changes go out through the actor, and clearing asks to leave PiP.
 */
package pictureinpicture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.di.factory.NavigationPicInPicActor
import app.res.AppComponent
import app.store.IntPair
import app.store.PicInPicStateHolder

class NavigationPicInPicViewModel(
    private val flux: AppComponent,
    private val navigationPicInPicStore: PicInPicStateHolder,
    private val navigationPicInPicActor: NavigationPicInPicActor,
    private val analyticsManager: NavigationRepositories,
) : ViewModel(), MapEventHandler {

    private val mutableIsInPic = MutableLiveData(false)
    val isInPic: LiveData<Boolean> = mutableIsInPic
    private var pipStartTimeMillis: Long? = null

    init {
        flux.register(this)
    }

    private fun handleStoreAction(action: Int) {
        // Action 1: the PiP state of the store changed
        if (action == 1) {
            mutableIsInPic.value = navigationPicInPicStore.getState().picInPicMode
            trackPipDuration(navigationPicInPicStore.getState().picInPicMode)
        }
    }

    /**
     * Entering stamps the start time and reports it; leaving reports the elapsed milliseconds once
     * and clears the stamp, so a leave without a prior enter reports nothing. For example,
     * entering at 10000 and leaving at 13500 reports 3500.
     */
    private fun trackPipDuration(isInPip: Boolean) {
        if (isInPip) {
            pipStartTimeMillis = System.currentTimeMillis()
            with(analyticsManager) { onDurationElapsed(pipStartTimeMillis!!) }
        } else {
            pipStartTimeMillis?.let {
                with(analyticsManager) { onTimeElapsed(System.currentTimeMillis() - it) }
                pipStartTimeMillis = null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        setInPic(false)
        flux.unregister(this)
    }

    fun setInPic(isInPic: Boolean) {
        navigationPicInPicActor.sendPicInPicModeChange(isInPic)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // 8600 is the id of the navigation PiP store
        if (storeChangeEvent.first == 8600) {
            handleStoreAction(storeChangeEvent.second)
        }
    }
}
