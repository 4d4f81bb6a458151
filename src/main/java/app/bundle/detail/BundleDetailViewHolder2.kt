/*
 * Renders a PassageDetailItem into the dynamite layout and routes row taps and action-button taps
 * to the item's callbacks. bind stores the item that the listeners set in init read, so it must
 * run before any tap.
 */
package app.bundle.detail

import app.factory3.DynamiteActionButtonItem
import app.listing.ItemViewHolder
import app.ui.binding.DynamiteBinding
import app.ui.util2.loadImage
import app.ui.util2.setVisible

class BundleDetailViewHolder2(
    private val binding: DynamiteBinding
) : ItemViewHolder<BundleDetailItem2>(binding) {

    private lateinit var item: BundleDetailItem2

    init {
        binding.root.setOnClickListener { item.onPoiClick(item.bundleDetailItem) }
        binding.dynamiteButtons.setOnActionClicked { item.onActionClicked(it) }
    }

    private fun setActions(actions: List<DynamiteActionButtonItem>?) {
        binding.dynamiteButtons.setActions(actions)
    }

    private fun hideEta() {
        binding.tvEta.setVisible(false)
        binding.etaSeparator.setVisible(false)
    }

    override fun bind(item: BundleDetailItem2) {
        this.item = item
        val bundleDetailItem = item.bundleDetailItem
        // The item's title goes to the caption view, its distance to the title view and its
        // subtitle to the footer.
        binding.caption.text = bundleDetailItem.title
        binding.title.text = bundleDetailItem.distance
        binding.footer.text = bundleDetailItem.subTitle
        binding.ivPassageImage.loadImage(bundleDetailItem.mapScreenshot)
        // The ETA text and its separator are hidden on every bind.
        hideEta()
        setActions(bundleDetailItem.actions)
    }
}
