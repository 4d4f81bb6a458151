/*
 * Gson-mapped response that bundles the area features with the unsupported links and static
 * metadata, read from snake-case JSON keys.
 */
package ir.obredex.domain.entity.offline

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.FeatureCollection

class OfflineAreaCollectionResponse(
    val featureCollection: FeatureCollection,
    @SerializedName("unsupported_links")
    val unsupportedLinks: List<String>,
    @SerializedName("static")
    val staticMeta: OfflineStaticMetaEntity
)
