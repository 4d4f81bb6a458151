/*
 * Shows a list of BottomNavigationRow items in a RecyclerView by mapping each row subtype to an
 * integer view type and each type to a holder class. setItems replaces the backing list and
 * refreshes every row, and the three click callbacks are handed to holders when those holders are
 * created.
 */
package app.navigation.bottom

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.socialdata.model.BottomNavigationRow

class NavigationBottomRowAdapter : RecyclerView.Adapter<NavigationBottomRowViewHolder>() {
    val itemList: MutableList<BottomNavigationRow> = ArrayList()
    /**
     * These callbacks are read only in onCreateViewHolder, so assign them before holders are
     * created. A holder made earlier keeps the callback it was given.
     */
    var onBundleClickListener: (BottomNavigationRow.IconItem) -> Unit = {}
    var onSingleClickListener: (BottomNavigationRow.CountItem) -> Unit = {}
    var onSelectedStopDeleteListener: (BottomNavigationRow.ToggleItem) -> Unit = {}

    override fun onBindViewHolder(holder: NavigationBottomRowViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationBottomRowViewHolder {
        return when (viewType) {
            0 -> NavigationBottomRowViewHolder.PlaceholderViewHolder(parent)
            1 -> NavigationBottomRowViewHolder.BundleViewHolder(parent, onBundleClickListener)
            2 -> NavigationBottomRowViewHolder.SingleItemViewHolder(parent, onSingleClickListener)
            3 -> NavigationBottomRowViewHolder.SelectedStopViewHolder(parent, onSelectedStopDeleteListener)
            else -> NavigationBottomRowViewHolder.PlaceholderViewHolder(parent)
        }
    }

    fun setItems(items: List<BottomNavigationRow>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    /**
     * These codes must match onCreateViewHolder: Placeholder 0, IconItem 1, CountItem 2,
     * ToggleItem 3. Any other subtype falls to RecyclerView's default of 0, so it gets a
     * placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemList[position]) {
            is BottomNavigationRow.Placeholder -> 0
            is BottomNavigationRow.IconItem -> 1
            is BottomNavigationRow.CountItem -> 2
            is BottomNavigationRow.ToggleItem -> 3
            else -> super.getItemViewType(position)
        }
    }
}
