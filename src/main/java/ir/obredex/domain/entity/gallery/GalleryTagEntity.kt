/*
 * Gallery tag as Gson reads it: display title plus slug.
 */
package ir.obredex.domain.entity.gallery

import com.google.gson.annotations.SerializedName

data class GalleryTagEntity(
    @SerializedName("title") val title: String,
    @SerializedName("slug") val slug: String
)
