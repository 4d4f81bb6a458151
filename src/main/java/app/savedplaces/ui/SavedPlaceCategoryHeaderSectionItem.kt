/*
 * Immutable value for a category header: name, description and two boolean flags.
 */
package app.savedplaces.ui

data class SavedPlaceCategoryHeaderSectionItem(
    val name: String,
    val description: String,
    val isPublic: Boolean,
    val isEditable: Boolean
)
