/*
 * Serves indoor collections for a camera bounding box from an in-memory set of earlier API
 * responses, and fetches from the indoor API only on a miss. The lookup runs when the returned
 * Single is subscribed. The NULL sentinel then chooses between returning the cached entity and a
 * fetch whose success is added to the set, which nothing here prunes.
 */
package app.repository

import app.api.IndoorApi
import app.data.repository.IndoorRepository
import app.reports.GeoUtils2
import com.mapbox.geojson.BoundingBox
import io.reactivex.Single
import ir.obredex.domain.entity.indoor.IndoorCollectionEntity
import java.util.HashSet

class IndoorRepositoryImpl(private val indoorDataSource: IndoorApi) : IndoorRepository {

    private val indoorCollections = HashSet<IndoorCollectionEntity>()

    override fun getIndoorCollections(cameraBox: BoundingBox): Single<IndoorCollectionEntity> {
        return Single.fromCallable { findCachedCollection(cameraBox) }
            .flatMap { fetchOrCacheCollection(cameraBox, it) }
    }

    // IndoorCollectionEntity.NULL marks a cache miss
    private fun findCachedCollection(box: BoundingBox): IndoorCollectionEntity {
        return indoorCollections.firstOrNull {
            // A cached entity with a null bounding box throws here, and fromCallable turns that
            // into an error of the returned Single.
            GeoUtils2.isInside(it.boundingBox!!, box)
        } ?: IndoorCollectionEntity.NULL
    }

    private fun fetchOrCacheCollection(box: BoundingBox, indoorCollection: IndoorCollectionEntity): Single<IndoorCollectionEntity> {
        // Identity comparison: only the exact NULL sentinel object counts as a miss.
        return if (indoorCollection !== IndoorCollectionEntity.NULL) {
            Single.just(indoorCollection)
        } else {
            indoorDataSource
                .getIndoorCollection(GeoUtils2.toQueryString(box))
                .doOnSuccess { cacheCollection(it!!) }
        }
    }

    private fun cacheCollection(entity: IndoorCollectionEntity) {
        indoorCollections.add(entity)
    }

}
