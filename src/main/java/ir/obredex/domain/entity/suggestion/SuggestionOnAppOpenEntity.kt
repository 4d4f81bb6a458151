/*
 * Models suggestions shown on app open as three subclasses sharing an id, a location and an
 * optional minimum zoom. The base fields are transient, so Gson uses only each subclass's
 * annotated fields and no JSON name appears twice.
 */
package ir.obredex.domain.entity.suggestion

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity

sealed class SuggestionOnAppOpenEntity(
        @Transient open val id: String,
        @Transient open val location: LatLngEntity,
        @Transient open val minZoom: Double?
) {

    /**
     * Adds home and work visibility flags, both set to true at construction.
     */
    data class QuickAccess(
            @SerializedName("id") override val id: String,
            @SerializedName("location") override val location: LatLngEntity,
            @SerializedName("minzoom") override val minZoom: Double?
    ) : SuggestionOnAppOpenEntity(id, location, minZoom) {
        var homeVisible: Boolean = true
        var workVisible: Boolean = true
    }

    data class Favorite(
            @SerializedName("id") override val id: String,
            @SerializedName("location") override val location: LatLngEntity,
            @SerializedName("minzoom") override val minZoom: Double?
    ) : SuggestionOnAppOpenEntity(id, location, minZoom)

    /**
     * Only this subclass carries display text, an action label and an optional icon number.
     */
    data class Destination(
            @SerializedName("id") override val id: String,
            @SerializedName("text") val destinationText: String,
            @SerializedName("location") override val location: LatLngEntity,
            @SerializedName("action_text") val actionText: String,
            @SerializedName("icon") val icon: Int?,
            @SerializedName("minzoom") override val minZoom: Double?
    ) : SuggestionOnAppOpenEntity(id, location, minZoom) {

        /**
         * Keeps only location and text as title; id, action text, icon and minimum zoom are
         * dropped.
         */
        fun toRoutingPointEntity(): RoutingPointEntity.GeoPoint =
                RoutingPointEntity.GeoPoint(latLngEntity = location, title = destinationText)
    }
}
