package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * One edited POI field: the row's key and its new value.
 */
class PoiKeyValue(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?
)
