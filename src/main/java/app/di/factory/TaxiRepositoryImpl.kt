/*
 * Requests taxi plans between two points from the online taxi source, sending each point as its
 * formattedLatLng text and returning only the response's result list.
 */
package app.di.factory

import analytics.TaxiPlanApi
import app.api.OnlineTaxiDataSource
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import io.reactivex.Single

class TaxiRepositoryImpl(
    private val onlineTaxiDataSource: OnlineTaxiDataSource
) : TaxiPlanApi {

    override fun getTaxiPlans(
        source: LatLngEntity,
        destination: LatLngEntity
    ): Single<List<TaxiPlanEntity>> {
        return onlineTaxiDataSource.getTaxiPlans(
            source = source.formattedLatLng,
            destination = destination.formattedLatLng
        ).map { it.result }
    }
}
