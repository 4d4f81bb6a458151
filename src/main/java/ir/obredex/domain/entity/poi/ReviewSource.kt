/*
 * Gson-mapped review source: required source, title, detail-visibility flag and a ReviewsOverview
 * of counts, with optional description, show-all title and icons.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class ReviewSource(
    @SerializedName("source") val source: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("show_all_title") val showAllTitle: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("mini_icon") val miniIcon: String? = null,
    @SerializedName("show_in_poi_detail") val showInPoiDetail: Boolean,
    @SerializedName("reviews_overview") val reviewsOverview: ReviewsOverview
)
