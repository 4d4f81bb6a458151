/*
 * Fetches taxi plans for a trip by sending both endpoints to TaxiApi as formatted coordinate
 * strings and taking the plan list out of the response.
 */
package app.repository

import app.api.TaxiApi
import app.data.repository.TaxiRepository
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import ir.obredex.domain.entity.taxi.TaxiPlansResponse

internal class OnlineTaxiRepositoryImpl(
    private val onlineTaxiDataSource: TaxiApi
) : TaxiRepository {

    /**
     * map runs only on success, so API errors reach the subscriber unchanged through the Single's
     * error path.
     */
    override fun getTaxiPlans(source: LatLngEntity, destination: LatLngEntity): Single<List<TaxiPlanEntity>> =
        onlineTaxiDataSource.getTaxiPlans(source.formattedLatLng, destination.formattedLatLng)
            .map(TaxiPlansResponse::result)

}
