/*
 * Describes a selectable row keyed by an integer id, carrying selection state, a listener and an
 * optional icon alongside the title.
 */
package app.settings

class SelectableSettingItem(
    private val itemId: Int,
    val title: String,
    val isSelected: Boolean,
    val listener: Event<() -> Unit>,
    val icon: Int? = null
) : SettingItem {
    override val id: Int
        get() = itemId
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectableSettingItem) return false
        // Unlike the title-keyed items, the id takes part in equality and is checked before the
        // other fields.
        if (id != other.id) return false
        if (title != other.title) return false
        if (isSelected != other.isSelected) return false
        if (listener != other.listener) return false
        if (icon != other.icon) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the id itself; with id 2, the title step gives 62 plus the title
        // hash.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + listener.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SelectableSettingItem(id=$itemId, title=$title, isSelected=$isSelected, listener=$listener, icon=$icon)"
}
