/*
 * Holds a drawer header's login flag, title and optional image URL with value semantics. Equality,
 * hashing and toString all use these three fields.
 */
package navigation.drawer

class NavigationDrawerHeaderModel(
    val isLoggedIn: Boolean,
    val title: String,
    val imageUrl: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationDrawerHeaderModel) return false

        if (isLoggedIn != other.isLoggedIn) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    /**
     * Folds the fields in with multiplier 31, and a null imageUrl contributes 0, so equal models
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = isLoggedIn.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavigationDrawerHeaderModel(isLoggedIn=$isLoggedIn, title=$title, imageUrl=$imageUrl)"
    }
}
