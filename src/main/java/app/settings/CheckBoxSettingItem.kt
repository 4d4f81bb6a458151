/*
 * Describes a settings row with a check state, a toggle listener and an optional icon, identified
 * by a caller-supplied id; equality and hashing cover the displayed fields and the listener but
 * not that id.
 */
package app.settings

class CheckBoxSettingItem(
    val title: String,
    val isChecked: Boolean,
    val listener: Event<(Boolean) -> Unit>,
    val icon: Int?,
    private val itemId: String
) : SettingItem {
    override val id: String
        get() = itemId
    /**
     * Two items that differ only in itemId compare equal, since itemId is never checked here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckBoxSettingItem) return false
        if (title != other.title) return false
        if (isChecked != other.isChecked) return false
        if (listener != other.listener) return false
        if (icon != other.icon) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + listener.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CheckBoxSettingItem(title=$title, isChecked=$isChecked, listener=$listener, icon=$icon)"
}
