/*
 * Header data for the details screen, with count and publish time held as strings and an optional
 * description and image.
 */
package app.savedplaces.ui2

data class PublicPlaceCategoryDetailsHeaderSectionItem(
    val title: String,
    val count: String,
    val description: String?,
    val image: String?,
    val authorImage: String,
    val authorName: String,
    val authorId: String,
    val publishTime: String,
    val publishedByMe: Boolean
)
