package app.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows [ToggleableItem]s; each item builds and binds its own holder.
 */
class ItemListAdapter : RecyclerView.Adapter<BindingViewHolder>() {

    private val items = mutableListOf<ToggleableItem>()

    /** The factory of each view type, stored when the type is first asked for. */
    private val factories = mutableMapOf<Int, (ViewGroup) -> BindingViewHolder>()

    fun replaceItems(newItems: List<ToggleableItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<ToggleableItem>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    /** Collapses every expanded item and redraws those rows. */
    fun collapseExpanded() {
        items.forEachIndexed { index, item ->
            if (item.isExpanded()) {
                item.setExpanded(false)
                notifyItemChanged(index)
            }
        }
    }

    fun expandItem(index: Int) {
        items[index].setExpanded(true)
        notifyItemChanged(index)
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        factories[item.viewType] = item.getViewFactory()
        return item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        factories.getValue(viewType).invoke(parent)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        items[position].bind(holder)
    }

    override fun getItemCount(): Int = items.size
}
