/*
 * Holds one saved-place category. Only categoryId and categoryName must be given; the other fields
 * have defaults.
 */
package savedplaces

data class SavedPlaceCategoryModel(
        val categoryId: String,
        val categoryName: String,
        val showOnMap: Int? = null,
        val isEditable: Int = 1,
        val icon: String? = null,
        val description: String? = null,
        val isPublic: Boolean = false
)
