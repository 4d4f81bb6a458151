/*
 * Sync command that removes a category, passing REMOVE_CATEGORY to its base; Gson names the id
 * category_id.
 */
package ir.obredex.domain.entity.savedplaces

import com.google.gson.annotations.SerializedName

data class RemoveCategorySyncCommandEntity(
    @SerializedName("category_id")
    val categoryId: String,
) : SavedPlaceSyncCommandEntity("REMOVE_CATEGORY")
