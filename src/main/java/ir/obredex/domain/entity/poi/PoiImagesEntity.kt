/*
 * Gson-mapped optional lists of preview and full image strings.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

class PoiImagesEntity(
        @SerializedName("preview")
        val preview: List<String>?,
        @SerializedName("full")
        val full: List<String>?
)
