/*
 * Models a parsed page. Every parameter has a default, so Kotlin emits a no-arg constructor and
 * JSON keys that are missing keep these values.
 */
package ir.obredex.domain.entity.taster

import com.google.gson.annotations.SerializedName

data class TasterPageEntity(
    @SerializedName("title") val title: String = "",
    @SerializedName("subtitle") val subtitle: String = "",
    @SerializedName("widgets") val widgets: List<TasterWidget> = emptyList()
)
