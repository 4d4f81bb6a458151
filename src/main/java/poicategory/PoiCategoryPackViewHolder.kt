/*
 * Binds a category pack into a flow layout and keeps one PoiCategoryItemView per category in
 * itemViews across rebinds. Each bind trims any surplus views, reuses a view at each remaining
 * position, inflates new views as needed and then lists every view's id in the flow.
 */
package poicategory

import android.view.LayoutInflater
import android.view.View
import app.listing.ItemViewHolder
import app.ui.binding.AppIconLabelBinding
import app.ui.binding.FlowLayoutBinding
import ir.obredex.domain.entity.bundle.PoiCategoryEntity

class PoiCategoryPackViewHolder(
    private val onItemClicked: (PoiCategoryEntity) -> Unit,
    private val binding: FlowLayoutBinding
) : ItemViewHolder<PoiCategoryPackItem>(binding) {

    override fun bind(item: PoiCategoryPackItem) {
        binding.categorySeparator.visibility =
            if (item.isSeparatorVisible) View.VISIBLE
            else View.GONE

        binding.textLabel.text = item.poiCategoryPack.title

        val poiCategories = item.poiCategoryPack.poiCategories
        // Drop item views left over from a previous, longer pack
        while (itemViews.size > poiCategories.size) {
            val viewToRemove = itemViews.removeAt(itemViews.lastIndex)
            viewToRemove.clear()
            binding.contentLayout.removeView(viewToRemove.root)
        }
        // Reuse the item view at each position or inflate a new one
        val referencedIdsList = poiCategories.mapIndexed { index, poiCategory ->
            (itemViews.getOrNull(index) ?: PoiCategoryItemView(
                onItemClicked,
                AppIconLabelBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.contentLayout, false
                )
            ).also {
                // The flow finds its children by view id, so each new view needs a unique id
                // before it is added.
                it.root.id = View.generateViewId()
                itemViews.add(it)
                binding.contentLayout.addView(it.root)
            }).bind(poiCategory).let {
                // After trimming, itemViews is never longer than the pack, and new views are
                // appended in index order, so this index always exists. For example, 5 cached
                // views with a pack of 3 means 2 are removed and positions 0 to 2 are reused.
                itemViews[index].root.id
            }
        }

        // Only the views listed here are laid out by the flow, in this order.
        binding.flowLayout.referencedIds = referencedIdsList.toIntArray()
    }

    private val itemViews = mutableListOf<PoiCategoryItemView>()
}
