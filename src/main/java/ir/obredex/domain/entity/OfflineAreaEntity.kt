/*
 * Holds one offline map area as an immutable value: its GeoJSON feature and bounding box, sizes,
 * download links, status and cache headers.
 */
package ir.obredex.domain.entity

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature

/**
 * Callers that leave out version get 0.
 */
data class OfflineAreaEntity(
    val id: Int,
    val name: String,
    val size: Long,
    val freeSpaceNeed: Long,
    val feature: Feature,
    val downloadUrl: String,
    val downloadStatus: DownloadStatus,
    val navigationDownloadUrl: String,
    val isNavigationNeedDownload: Boolean,
    val cacheControl: String,
    val expires: String,
    val boundingBox: BoundingBox,
    val version: Int = 0
)
