/*
 * Wraps a public saved place category entity for list display. The getters read the entity's
 * category and public info on every access instead of copying them.
 */
package favorite.publiccategory

import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

data class PublicPlaceCategoryItem(
    val entity: PublicSavedPlaceCategoryEntity,
) {
    val name get() = entity.category.name
    val description get() = entity.category.description
    /**
     * A null image list becomes empty, so callers can test isEmpty.
     */
    val images get() = entity.category.images ?: listOf()
    val lastEditTime get() = entity.publicInfo.lastEditTime
    val ownerName get() = entity.publicInfo.owner.fullName
    val ownerImageUrl get() = entity.publicInfo.owner.imageUrl

}
