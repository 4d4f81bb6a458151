/*
 * Maps a one-area collection with static metadata and a stored navigation file, then checks the
 * area's sizes, URLs, version and download status.
 */
package app.data.mapper

import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.DownloadStatus
import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse
import ir.obredex.domain.entity.offline.OfflineStaticMetaEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import voiceconfig.NavigationFilesInfo

class OfflineAreaMapperTest {

    @Test
    fun areaSizesAddNavigationAndStaticPartsAndStoredOlderVersionIsExpired() {
        val json = """{"type":"FeatureCollection","features":[{"type":"Feature",
            "geometry":{"type":"Polygon","coordinates":[[[51.0,35.0],[52.0,35.0],[52.0,36.0],[51.0,36.0],[51.0,35.0]]]},
            "properties":{"id":7,"name":"Area","version":3,"size":100,"compressed_size":40,
            "navigation_size":20,"navigation_compressed_size":8,"file":"https://x/area.zip",
            "navigation_file":"https://x/nav.zip","cache-control":"max-age=1","expires":"never"}}]}"""
        val response = OfflineAreaCollectionResponse(
            FeatureCollection.fromJson(json), emptyList(), OfflineStaticMetaEntity(2, 5, "https://x/static.zip"))
        // The stored navigation file has version 2 for area 7, while the response has version 3.
        val stored = NavigationFilesInfo(7, "Area", 2, 0L, "/nav", 52.0, 35.0, 51.0, 36.0)

        val area = OfflineAreaMapper().toOfflineAreaCollection(response, listOf(stored)).offlineAreaEntities.single()

        // 50 is the compressed sizes added up, 40 + 8 + 2; 125 is the full sizes added up, 100 +
        // 20 + 5.
        assertEquals(50L, area.size)
        assertEquals(125L, area.freeSpaceNeed)
        assertEquals("https://x/area.zip", area.downloadUrl)
        assertEquals("https://x/nav.zip", area.navigationDownloadUrl)
        // The stored version 2 is older than the served version 3, so the area is EXPIRED.
        assertEquals(DownloadStatus.EXPIRED, area.downloadStatus)
        // The version comes from the response, not from the stored file.
        assertEquals(3, area.version)
    }
}
