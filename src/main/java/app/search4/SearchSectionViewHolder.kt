/*
 * Shows one SearchCityExactItem as a search row with highlighted title and subtitle, distance,
 * icon, an image strip and action buttons. The constructor sets up the row click and both nested
 * lists once. Each bind stores the item and refills the views. Taps on the row and on the images
 * go to onCityClick with whatever item was bound last, so a click that lands before the first bind
 * would fail.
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
import search.items.SearchCityExactItem
import app.search.ui.BaseBindingViewHolder
import app.search.ui.HighlightedTextFormatter
import app.search2.SearchActions
import app.ui.binding.ItemSearchBinding
import app.ui.util.DensityUtils
import app.ui.util2.loadImage
import app.ui.util2.removeAllItemDecorations
import decoration2.HorizontalSpacingDecoration

class SearchSectionViewHolder(
    private val viewBinding: ItemSearchBinding,
    private val actionHandler: SearchActions
) : BaseBindingViewHolder<SearchCityExactItem>(viewBinding) {

    /**
     * Written on every bind; the click lambdas read it lazily instead of capturing a value.
     */
    private lateinit var item: SearchCityExactItem

    private val itemsAdapter = BindingRecyclerAdapter<ExactMatchFullWidthImageItem>(
        listOf(
            ImageItemDelegate { actionHandler.onCityClick(item) }
        )
    )
    private val actionsAdapter = ListAdapter()

    init {
        itemView.setOnClickListener { actionHandler.onCityClick(item) }

        viewBinding.rvImages.run {
            // The true flag reverses the layout, so the first image sits at the end edge of the
            // strip.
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
            // Spacing is converted by hand from dp: at density 3.0 the values become 24 px and 48
            // px.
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

    override fun bind(item: SearchCityExactItem) {
        super.bind(item)
        this.item = item

        viewBinding.tvTitle.text =
            HighlightedTextFormatter.highlight(item.formattedMainText, itemView.context)
        viewBinding.tvSubtitle.text =
            HighlightedTextFormatter.highlight(item.formattedSubText, itemView.context)

        // Replaces the strip's contents with one full width item per image on each bind.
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
                    // The lambda captures the bind parameter, not the field, so a button keeps
                    // pointing at its own city after the holder is rebound.
                    actionHandler.onItemAction(item.id, it.action, item)
                }
            })
        }
    }
}
