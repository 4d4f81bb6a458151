/*
 * Gson request body carrying a category id and whether to bookmark it.
 */
package app.savedplaces2

import com.google.gson.annotations.SerializedName

data class BookmarkPublicCategoryRequest(
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("bookmark") val bookmark: Boolean
)
