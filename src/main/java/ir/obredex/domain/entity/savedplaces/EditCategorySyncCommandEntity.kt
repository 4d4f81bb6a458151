/*
 * Same fields and JSON keys as AddCategorySyncCommandEntity, except that the superclass receives
 * the tag "EDIT_CATEGORY" instead of "ADD_CATEGORY".
 */
package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName

data class EditCategorySyncCommandEntity(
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
) : SavedPlaceSyncCommandEntity("EDIT_CATEGORY")
