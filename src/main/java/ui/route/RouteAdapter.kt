/*
 * Supplies route cards to a RecyclerView. updateItems replaces the whole list, stores the expanded
 * flag and picks a card width, then redraws everything. The width is passed into each holder only
 * when it is created, while the flag goes to every bind. View type 1 means several routes and 0
 * means one, and both types build the same holder.
 */
package ui.route

import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RouteAdapter(
    private val routeStartClickListener: (item: RouteItem) -> Unit,
    private val routePreviewClickListener: (item: RouteItem) -> Unit,
) : RecyclerView.Adapter<RouteViewHolder>() {

    private var expanded: Boolean = true
    private var itemWidth: Int = 0
    private val items: MutableList<RouteItem> = mutableListOf()


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RouteViewHolder {
        return when (viewType) {
            // 0: single route, 1: one of several routes
            0,
            1 -> RouteViewHolder(
                viewGroup,
                routeStartClickListener,
                routePreviewClickListener,
                itemWidth
            )
            else -> throw IllegalStateException("Route type $viewType not supported")
        }
    }

    override fun onBindViewHolder(viewHolder: RouteViewHolder, position: Int) {
        viewHolder.bind(items[position], expanded)
    }

    fun updateItems(newItems: List<RouteItem>, metrics: DisplayMetrics, expanded: Boolean) {
        // With two or more routes each card takes 89% of the screen width, so a 1080 px screen
        // gives (1080 * .89).toInt() = 961 px. A single route uses MATCH_PARENT.
        itemWidth = if (newItems.size > 1) (metrics.widthPixels * .89).toInt()
        else RecyclerView.LayoutParams.MATCH_PARENT
        this.expanded = expanded
        this.items.clear()
        this.items.addAll(newItems)

        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int = if (items.size > 1)
        1
    else
        0
}
