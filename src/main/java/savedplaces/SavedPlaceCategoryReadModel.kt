/*
 * Carries the category model's fields with no defaults, plus count, so every value must be passed.
 */
package savedplaces

data class SavedPlaceCategoryReadModel(
        val categoryId: String,
        val categoryName: String,
        val showOnMap: Int?,
        val isEditable: Int,
        val icon: String?,
        val description: String?,
        val isPublic: Boolean,
        val count: Int
)
