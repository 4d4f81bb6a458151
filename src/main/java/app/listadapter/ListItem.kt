package app.listadapter

import android.view.ViewGroup

/**
 * Each item supplies its view type and the factory that builds its holder.
 */
abstract class ListItem {
    abstract fun getViewType(): Int

    abstract fun createViewHolderFactory(): (ViewGroup) -> BindingViewHolder<ListItem>
}
