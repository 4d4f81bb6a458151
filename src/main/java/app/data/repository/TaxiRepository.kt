/*
 * Fetches taxi plans between a non-null origin and destination as one list.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.taxi.TaxiPlanEntity

interface TaxiRepository {
    fun getTaxiPlans(origin: LatLngEntity, destination: LatLngEntity): Single<List<TaxiPlanEntity>>
}
