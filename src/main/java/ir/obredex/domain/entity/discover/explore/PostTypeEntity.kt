/*
 * Gson-mapped post type with a numeric id; its text and color may be null.
 */
package ir.obredex.domain.entity.discover.explore

import com.google.gson.annotations.SerializedName

data class PostTypeEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("text")
    val text: String?,
    @SerializedName("color")
    val color: String?
)
