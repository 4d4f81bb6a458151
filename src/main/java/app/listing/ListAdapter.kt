/*
 * Drives a RecyclerView from a mutable list of ListItem objects, each supplying its integer type
 * and a factory for its view holder. getItemViewType records that factory by type so
 * onCreateViewHolder can find it later, and onBindViewHolder hands the item at the position to the
 * holder. Selection state lives on the items; select and deselect flip it, then notify the
 * position so the row is rebound.
 */
package app.listing

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ListAdapter : RecyclerView.Adapter<ItemViewHolder<ListItem>>() {

    private val factories: MutableMap<Int, (ViewGroup) -> ItemViewHolder<ListItem>> = mutableMapOf()
    private val items: MutableList<ListItem> = mutableListOf()

    private var clickListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<ListItem> {
        // RecyclerView asks getItemViewType for a position before it creates a holder of that
        // type, and that call fills this map; a type never seen there makes the !! throw.
        val factory: (ViewGroup) -> ItemViewHolder<ListItem> = factories.get(viewType)!!
        val holder: ItemViewHolder<ListItem> = factory.invoke(parent)

        val listener = clickListener
        if (listener != null)
            holder.itemView.setOnClickListener { _ ->
                listener.invoke()
            }

        return holder
    }

    fun clearItems() {
        items.clear()
        factories.clear()
        notifyDataSetChanged()
    }

    fun getItemsInRange(range: IntRange): List<ListItem> {
        return items.slice(range)
    }

    fun hasSelection(): Boolean {
        return if (items.isEmpty()) false
        else items.any { b -> b.isSelected() }
    }

    fun getItem(index: Int): ListItem {
        return items[index]
    }

    private fun selectAt(index: Int) {
        getItem(index).select()
        notifyItemChanged(index)
    }

    fun selectSingle(item: ListItem) {
        // indexOf matches by equality, so only the first equal item is affected, and an item not
        // in the list is ignored.
        val index = items.indexOf(item)
        if (index < 0) return
        selectAt(index)

        // Deselect items of other view types, then other non-expandable items of the same view type
        items.filter { it.getViewType() != item.getViewType() }
                .filter { listItem -> listItem.isSelected() }
                .forEach { deselectItem(it) }

        // Example: A and B share view type 0, with B expandable and selected, and C has view type
        // 1 and is selected; selectSingle(A) selects A and deselects C but leaves B selected.
        items.filter { it != item }
                .filter { it.getViewType() == item.getViewType() }
                .filter { it.isSelected() }
                .filter { !it.isExpandable() }
                .forEach { deselectItem(it) }
    }

    fun deselectItem(item: ListItem) {
        val index = items.indexOf(item)
        if (index < 0) return
        getItem(index).deselect()
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ListItem>, position: Int) {
        if (position < 0) return
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        val item: ListItem = items[position]
        val type = item.itemType
        factories[type] = item.viewHolderFactory
        return type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(ptAbsItems: List<ListItem>) {
        items.clear()
        factories.clear()
        items.addAll(ptAbsItems)

        notifyDataSetChanged()
    }
}
