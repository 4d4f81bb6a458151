/*
 * Gson-mapped posts preview settings: a preview count and title, plus an optional subtitle and tab
 * title.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiPostsPreviewDetails(
    @SerializedName("preview_count")
    val previewCount: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("tab_title")
    val tabTitle: String? = null
)
