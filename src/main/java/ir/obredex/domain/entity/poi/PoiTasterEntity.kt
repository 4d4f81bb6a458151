/*
 * Pairs an optional taster tab header with an optional TasterWidget list; either stays null when
 * it is absent.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

import ir.obredex.domain.entity.taster.TasterWidget

data class PoiTasterEntity(
    @SerializedName("tab") val tab: PoiTasterTab? = null,
    @SerializedName("widgets") val widgets: List<TasterWidget>? = null
)
