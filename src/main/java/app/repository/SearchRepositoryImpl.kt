/*
 * Serves bundle shortcut collections from an in-memory cache and falls back to the stop API on a
 * miss. It reads and writes the result-list-type preference, and fetches POI category packs from
 * the list API. Each preference access and cache lookup is wrapped in Single.just(Unit), so it
 * runs at subscription time rather than when the method is called.
 */
package app.repository

import app.api.BundleListApi
import app.api.BundleStopApi
import app.data.repository.BundleRepository
import app.geo.entityToPoint
import app.geo.pointToEntity
import app.reports.GeoUtils2.containsPoint
import com.mapbox.geojson.BoundingBox
import io.reactivex.Single
import ir.obredex.data.source.device.preference.AppPreferences
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity

class SearchRepositoryImpl constructor(
    private val searchDataSource: BundleStopApi,
    private val searchCategoriesDataSource: BundleListApi,
    private val preferenceHelper: AppPreferences
) : BundleRepository {

    /**
     * Keeps insertion order, so the earliest stored collection whose box contains the point is the
     * one returned.
     */
    private val shortcutCollections = mutableSetOf<BundleShortcutCollectionEntity>()

    override fun getBundleCount(): Single<Int> {
        // The preference is read on each subscription, so later writes from deleteBundle are seen.
        return Single.just(Unit).map {
            preferenceHelper.discoverResultListType
        }
    }

    override fun getBundleShortcutsNear(
        box: BoundingBox?,
        southWest: LatLngEntity?,
        northEast: LatLngEntity?,
        zoom: Double?,
        bbox: String?
    ): Single<BundleShortcutCollectionEntity> {
        return Single.just(Unit).flatMap {
            // Only northEast is tested against cached boxes. If it is null, the cache is skipped
            // and a request is always made. Zoom and the other bounds are not compared, so a
            // cached hit is returned even for a different zoom.
            val cachedShortcut = if (northEast != null) {
                shortcutCollections.firstOrNull {
                    containsPoint(it.boundingBox, northEast.entityToPoint())
                }
            } else {
                null
            }
            if (cachedShortcut != null) return@flatMap Single.just(cachedShortcut)
            searchDataSource.getDynamicBundles(
                southWest?.formattedLocation,
                northEast?.formattedLocation,
                zoom,
                box?.southwest()?.pointToEntity()?.formattedLocation,
                box?.northeast()?.pointToEntity()?.formattedLocation,
                bbox
            ).doOnSuccess {
                // Only successful responses are stored, so a failed fetch leaves the cache
                // unchanged.
                shortcutCollections.add(it)
            }
        }
    }

    override fun deleteBundle(mapType: Int): Single<Unit> {
        return Single.just(Unit).map {
            // Writes mapType to the preference and emits Unit.
            preferenceHelper.discoverResultListType = mapType
        }
    }

    override fun getPoiCategoryPacks(): Single<List<PoiCategoryPackEntity>> {
        // Emits only the results list from the full bundle response.
        return searchCategoriesDataSource.getFullBundleList().map { it.results }
    }
}
