/*
 * Gson maps the post-submission row's title and hint text.
 */
package ir.obredex.domain.entity.explore.post

import com.google.gson.annotations.SerializedName

data class SubmitPostSectionEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("hint")
    val hint: String
)
