/*
 * List entry declaring its view type and the factory building its holder.
 */
package app.listadapter

import android.view.ViewGroup

abstract class ListItem {
    abstract val viewType: Int

    abstract fun createViewHolderFactory(): (ViewGroup) -> BindingViewHolder<ListItem>
}
