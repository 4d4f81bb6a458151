/*
 * Describes a row that opens a nested screen, with an optional description, icon, tint and badge,
 * and is enabled by default. Its id is the title, stored as Any; equality and hashing take every
 * constructor property, so toggling isEnabled or changing the badge yields an unequal item.
 */
package app.settings

class NestedSettingItem(
    val title: String,
    val description: String?,
    val listener: Event<() -> Unit>,
    val icon: Int? = null,
    val iconTint: Int? = null,
    val isEnabled: Boolean = true,
    val badgeText: String? = null
) : SettingItem {
    private val itemId: Any = title
    override val id: Any
        get() = itemId
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NestedSettingItem) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (listener != other.listener) return false
        if (icon != other.icon) return false
        if (iconTint != other.iconTint) return false
        if (isEnabled != other.isEnabled) return false
        if (badgeText != other.badgeText) return false
        return true
    }

    /**
     * Null optional fields contribute 0, so a null description or badge affects the hash only
     * through the later multiplications by 31.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + listener.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (iconTint?.hashCode() ?: 0)
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + (badgeText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "NestedSettingItem(title=$title, description=$description, listener=$listener, icon=$icon, " +
            "iconTint=$iconTint, isEnabled=$isEnabled, badgeText=$badgeText)"
}
