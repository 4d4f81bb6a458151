/*
 * Fetches the list of taxi plans for an origin and a destination as an Rx Single.
 */
package analytics

import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.taxi.TaxiPlanEntity

interface TaxiPlanApi {
    fun getTaxiPlans(origin: LatLngEntity, destination: LatLngEntity): Single<List<TaxiPlanEntity>>
}
