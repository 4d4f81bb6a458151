package app.ui.adapter

import android.view.ViewGroup

/**
 * A row of [ItemListAdapter]: it names its view type, builds its holder and binds it, and may be
 * expanded (selected).
 */
abstract class ToggleableItem {
    abstract val viewType: Int

    abstract fun getViewFactory(): (ViewGroup) -> BindingViewHolder

    abstract fun bind(holder: BindingViewHolder)

    private var expanded: Boolean = false

    open fun isExpanded(): Boolean = expanded

    open fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}
