/*
 * Gson model of one air pollution reading at a latitude and longitude. It carries a psi value and
 * a title, source and description, plus a text colour and two image URLs. The widget URL is kept
 * apart from the main image URL.
 */
package ir.obredex.domain.entity.airpollution

import com.google.gson.annotations.SerializedName

data class AirPollutionNodeEntity(
        @SerializedName("psi")
        val psi: Int,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("source")
        val source: String,
        @SerializedName("description")
        val description: String,
        @SerializedName("text_color")
        val textColor: String,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("widget_image_url")
        val widgetImageUrl: String
)
