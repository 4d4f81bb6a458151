/*
 * Maps POIs to saved places and defines the category id that new places get by default.
 */
@file:JvmName("SavedPlaceEntityKt")

package ir.obredex.domain.entity.savedplaces

import ir.obredex.domain.entity.poi.PoiEntity

const val MIGRATED_FAVORITE_DEFAULT_CATEGORY = "MIGRATED_PLACES"

/**
 * Builds a KIND_POI place whose token is the POI id. It throws if location is null, and a null
 * name becomes an empty string.
 */
fun PoiEntity.toSavedPlaceEntity(): SavedPlaceEntity {
    return SavedPlaceEntity(
        locationType = SavedPlaceEntity.KIND_POI,
        token = id,
        lat = location!!.latitude(),
        lng = location!!.longitude(),
        locationName = this.name ?: "",
        address = this.address
    )
}
