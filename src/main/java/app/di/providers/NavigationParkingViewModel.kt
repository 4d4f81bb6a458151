/*
 * Connects store change events to the parking view. The model registers itself with the component
 * when created and unregisters in onCleared, so it stops receiving events once it is cleared. Each
 * event pair is routed by its first number to a category and by its second to a specific action. A
 * points update rebuilds the view state from the holder's parking list, and a visibility change
 * copies the banner flag into the current state. Other actions go to the actor, or emit a camera
 * event that observers of events receive.
 */
package app.di.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.di.factory.NavigationParkingActor
import app.res.AppComponent
import app.store.IntPair
import app.store.StateHolder
import app.ui.util2.emitUnit
import ir.obredex.domain.entity.stop.StopEntity

class NavigationParkingViewModel(private val flux: AppComponent,
                                          private val navigationParkingStore: StateHolder,
                                          private val navigationParkingActor: NavigationParkingActor) : ViewModel(), MapEventHandler {

    private val state = MutableLiveData(NavigationParkingViewState())

    private val eventSubject = MutableLiveData<Unit>()
    val events: LiveData<Unit> = eventSubject

    init {
        flux.register(this)
    }

    /**
     * Events whose first or second number matches no constant below are ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            PARKING_EVENTS -> {
                handleParkingEvents(storeChangeEvent.second)
            }
            STOPS_TYPE -> {
                handlePointsChange(storeChangeEvent.second)
            }
            else -> {
            }
        }
    }

    private fun handlePointsChange(key: Int) {
        when (key) {
            POINTS -> {
                // Both the holder state and its parking list must be non-null, or !! throws. The
                // new state is marked visible whatever it was before; for example, three stops
                // give parkingCount 3.
                val points: List<StopEntity> = navigationParkingStore.state!!.parkingEntities!!
                state.value = NavigationParkingViewState(
                    true,
                    parkingCount = points.size
                )
            }
            ON_CAMERA -> {
                // Carries no data, so observers only learn that the camera event happened.
                eventSubject.emitUnit()
            }
            else -> {
            }
        }
    }

    private fun handleParkingEvents(key: Int) {
        when (key) {
            SHOW_PARKING_BANNER -> {
                navigationParkingActor.showParkingBanner()
            }
            NAVIGATION_PARKING_VISIBILITY -> {
                // Changes only visibility and keeps parkingCount from the last points update.
                state.value = currentState().copy(visible = navigationParkingStore.state!!.isBannerVisible)
            }
            SHOW_PARKING_VIEW -> {
                navigationParkingActor.retrieveParking()
            }
            else -> {
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    private fun currentState(): NavigationParkingViewState {
        // Not null because the LiveData starts with a default state and is only assigned non-null
        // states here.
        return state.value!!
    }

    fun getParkingStateLiveData(): LiveData<NavigationParkingViewState> = state

    fun setVisible(visiable: Boolean) {
        navigationParkingActor.setParkingViewVisibility(isVisible = visiable)
    }

    fun refresh() {
        navigationParkingActor.showParkingList()
    }

    companion object {
        /**
         * The two category numbers are matched against the first value of an event pair, and the
         * smaller numbers against the second.
         */
        private const val PARKING_EVENTS = 7900
        private const val STOPS_TYPE = 8800

        private const val SHOW_PARKING_BANNER = 1
        private const val NAVIGATION_PARKING_VISIBILITY = 2
        private const val SHOW_PARKING_VIEW = 4

        private const val POINTS = 9
        private const val ON_CAMERA = 10
    }
}
