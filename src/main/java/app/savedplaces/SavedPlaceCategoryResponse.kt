/*
 * Gson response model for a saved-place category that turns itself into domain entities.
 * toPublicEntity maps each location through SavedPlaceResponse.toEntity, may attach search
 * previews matched by token, and wraps the places with the category entity from toEntity, the
 * public info and the bookmark flag.
 */
package app.savedplaces

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryPublicInfoEntity

data class SavedPlaceCategoryResponse(
    @SerializedName("id") val id: String,
    @SerializedName("is_editable") val isEditable: Boolean,
    @SerializedName("name") val name: String,
    @SerializedName("show_on_map") val showOnMap: Boolean,
    @SerializedName("icon") val icon: String?,
    @SerializedName("images") val images: List<String>?,
    @SerializedName("featured_image") val featuredImage: String?,
    @SerializedName("locations") val locations: List<SavedPlaceResponse>?,
    @SerializedName("description") val description: String?,
    @SerializedName("public") val isPublic: Boolean,
    @SerializedName("bookmarked") val isBookmarked: Boolean,
    @SerializedName("public_info") val publicInfo: SavedPlaceCategoryPublicInfoEntity?,
) {
    /**
     * Works only for public categories that carry publicInfo and throws otherwise; with
     * searchResults null, places keep the null poiEntity set by toEntity.
     */
    fun toPublicEntity(
        searchResults: Map<String, PoiSearchPreviewEntity>? = null,
    ): PublicSavedPlaceCategoryEntity {
        if (isPublic && publicInfo != null) {
            // A null locations list becomes an empty place list rather than an error.
            val locationsEntity =
                locations?.map {
                    it.toEntity(categoryId = id)
                }
                    ?: emptyList()

            // Each place's poiEntity is looked up in the map by token, so token abc takes
            // searches[abc]; a token absent from the map also gives null.
            searchResults?.let { searches ->
                val updated =
                    locationsEntity.map { place ->
                        place.copy(
                            poiEntity =
                            if (place.token.isNullOrBlank()) {
                                // Null or blank tokens skip the lookup and get no preview.
                                null
                            } else {
                                searches[place.token]
                            },
                        )
                    }

                return PublicSavedPlaceCategoryEntity(
                    category = toEntity(),
                    places = updated,
                    publicInfo = publicInfo,
                    isBookmarked = isBookmarked,
                )
            }

            return PublicSavedPlaceCategoryEntity(
                category = toEntity(),
                places = locationsEntity,
                publicInfo = publicInfo,
                isBookmarked = isBookmarked,
            )
        } else {
            // Reached when the response is not public or lacks publicInfo, both of which the
            // public entity needs.
            throw IllegalStateException("You're trying to parse it as a public entity, but it seems there is something wrong. Haji backende :)")
        }
    }

    /**
     * count is the number of locations in this response, zero when the list is null.
     */
    private fun toEntity(): SavedPlaceCategoryEntity =
        SavedPlaceCategoryEntity(
            id = id,
            name = name,
            isEditable = isEditable,
            showOnMap = showOnMap,
            icon = icon,
            images = images,
            featuredImage = featuredImage,
            description = description,
            isPublic = isPublic,
            count = locations?.size ?: 0,
        )
}
