package app.listing

import android.view.ViewGroup

abstract class ListItem {
    abstract val itemType: Int
    abstract val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem>

    private var selected: Boolean = false

    open fun isSelected(): Boolean = selected

    open fun isExpandable() = false

    /**
     * select and deselect both route through here, so overriding covers both.
     */
    protected open fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    open fun select() = setSelected(true)

    open fun deselect() = setSelected(false)

    /**
     * This groups items for selectSingle and is separate from itemType, which picks the view
     * holder.
     */
    open fun getViewType(): Int = 0
}
