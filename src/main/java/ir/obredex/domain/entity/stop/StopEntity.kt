/*
 * Holds one stop parsed by Gson from JSON keys, with a point geometry and a bundle slug. A stop
 * counts as parking when its slug equals the profile of the given navigation config.
 * offRouteDuration is transient, so Gson neither reads nor writes it.
 */
package ir.obredex.domain.entity.stop

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import app.data.repository.NavigationConfigSource

data class StopEntity(
    @SerializedName("id") val id: String,
    @SerializedName("maintext") val title: String?,
    @SerializedName("subtext1") val address: String?,
    @SerializedName("distance") val distance: String?,
    @SerializedName("geometry") val geometry: Point,
    @SerializedName("poi-tokens") val poiTokens: List<String>,
    @SerializedName("bundle-slug") val bundleSlug: String,
    @Transient var offRouteDuration: Double? = null
) {
    fun isParking(navigationConfigProvider: NavigationConfigSource) =
        isParkingSlug(bundleSlug, navigationConfigProvider)

    companion object {
        // Works on the slug alone, so callers can test a slug without building a StopEntity; the
        // comparison is exact equality.
        fun isParkingSlug(
            bundleSlug: String,
            navigationConfigProvider: NavigationConfigSource
        ) = bundleSlug == navigationConfigProvider.profile
    }
}
