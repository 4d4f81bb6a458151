/*
 * Reads saved places from the favorite location DAO, running each lookup inside the base
 * repository's safeCall. A poi token with no stored match becomes an IOException. A neighbour
 * search that returns no rows gives a null place rather than an error.
 */
package app.di.factory

import analytics.SavedPlaceApi
import app.dispatch.DispatcherProvider
import app.data.mapper.DataErrorMapper
import ir.obredex.data.source.db.FavoriteLocationDao
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import java.io.IOException

internal class SavedPlacesRepositoryImpl(
    private val favoriteLocationDao: FavoriteLocationDao,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider,
) : BaseRepository(dataErrorMapper, dispatcher), SavedPlaceApi {
    override suspend fun findPoiFavorite(poiToken: String): Result<SavedPlaceEntity> =
        safeCall {
            favoriteLocationDao.findByPoiToken(poiToken)?.savedPlace
                ?: throw IOException("There is no poiId: $poiToken in saved places")
        }

    override suspend fun getClosestNeighbourPlace(
        latLng: LatLngEntity,
        meter: Double
    ): Result<SavedPlaceEntity?> =
        safeCall { favoriteLocationDao.getClosestNeighbours(latLng, meter).firstOrNull()?.savedPlace }
}
