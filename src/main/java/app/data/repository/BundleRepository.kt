package app.data.repository

import com.mapbox.geojson.BoundingBox
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity

interface BundleRepository {
    /**
     * Any argument may be null; with none but the query, the request is not narrowed by place.
     */
    fun getBundleShortcutsNear(
        bbox: BoundingBox?,
        currentPoint: LatLngEntity?,
        routeDestinationPoint: LatLngEntity?,
        selectionRadius: Double?,
        query: String?
    ): Single<BundleShortcutCollectionEntity>

    fun deleteBundle(bundleId: Int): Single<Unit>
    fun getBundleCount(): Single<Int>
    fun getPoiCategoryPacks(): Single<List<PoiCategoryPackEntity>>
}
