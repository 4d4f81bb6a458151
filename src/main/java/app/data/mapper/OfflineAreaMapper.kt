/*
 * Builds offline map area entities from a downloadable area feature collection, and rebuilds
 * navigation area entities from stored navigation file records. For each feature it derives a
 * bounding box from the polygon and reads the version and sizes from properties. It then compares
 * the feature with the stored records to set a download status. The shared static metadata sizes
 * are added to every area's totals.
 */
package app.data.mapper

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import ir.obredex.domain.entity.DownloadStatus
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity
import voiceconfig.NavigationFilesInfo

class OfflineAreaMapper {
    fun toOfflineAreaCollection(
        response: OfflineAreaCollectionResponse,
        offlineAreas: List<NavigationFilesInfo>
    ): OfflineAreaCollectionEntity {
        // features() is forced non-null, and every feature must have a Polygon geometry and the
        // properties read below, or mapping throws.
        val features = response.featureCollection.features()!!
        val collections = features.map {
            // Opposite corners of the area's polygon span its bounding box
            val startPoint = Point.fromLngLat(
                (it.geometry() as Polygon).coordinates()[0][0].coordinates()[0],
                (it.geometry() as Polygon).coordinates()[0][0].coordinates()[1],
            )
            val endPoint = Point.fromLngLat(
                (it.geometry() as Polygon).coordinates()[0][2].coordinates()[0],
                (it.geometry() as Polygon).coordinates()[0][2].coordinates()[1],
            )
            val boundBox = BoundingBox.fromPoints(startPoint, endPoint)
            // Areas without a version property count as version 1
            val version = if (it.hasProperty("version")) it.getProperty("version").asInt else 1
            // A stored record matches when its version equals the feature's id. A count below the
            // feature's version gives EXPIRED, otherwise DOWNLOADED, and no match gives FRESH.
            // Example: a feature of version 3 with a matching record of count 2 is EXPIRED; with
            // count 3 it is DOWNLOADED.
            val downloadStatus =
                offlineAreas.find { offlineArea -> offlineArea.version == it.getNumberProperty("id").toInt() }
                    ?.let { if (it.count < version) DownloadStatus.EXPIRED else DownloadStatus.DOWNLOADED }
                    ?: DownloadStatus.FRESH

            // size sums the three compressed sizes, so 100, 20 and 5 give 125. freeSpaceNeed sums
            // the uncompressed sizes the same way.
            OfflineAreaEntity(
                id = it.getNumberProperty("id").toInt(),
                name = it.getStringProperty("name"),
                size = it.getProperty("compressed_size").asLong +
                        it.getProperty("navigation_compressed_size").asLong +
                        response.staticMeta.compressedSize,
                freeSpaceNeed = it.getProperty("size").asLong +
                        it.getProperty("navigation_size").asLong +
                        response.staticMeta.size,
                feature = it,
                downloadUrl = it.getProperty("file").asString,
                downloadStatus = downloadStatus,
                navigationDownloadUrl = it.getProperty("navigation_file").asString,
                false,
                cacheControl = it.getProperty("cache-control").asString,
                expires = it.getProperty("expires").asString,
                boundingBox = boundBox,
                version = version,
            )
        }
        return OfflineAreaCollectionEntity(collections, response.unsupportedLinks, response.staticMeta)
    }

    /**
     * Matches the status check above: a record's version becomes the area id and its count becomes
     * the area version. The box is built in west, south, east, north order.
     */
    fun toOfflineNavigationAreas(offlineAreaModels: List<NavigationFilesInfo>): List<OfflineNavigationAreaEntity> {
        return offlineAreaModels.map {
            OfflineNavigationAreaEntity(
                id = it.version,
                name = it.name,
                path = it.navigationFilesPath,
                boundingBox = BoundingBox.fromLngLats(it.west, it.south, it.east, it.north),
                version = it.count,
            )
        }
    }
}
