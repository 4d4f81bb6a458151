/*
 * Collects public transport routes into one growing list held in LiveData, and when a route is
 * picked by position it hands the route to the actor and reports analytics. The list starts null,
 * so selectRoute does nothing until addRoutes has run.
 */
package ir.obredex.publictransport.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.obredex.domain.Analytics
import ir.obredex.domain.actor.publictransport.PublicTransportActor
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtStepType

class PtRoutesViewModel(private val publicTransportActor: PublicTransportActor,
                        private val mapAndroidAnalyticsManager: Analytics) : ViewModel() {

    val routesLiveData = MutableLiveData<MutableList<PtRouteEntity>>()

    fun addRoutes(newRoutes: List<PtRouteEntity>) {
        // Appends to the same list in place and keeps duplicates; reassigning value notifies
        // observers.
        val list = routesLiveData.value ?: ArrayList()
        list.addAll(newRoutes)
        routesLiveData.value = list
    }

    fun selectRoute(selectedPosition: Int) {
        val selectedRoutes = routesLiveData.value
        if (selectedRoutes != null) {
            // selectedPosition must be a valid index or this throws.
            publicTransportActor.selectRoute(selectedRoutes[(selectedPosition)])
            val selectedRouteSteps = selectedRoutes[selectedPosition].instructionEntity.steps
            // Only non-walking steps are counted for the analytics event
            val selectedRouteStepsFiltered = selectedRouteSteps.filter {
                it.type != PtStepType.WALK
            }
            // The rank is one-based, so position 2 is reported as 3.
            mapAndroidAnalyticsManager.ptRouteSelected(selectedPosition + 1, selectedRouteStepsFiltered.size)
        }
    }
}
