/*
 * Holds the author details shown on a review reply; the name, image and badges may each be null.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

data class PoiReviewReplyProfile(
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("badges") val badges: List<PoiBadgeEntity>? = null,
)
