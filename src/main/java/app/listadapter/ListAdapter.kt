/*
 * RecyclerView adapter over mixed ListItem entries, where each entry supplies its own view type
 * and holder factory. getItemViewType caches the entry's factory under its view type, and
 * onCreateViewHolder looks that factory up. RecyclerView asks for a type before creating a holder
 * of it, and the non-null assertion relies on that order. setItems and clearItems empty the
 * factory cache and trigger a full refresh.
 */
package app.listadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ListAdapter : RecyclerView.Adapter<BindingViewHolder<ListItem>>() {

    private val items: MutableList<ListItem> = mutableListOf()

    private val viewHolderFactories: MutableMap<Int, (ViewGroup) -> BindingViewHolder<ListItem>> =
        mutableMapOf()

    fun clearItems() {
        items.clear()
        viewHolderFactories.clear()
        notifyDataSetChanged()
    }

    fun getItemsInRange(range: IntRange): List<ListItem> {
        // slice throws if the range runs past the current items.
        return items.slice(range)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ListItem>, position: Int) {
        // Skips negative positions such as RecyclerView's NO_POSITION of -1.
        if (position < 0) {
            return
        }
        return holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ListItem> {
        return viewHolderFactories[viewType]!!.invoke(parent)
    }

    fun setItems(ptAbsItems: List<ListItem>) {
        items.clear()
        viewHolderFactories.clear()
        items.addAll(ptAbsItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    // Remembers the factory of each view type so onCreateViewHolder can build its holder.
    override fun getItemViewType(position: Int): Int {
        return items[position].run {
            viewType.also { itemViewType ->
                viewHolderFactories[itemViewType] = createViewHolderFactory()
            }
        }
    }
}
