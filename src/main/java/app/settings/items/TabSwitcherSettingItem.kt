/*
 * Describes a setting row that offers one choice among several tab labels. It holds a title, the
 * selected index, a click listener and the labels, and compares by all four fields.
 */
package app.settings.items

class TabSwitcherSettingItem(
    private val title: String,
    private var selectedIndex: Int,
    private val listener: ClickAction<(Int) -> Unit>,
    private val items: List<String>,
) : SettingItem {
    /**
     * The title is the id, so items with equal titles share an id.
     */
    override val id: String = title

    fun getItems() = items
    fun getListener() = listener
    fun getSelectedIndex() = selectedIndex
    fun getTitle() = title

    /**
     * Items match only if the title, index, listener and label list are all equal; the label lists
     * are compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabSwitcherSettingItem) return false

        if (title != other.title) return false
        if (selectedIndex != other.selectedIndex) return false
        if (listener != other.listener) return false
        if (items != other.items) return false

        return true
    }

    /**
     * selectedIndex is added as a raw Int, since an Int's hash is its value.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + selectedIndex
        result = 31 * result + listener.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabSwitcherSettingItem(" +
                "title=$title, " +
                "selectedIndex=$selectedIndex, " +
                "listener=$listener, " +
                "items=$items)"
    }
}
