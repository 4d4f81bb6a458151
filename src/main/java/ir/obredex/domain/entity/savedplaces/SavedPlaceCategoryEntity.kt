/*
 * A saved-place category; only id, name and icon lack defaults, so a bare one is editable, shown
 * on map, private, with count 0.
 */
package ir.obredex.domain.entity.savedplaces

data class SavedPlaceCategoryEntity(
    val id: String,
    val isEditable: Boolean = true,
    val showOnMap: Boolean = true,
    val name: String,
    val icon: String?,
    val images: List<String>? = null,
    val featuredImage: String? = null,
    val description: String? = null,
    val isPublic: Boolean = false,
    val count: Int = 0,
)
