/*
 * Sync command that creates a saved-place category. Its superclass receives the tag
 * "ADD_CATEGORY", and the category fields are written under snake_case keys.
 */
package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName

data class AddCategorySyncCommandEntity(
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("category_description")
    val categoryDescription: String,
    @SerializedName("is_public")
    val isPublic: Boolean,
    @SerializedName("show_on_map")
    val showOnMap: Boolean
) : SavedPlaceSyncCommandEntity("ADD_CATEGORY")
