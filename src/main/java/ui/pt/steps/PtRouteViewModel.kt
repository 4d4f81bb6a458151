/*
 * Turns routing-store changes into the step list shown for a public-transport route. The ViewModel
 * registers with AppComponent on construction and unregisters in onCleared. Events whose first
 * value is 200 and whose second is 0 or 6 make it read routeStatus. Status 2 posts the selected
 * route paired with the store's destination, 7 or 8 keep the current value, and any other status
 * posts null. scheduleRoute posts the same result after a delay on the main looper.
 */
package ui.pt.steps

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.geo.StringResolver
import app.ids.StringIds
import app.location3.AppNavigationActions
import app.pool.Pair2
import app.res.AppComponent
import app.store.IntPair
import app.store.RoutingDataSource
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.pt.PtInstructionEntity
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtStepEntity
import ir.obredex.domain.entity.pt.PtVehicleStepEntity
import ir.obredex.domain.entity.pt.PtWalkStepEntity

class PtRouteViewModel(
    private val flux: AppComponent,
    private val appNavigationActionCreator: AppNavigationActions,
    private val navigationRouteStore: RoutingDataSource,
    private val stringMapper: StringResolver
) : ViewModel(),
    MapEventHandler {

    /**
     * A null value means no route should be shown.
     */
    private val _routeLiveData = MutableLiveData<Pair2<PtRouteItem, RoutingPointEntity>?>()

    val routeLiveData: LiveData<Pair2<PtRouteItem, RoutingPointEntity>?>
        get() = _routeLiveData


    init {
        flux.register(this)
    }

    private fun onStateChanged(event: Int) {
        if (event == 0 || event == 6) {
            updateForStatus(navigationRouteStore.routeStatus)
        }
    }

    private fun updateForStatus(status: Int) {
        if (status == 2) {
            postRoute(navigationRouteStore.selectedPtRoute)
        } else if (status != 8 && status != 7) {
            // statuses 7 and 8 leave the shown route unchanged
            postRoute(null)
        }
    }

    private fun postRoute(ptRouteEntity: PtRouteEntity?) {
        // This uses setValue, so it must run on the main thread; scheduleRoute goes through the
        // main looper to call it.
        _routeLiveData.value = ptRouteEntity?.let {
            Pair2(
                PtRouteItem(
                    ptRouteEntity,
                    buildStepItems(ptRouteEntity.instructionEntity)
                ), navigationRouteStore.destination
            )
        }
    }

    private fun buildStepItems(instructionEntity: PtInstructionEntity): List<StepItem> {
        val stepItems = mutableListOf<StepItem>()
        val steps = instructionEntity.steps
        // An empty step list gives an empty result with no headers and no cost row.
        if (steps.isEmpty()) return stepItems
        val headerTitle = stringMapper.getString(StringIds.B)
        val startTitle = stepTitle(steps[0])
        stepItems.add(StepItem.StepHeaderItem(headerTitle, startTitle, isStart = true))
        // Steps that are neither walk nor vehicle steps produce no row. For steps [Walk, Vehicle,
        // Walk], the list becomes start header, Walk, Vehicle(true, false), Walk, finish header,
        // cost, which is six items.
        for (i in steps.indices) {
            val stepEntity = steps[i]
            if (stepEntity is PtWalkStepEntity) {
                stepItems.add(StepItem.StepWalkItem(stepEntity))
            } else if (stepEntity is PtVehicleStepEntity) {
                // true when this step starts a new kind of step
                val previousStep = i == 0 || stepEntity.javaClass != steps[i - 1].javaClass
                // The third argument is always false here.
                stepItems.add(
                    StepItem.StepVehicleItem(stepEntity, previousStep, false)
                )
            }
        }
        val finishTitle = stringMapper.getString(StringIds.A)
        // The finish subtitle is the last station's name when the route ends on a vehicle, or else
        // the title of the final walk step.
        val lastStep = steps[steps.size - 1]
        val destinationDescription = if (lastStep is PtVehicleStepEntity) {
            lastStep.stationEntities[lastStep.stationEntities.size - 1].name
        } else stepTitle(lastStep)
        stepItems.add(
            StepItem.StepHeaderItem(
                finishTitle,
                destinationDescription,
                isStart = false
            )
        )
        // The price must be non-null here, because !! throws otherwise.
        stepItems.add(StepItem.StepCostItem(instructionEntity.price!!))
        return stepItems
    }

    /**
     * Returns the walk title or the first station name, and an empty string for any other step
     * type.
     */
    private fun stepTitle(stepEntity: PtStepEntity): String {
        return if (stepEntity is PtWalkStepEntity) {
            stepEntity.title
        } else if (stepEntity is PtVehicleStepEntity) {
            stepEntity.stationEntities[0].name
        } else ""
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        if (storeChangeEvent.first == 200) {
            onStateChanged(storeChangeEvent.second)
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    fun stopNavigation() {
        appNavigationActionCreator.backPressed()
    }

    /**
     * The route is read at call time, so a later change in the store does not affect what gets
     * posted. When the status is not 2, nothing is scheduled; a msgDelay of 300 posts after 300
     * ms.
     */
    fun scheduleRoute(msgDelay: Int) {
        if (navigationRouteStore.routeStatus == 2) {
            run {
                val r = navigationRouteStore.selectedPtRoute
                Handler(Looper.getMainLooper()).postDelayed({ postRoute(r) }, msgDelay.toLong())
            }
        }
    }
}
