/*
 * Pairs a saved-place category with an edit type that defaults to OTHER when omitted.
 */
package ir.obredex.domain.entity.savedplaces

data class EditCategoryActionMetaEntity(
    val categoryEntity: SavedPlaceCategoryEntity,
    val editType: EditCategoryActionMetaType = EditCategoryActionMetaType.OTHER
)
