/*
 * Live-location link result, with Gson mapping the share_text and description JSON fields into
 * strings.
 */
package ir.obredex.domain.entity.livelocation

import com.google.gson.annotations.SerializedName

data class LiveLocationLinkEntity(
    @SerializedName("share_text")
    val shareText: String,
    @SerializedName("description")
    val description: String
)
