/*
 * Models a saved place as coordinates plus a kind code, with an optional token, name and address,
 * and turns it into a routing point. Factory builds home, work and custom places from raw
 * coordinates and leaves the id, category and name at their defaults.
 */
package ir.obredex.domain.entity.savedplaces

import androidx.annotation.IntDef

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity

import java.util.UUID

import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Each instance gets a new random UUID id unless one is passed. poiEntity is a JVM transient var,
 * so Gson and Java serialization skip it, and it can be attached after construction.
 */
data class SavedPlaceEntity(
    val id: String = UUID.randomUUID().toString(),
    val categoryId: String = MIGRATED_FAVORITE_DEFAULT_CATEGORY,
    @SavedPlaceKind
    val locationType: Int = KIND_CUSTOM,
    val token: String? = null,
    val lat: Double,
    val lng: Double,
    val locationName: String = "",
    val address: String? = null,
    @Transient
    var poiEntity: PoiSearchPreviewEntity? = null
) {
    fun toRoutingPointEntity() = RoutingPointEntity.SavedPlace(
        this
    )

    /**
     * Lint limits locationType to the four KIND_ constants, and RUNTIME retention keeps the
     * annotation visible to reflection.
     */
    @IntDef(
        KIND_HOME,
        KIND_WORK,
        KIND_CUSTOM,
        KIND_POI
    )
    @Retention(RUNTIME)
    annotation class SavedPlaceKind

    object Factory {
        @JvmStatic
        fun createHomeEntity(lat: Double, lng: Double) = SavedPlaceEntity(
            lat = lat,
            lng = lng,
            locationType = KIND_HOME
        )

        @JvmStatic
        fun createWorkEntity(lat: Double, lng: Double) = SavedPlaceEntity(
            lat = lat,
            lng = lng,
            locationType = KIND_WORK
        )

        @JvmStatic
        fun createCustomEntity(lat: Double, lng: Double) = SavedPlaceEntity(
            lat = lat,
            lng = lng,
            locationType = KIND_CUSTOM
        )
    }

    companion object {
        const val KIND_HOME = 0
        const val KIND_WORK = 1
        const val KIND_CUSTOM = 2
        const val KIND_POI = 3
        const val CLOSEST_NEIGHBOUR_PLACE_DISTANCE = 50.0
    }
}
