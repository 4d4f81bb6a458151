/*
 * Wraps a category with its places, its public info and a bookmark flag; every getter reads
 * through to those parts, so its values always match the wrapped objects.
 */
package ir.obredex.domain.entity.savedplaces

import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

data class PublicSavedPlaceCategoryEntity(
    val category: SavedPlaceCategoryEntity,
    val places: List<SavedPlaceEntity>,
    val publicInfo: SavedPlaceCategoryPublicInfoEntity,
    val isBookmarked: Boolean
) {
    val id: String get() = category.id
    val name: String get() = category.name
    val description: String? get() = category.description
    val featuredImage: String? get() = category.featuredImage
    val author: ProfileSummaryEntity get() = publicInfo.owner
    /**
     * Counted from the places list here, not taken from the category's count field.
     */
    val count: Int get() = places.size
    val publishTime: String get() = publicInfo.lastEditTime
    val publishedByMe: Boolean get() = publicInfo.publishedByMe
}
