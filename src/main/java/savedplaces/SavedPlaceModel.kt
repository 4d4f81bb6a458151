package savedplaces

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

data class SavedPlaceModel(
        val locationId: String,
        val categoryId: String,
        val locationName: String,
        val lat: Double,
        val lng: Double,
        val token: String?,
        val locationType: Int,
        val address: String?
) {
    /**
     * Copies field by field; only locationId is renamed, to id; token and address may stay
     * null.
     */
    fun toEntity(): SavedPlaceEntity =
            SavedPlaceEntity(
                    id = locationId,
                    categoryId = categoryId,
                    locationType = locationType,
                    token = token,
                    lng = lng,
                    lat = lat,
                    locationName = locationName,
                    address = address
            )
}
