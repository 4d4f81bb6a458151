/*
 * Stores a POI's id, name and coordinates in a PayloadEntity under fixed keys, and rebuilds them
 * later as a preview; the POI_RESTORE_PAYLOAD flag marks a payload as holding this data.
 */
package ir.obredex.domain.entity.poi

import com.mapbox.geojson.Point
import ir.obredex.domain.entity.PayloadEntity

object PoiRestorePayload {
    const val POI_RESTORE_PAYLOAD = "POI_RESTORE_PAYLOAD"
    private const val POI_ID_KEY = "POI_ID"
    private const val POI_NAME_KEY = "POI_NAME"
    private const val POI_LAT = "POI_LAT"
    private const val POI_LNG = "POI_LNG"

    @JvmStatic
    fun create(poi: PoiEntity): PayloadEntity {
        return PayloadEntity().apply {
            putBoolean(POI_RESTORE_PAYLOAD, true)
            putString(POI_ID_KEY, poi.id)
            // The !! operators throw if the POI has no name or no location.
            putString(POI_NAME_KEY, poi.name!!)
            putDouble(POI_LAT, poi.location!!.latitude())
            putDouble(POI_LNG, poi.location!!.longitude())
        }
    }

    @JvmStatic
    fun hasRestorePayload(payload: PayloadEntity?): Boolean =
        payload?.getBooleanOrNull(POI_RESTORE_PAYLOAD) == true

    @JvmStatic
    fun read(payload: PayloadEntity?): PoiEntity.Preview? {
        if (!hasRestorePayload(payload)) {
            return null
        }
        return payload?.run {
            // Any missing key makes read return null instead of a partial preview.
            val poiId = getStringOrNull(POI_ID_KEY) ?: return null
            val poiName = getStringOrNull(POI_NAME_KEY) ?: return null
            val lat = getDoubleOrNull(POI_LAT) ?: return null
            val lng = getDoubleOrNull(POI_LNG) ?: return null
            // fromLngLat takes longitude first, so lng comes before lat here.
            PoiEntity.Preview(poiId, poiName, location = Point.fromLngLat(lng, lat))
        }
    }
}
