/*
 * Holds one offline navigation area's id, optional name, path, bounds and version.
 */
package ir.obredex.domain.entity.offline.navigation

import com.mapbox.geojson.BoundingBox

class OfflineNavigationAreaEntity(
    val id: Int,
    val name: String?,
    val path: String?,
    val boundingBox: BoundingBox?,
    val version: Int
)
