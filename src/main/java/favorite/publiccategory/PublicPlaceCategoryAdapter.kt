/*
 * Backs a RecyclerView list of public place categories with its own mutable copy of the items.
 * Each view holder gets the click callback when it is created.
 */
package favorite.publiccategory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PublicPlaceCategoryAdapter(
    private val onItemClick: (PublicPlaceCategoryItem) -> Unit,
) : RecyclerView.Adapter<PublicPlaceCategoryViewHolder>() {

    private val items = mutableListOf<PublicPlaceCategoryItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicPlaceCategoryViewHolder =
        PublicPlaceCategoryViewHolder(parent, onItemClick)

    override fun onBindViewHolder(
        holder: PublicPlaceCategoryViewHolder,
        position: Int,
    ) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the whole list and rebinds every row; an empty list clears it.
     */
    fun setItems(newItems: List<PublicPlaceCategoryItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
