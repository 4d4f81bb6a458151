/*
 * Binds a SearchPoiExactItem into an ItemSearchBinding row that holds two nested horizontal lists,
 * one of full-width images and one of action buttons. The init block sets up click handlers,
 * layout and spacing once per holder. bind then swaps in each new item and refills both adapters.
 * The row and image click lambdas read the item field at click time, so after recycling they act
 * on the item most recently bound.
 */
package app.search4

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bundle.detail.ActionButtonsItem
import app.geo.BindingRecyclerAdapter
import app.geo.SpacingItemDecoration
import app.listing.ListAdapter
import app.res.DrawableRes
import search.items.ExactMatchFullWidthImageItem
import search.items.SearchPoiExactItem
import app.search.ui.BaseBindingViewHolder
import app.search.ui.HighlightedTextFormatter
import app.search2.SearchActions
import app.ui.binding.ItemSearchBinding
import app.ui.util.DensityUtils
import app.ui.util2.clearImage
import app.ui.util2.loadImage
import app.ui.util2.removeAllItemDecorations
import decoration2.HorizontalSpacingDecoration

/**
 * Row for an exact POI result (SearchPoiExactItem). The row and its images call onLinkClick, and
 * buttons come from the item's buttons field. [binding] is open to delegates that add to the row.
 */
class SearchResultViewHolder<T : SearchPoiExactItem>(
    val binding: ItemSearchBinding,
    private val actionHandler: SearchActions
) : BaseBindingViewHolder<T>(binding) {

    /**
     * Set only in bind; the row and image click handlers read it, so they rely on bind having run
     * first.
     */
    private lateinit var item: T

    private val itemsAdapter = BindingRecyclerAdapter<ExactMatchFullWidthImageItem>(
        listOf(
            ImageItemDelegate { actionHandler.onLinkClick(item) }
        )
    )
    private val actionsAdapter = ListAdapter()

    init {
        itemView.setOnClickListener { actionHandler.onLinkClick(item) }

        binding.rvImages.run {
            // reverseLayout is true, so the images are laid out from the opposite end of the row
            // to the default.
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            adapter = itemsAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    0,
                    DensityUtils.dpToPx(8),
                    DensityUtils.dpToPx(16),
                    DensityUtils.dpToPx(16),
                    true
                )
            )
        }

        binding.actionButtonsView.run {
            isNestedScrollingEnabled = false
            adapter = actionsAdapter
            // Removes any decoration already on the list so that only the spacing added next
            // applies.
            removeAllItemDecorations()
            // Pixel spacing from dp by screen density: at density 2.0, 8 becomes 16 and 16 becomes
            // 32.
            addItemDecoration(
                HorizontalSpacingDecoration(
                    (8 * context.resources.displayMetrics.density).toInt(),
                    0,
                    0,
                    (16 * context.resources.displayMetrics.density).toInt()
                )
            )
        }
    }

    override fun bind(item: T) {
        super.bind(item)
        this.item = item

        binding.tvTitle.text =
            HighlightedTextFormatter.highlight(item.formattedMainText, itemView.context)

        binding.tvSubtitle.text =
            HighlightedTextFormatter.highlight(item.formattedSubText.orEmpty(), itemView.context)

        // One image item per image; an empty image list leaves the image row empty.
        itemsAdapter.setItems(
            item.images.map {
                ExactMatchFullWidthImageItem(it)
            }
        )

        binding.tvDistance.text = item.distance
        // Without an icon, the image left from an earlier item is cleared.
        item.icon?.let { binding.ivIcon.loadImage(it, DrawableRes.placeholderIcon) } ?: binding.ivIcon.clearImage()

        // When buttons is null, the adapter is given an empty list so no earlier buttons remain.
        item.buttons.orEmpty().run {
            actionsAdapter.setItems(map {
                ActionButtonsItem(
                    buttonType = it.buttonType,
                    text = it.text,
                    icon = it.icon
                ) {
                    // Here item is bind's parameter, captured for each button, not the field; each
                    // button reports the item's id, its own action and the item.
                    actionHandler.onItemAction(item.id, it.action, item)
                }
            })
        }
    }
}
