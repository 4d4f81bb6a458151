package app.bundle.detail

import app.listing.ItemViewHolder
import app.ui.binding.FeaturedChoiceBinding
import app.ui.graphics.SelectableItemInfo

/**
 * A [RecyclerView.ViewHolder] for [FilterChoiceItem]s
 * @param onCheckedChange a function to call when the check state of a choice changes
 * @param binding the [FeaturedChoiceBinding] binding for the view
 */
class FilterChoiceViewHolder(
    private val onCheckedChange: ((SelectableItemInfo, Boolean) -> Unit)?,
    private val binding: FeaturedChoiceBinding
) : ItemViewHolder<FilterChoiceItem>(binding) {

    // Each choice takes the screen width divided by this ratio
    private val widthRatio = 6.7

    init {
        // `item` is read when the check state changes. With a null `onCheckedChange`, changes are
        // ignored.
        binding.choice.setOnCheckedChangeListener { isChecked ->
            onCheckedChange?.invoke(item.itemInfo, isChecked)
        }
        // On a 1080 px wide screen each choice gets 1080 / 6.7, which is 161 px after truncation.
        itemView.layoutParams =
                itemView.layoutParams.apply {
                    width = (itemView.context.resources.displayMetrics.widthPixels / widthRatio).toInt()
                }
    }

    lateinit var item: FilterChoiceItem

    /**
     * Binds a chip containing a choice
     */
    override fun bind(item: FilterChoiceItem) {
        this.item = item
        binding.choice.bind(item.itemInfo)
    }
}
