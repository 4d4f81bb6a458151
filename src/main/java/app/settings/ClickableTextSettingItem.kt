/*
 * Describes a tappable text row whose id is its title, so rows sharing a title share an id;
 * equality and hashing combine title, listener and icon.
 */
package app.settings

class ClickableTextSettingItem(
    val title: String,
    val listener: Event<() -> Unit>,
    val icon: Int
) : SettingItem {
    private val itemId: String = title
    override val id: String
        get() = itemId
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableTextSettingItem) return false
        if (title != other.title) return false
        if (listener != other.listener) return false
        if (icon != other.icon) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + listener.hashCode()
        // The icon Int enters the hash unchanged, and the arithmetic wraps on Int overflow rather
        // than failing.
        result = 31 * result + icon
        return result
    }

    override fun toString(): String =
        "ClickableTextSettingItem(title=$title, listener=$listener, icon=$icon)"
}
