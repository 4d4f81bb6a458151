/*
 * Converts a stored saved-place category model into its domain entity, turning integer flags into
 * booleans.
 */
package app.repository

import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import savedplaces.SavedPlaceCategoryModel

fun SavedPlaceCategoryModel.toSavedPlaceCategory(): SavedPlaceCategoryEntity {
    return SavedPlaceCategoryEntity(
        categoryId,
        isEditable == 1,
        showOnMap == 1,
        categoryName,
        icon,
        emptyList(),
        null,
        description,
        isPublic,
        0
    )
}
