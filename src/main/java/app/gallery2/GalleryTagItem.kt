/*
 * Holds one gallery tag's title, its slug and whether it is selected.
 */
package app.gallery2

data class GalleryTagItem(
    val title: String,
    val slug: String,
    val isSelected: Boolean
)
