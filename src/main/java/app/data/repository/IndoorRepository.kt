/*
 * Fetches the indoor collections inside a Mapbox BoundingBox as one Single result.
 */
package app.data.repository

import com.mapbox.geojson.BoundingBox
import io.reactivex.Single
import ir.obredex.domain.entity.indoor.IndoorCollectionEntity

interface IndoorRepository {
    fun getIndoorCollections(bbox: BoundingBox): Single<IndoorCollectionEntity>
}
