/*
 * An author described by three non-null strings: image url, name, username.
 */
package favorite.publiccategory

data class PublicSavedPlaceAuthor(
    val imageUrl: String,
    val name: String,
    val username: String,
)
