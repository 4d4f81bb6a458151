/*
 * Reads saved places from the local DAO as domain entities; each query runs inside execute from
 * BaseRepository, which holds the error mapper and dispatcher passed in.
 */
package app.repository

import app.data.mapper.DataErrorMapper
import app.data.repository.SavedPlaceRepository
import app.dispatch.DispatcherProvider
import ir.obredex.data.source.db.SavedPlaceDao
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import java.io.IOException

class FavoriteLocationRepositoryImpl(
    private val favoriteLocationDao: SavedPlaceDao,
    dataErrorMapper: DataErrorMapper,
    dispatcher: DispatcherProvider
) : BaseRepository(dataErrorMapper, dispatcher), SavedPlaceRepository {

    override suspend fun getClosestSavedPlace(
        location: LatLngEntity,
        radius: Double
    ): Result<SavedPlaceEntity?> {
        return execute {
            // Only the DAO's first row for this location and radius is used; no rows yields null
            // rather than an error.
            favoriteLocationDao.getFavoritesNearby(location, radius).firstOrNull()?.toEntity()
        }
    }

    override suspend fun getSavedPlace(id: String): Result<SavedPlaceEntity> {
        return execute {
            // A missing id is thrown as IOException inside execute, so the result type stays
            // non-null.
            favoriteLocationDao.fetchFavoriteSuspend(id)?.toEntity()
                ?: throw IOException("There is no poiId: $id in saved places")
        }
    }
}
