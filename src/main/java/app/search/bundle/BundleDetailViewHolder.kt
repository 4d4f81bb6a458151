/*
 * Shows one passage detail as a search result card 83% of the screen wide. The card shows the
 * item's id, distance, subtitle, first image or a placeholder, and action buttons. Taps on the
 * card and on its action buttons go to the listener, tagged "searchBundleMapView" and paired with
 * the most recently bound item. bind must run before any tap, because the click handlers read the
 * lateinit item.
 */
package app.search.bundle

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.factory3.DynamiteActionButtonItem
import app.factory3.DynamiteActionItem
import app.res.DrawableRes
import app.ui.binding.SearchResultCardBinding
import app.ui.util.BaseViewHolder
import app.ui.util2.loadImage
import app.ui.util2.setVisible

class BundleDetailViewHolder(
    parent: ViewGroup,
    displayMetrics: DisplayMetrics,
    private val listener: BundleDetailListener
) : BaseViewHolder(
    SearchResultCardBinding.inflate(
        LayoutInflater.from(
            parent.context
        ),
        parent,
        false
    )
) {
    /**
     * The cast holds because the constructor always inflates a SearchResultCardBinding.
     */
    private val itemBinding = viewBinding as SearchResultCardBinding

    /**
     * Set only in bind; a tap before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var bundleDetailItem: PassageDetailItem


    /**
     * Resolved once per holder; the !! throws if the drawable cannot be loaded.
     */
    private val placeholderDrawable = run {
        ContextCompat.getDrawable(
            parent.context,
            DrawableRes.placeholder
        )!!
    }

    init {
        // The params are reassigned rather than only mutated so the view picks up the new width.
        itemView.layoutParams = itemView.layoutParams.apply { width = (displayMetrics.widthPixels * .83).toInt() }
        itemView.setOnClickListener {
            onRootClick(it)
        }
        itemBinding.actionButtons.setOnActionClicked {
            onActionClick(it)
        }
    }

    private fun onRootClick(view: View) {
        listener.onBundleClicked("searchBundleMapView", bundleDetailItem)
    }

    private fun onActionClick(action: DynamiteActionItem) {
        listener.onActionClicked("searchBundleMapView", action, bundleDetailItem)
    }

    private fun bindActions(actions: List<DynamiteActionButtonItem>?) {
        itemBinding.actionButtons.setActions(actions)
    }

    private fun bindSaveIcon() {
        // The save icon is hidden on every bind.
        itemBinding.icon.setVisible(false)
    }

    override fun bind(item: SearchItem) {
        // Any other SearchItem subtype throws ClassCastException here.
        item as PassageDetailItem
        bundleDetailItem = item
        itemBinding.titleText.text = bundleDetailItem.id
        itemBinding.subtitleText.text = bundleDetailItem.getDistanceValue()
        itemBinding.detailText.text = bundleDetailItem.getSubTitleValue()
        // A null or empty image list shows the placeholder, so a recycled card does not keep the
        // previous item's picture.
        bundleDetailItem.getImageList()?.takeIf { it.isNotEmpty() }?.let {
            itemBinding.image.loadImage(it[0], centerCrop = true, fit = true)
        } ?: itemBinding.image.setImageDrawable(placeholderDrawable)
        bindSaveIcon()
        bindActions(item.getActionList())
    }

    interface BundleDetailListener {
        fun onActionClicked(source: String, dynamiteActionItem: DynamiteActionItem, detailItem: PassageDetailItem)
        fun onBundleClicked(source: String, detailItem: PassageDetailItem)
    }
}
