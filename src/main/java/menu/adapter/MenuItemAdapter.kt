/*
 * Shows a mixed list of menu titles and dishes in a RecyclerView. getItemViewType maps each item's
 * subtype to a code, and onCreateViewHolder maps that code back to the matching holder. As a
 * result, the cast inside each holder's bind only ever sees its own type.
 */
package menu.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for menu items recycler view holding [PoiProductMenuItem]s.
 */
class MenuItemAdapter : RecyclerView.Adapter<MenuItemViewHolder>() {

    private val items = mutableListOf<PoiProductMenuItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        return when (viewType) {
            ItemViewType.TITLE -> TitleItemViewHolder(parent)
            ItemViewType.DISH -> DishItemViewHolder(parent)
            else -> throw IllegalStateException("viewHolder is not supported")
        }
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is PoiProductMenuItem.Title -> ItemViewType.TITLE
        is PoiProductMenuItem.Dish -> ItemViewType.DISH
    }

    /**
     * Copies the given elements into the adapter's own list and redraws every row. An empty list
     * clears the menu.
     */
    fun setItems(items: List<PoiProductMenuItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    private object ItemViewType {
        const val TITLE = 1
        const val DISH = 2
    }
}
