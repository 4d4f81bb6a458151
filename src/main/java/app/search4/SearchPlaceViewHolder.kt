/*
 * Shows one PlaceholderItem as a search row with a title, subtitle, distance, icon, a horizontal
 * strip of images and a row of action buttons. The constructor wires the row click and both nested
 * lists once, and bind fills them for each item the view holder is given. The item field holds the
 * last bound item. The row and image callbacks read that field when they fire, so bind must run
 * before any click can reach the handler.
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
import search.items.PlaceholderItem
import app.search.ui.BaseBindingViewHolder
import app.search.ui.HighlightedTextFormatter
import app.search2.SearchActions
import app.ui.binding.ItemSearchBinding
import app.ui.util.DensityUtils
import app.ui.util2.loadImage
import app.ui.util2.removeAllItemDecorations
import decoration2.HorizontalSpacingDecoration

class SearchPlaceViewHolder(
    private val viewBinding: ItemSearchBinding,
    private val actionHandler: SearchActions
) : BaseBindingViewHolder<PlaceholderItem>(viewBinding) {

    /**
     * Set only in bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: PlaceholderItem

    private val itemsAdapter = BindingRecyclerAdapter<ExactMatchFullWidthImageItem>(
        listOf(
            ImageItemDelegate { actionHandler.onRecentClick(item) }
        )
    )
    private val actionsAdapter = ListAdapter()

    init {
        itemView.setOnClickListener { actionHandler.onRecentClick(item) }

        viewBinding.rvImages.run {
            // Horizontal with reverseLayout set to true, so images are laid out starting from the
            // end edge.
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

        viewBinding.actionButtonsView.run {
            isNestedScrollingEnabled = false
            adapter = actionsAdapter
            removeAllItemDecorations()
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

    override fun bind(item: PlaceholderItem) {
        super.bind(item)
        this.item = item

        viewBinding.tvTitle.text =
            HighlightedTextFormatter.highlight(item.formattedMainText, itemView.context)

        viewBinding.tvSubtitle.text =
            HighlightedTextFormatter.highlight(item.formattedSubText, itemView.context)

        // Each image becomes its own full width item, so an empty images list leaves the strip
        // with no items.
        itemsAdapter.setItems(
            item.images.map {
                ExactMatchFullWidthImageItem(it)
            }
        )

        viewBinding.tvDistance.text = item.distance
        viewBinding.ivIcon.loadImage(item.icon, DrawableRes.placeholderIcon)

        item.buttonItems?.run {
            actionsAdapter.setItems(map {
                ActionButtonsItem(
                    buttonType = it.buttonType,
                    text = it.text,
                    icon = it.icon
                ) {
                    // Here item is the bind parameter, so each button reports the item it was
                    // built for, while the row click reads the field at click time.
                    actionHandler.onItemAction(item.id, it.action, item)
                }
            })
        }
    }
}
