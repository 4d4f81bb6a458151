/*
 * Declares Rx Single-based access to POI category packs and to bundle shortcuts, including
 * fetching, removing and counting shortcuts.
 */
package analytics

import com.mapbox.geojson.BoundingBox
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity

interface BundleRepository {
    fun getPoiCategoryPacks(): Single<List<PoiCategoryPackEntity>>

    /**
     * Takes the visible area both as a BoundingBox and as separate south-west and north-east
     * corners. Zoom may be null, and clientId is passed along as a plain string.
     */
    fun getBundleShortcuts(
        boundingBox: BoundingBox,
        southWest: LatLngEntity,
        northEast: LatLngEntity,
        zoom: Double?,
        clientId: String
    ): Single<BundleShortcutCollectionEntity>

    fun removeShortcut(id: Int): Single<Unit>

    fun getShortcutCount(): Single<Int>
}
