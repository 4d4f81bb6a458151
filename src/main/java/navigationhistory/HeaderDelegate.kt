/*
 * Supplies the list binder for the history header row. It inflates HeaderItemBinding into a
 * HeaderViewHolder, and because HeaderItem is a single object, both comparison methods report
 * every old/new pair as the same item with the same contents.
 */
package navigationhistory

import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.HeaderItemBinding

class HeaderDelegate : ItemViewBinder<HeaderItem>() {
    override val modelClass: Class<HeaderItem>
        get() = HeaderItem::class.java

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HeaderItem> {
        val binding = HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding)
    }

    override fun areItemsTheSame(oldItem: HeaderItem, newItem: HeaderItem): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: HeaderItem, newItem: HeaderItem): Boolean {
        return true
    }
}
