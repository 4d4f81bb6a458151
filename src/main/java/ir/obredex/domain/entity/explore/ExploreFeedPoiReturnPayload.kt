/*
 * Packs a camera position into a PayloadEntity under four fixed keys and reads it back. create
 * writes a true marker flag plus latitude, longitude and zoom as doubles. hasReturnPayload checks
 * only that flag. readCameraPosition needs the flag and all three doubles, and returns null if any
 * of them is missing, so callers get either a full position or nothing.
 */
package ir.obredex.domain.entity.explore

import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.PayloadEntity

object ExploreFeedPoiReturnPayload {

    const val EXPLORE_FEED_POI_RETURN_PAYLOAD = "EXPLORE_FEED_POI_RETURN_PAYLOAD"

    const val EXPLORE_FEED_RETURN_CAMERA_LAT = "EXPLORE_FEED_RETURN_CAMERA_LAT"

    const val EXPLORE_FEED_RETURN_CAMERA_LNG = "EXPLORE_FEED_RETURN_CAMERA_LNG"

    const val EXPLORE_FEED_RETURN_CAMERA_ZOOM = "EXPLORE_FEED_RETURN_CAMERA_ZOOM"

    @JvmStatic
    fun create(cameraPosition: CameraPosition): PayloadEntity {
        return PayloadEntity().apply {
            putBoolean(EXPLORE_FEED_POI_RETURN_PAYLOAD, true)
            putDouble(EXPLORE_FEED_RETURN_CAMERA_LAT, cameraPosition.latitude)
            putDouble(EXPLORE_FEED_RETURN_CAMERA_LNG, cameraPosition.longitude)
            putDouble(EXPLORE_FEED_RETURN_CAMERA_ZOOM, cameraPosition.zoom)
        }
    }

    @JvmStatic
    fun hasReturnPayload(payloadEntity: PayloadEntity?): Boolean {
        // A null payload or an absent flag gives false, because null == true is false.
        return payloadEntity?.getBooleanOrNull(EXPLORE_FEED_POI_RETURN_PAYLOAD) == true
    }

    @JvmStatic
    fun readCameraPosition(payloadEntity: PayloadEntity?): CameraPosition? {
        if (payloadEntity == null) return null
        if (!hasReturnPayload(payloadEntity)) return null

        // Each coordinate short-circuits to null, so a payload that has the flag but lacks zoom
        // still gives null.
        val lat = payloadEntity.getDoubleOrNull(EXPLORE_FEED_RETURN_CAMERA_LAT) ?: return null
        val lng = payloadEntity.getDoubleOrNull(EXPLORE_FEED_RETURN_CAMERA_LNG) ?: return null
        val zoom = payloadEntity.getDoubleOrNull(EXPLORE_FEED_RETURN_CAMERA_ZOOM) ?: return null

        return CameraPosition(lat, lng, zoom)
    }
}
