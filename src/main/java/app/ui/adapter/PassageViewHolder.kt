/*
 * Fills a passage row with name, subtitle, address, image and feature actions. The root tap and
 * the actions view are both wired once, when the holder is built, and go through the item that
 * bind stores. Each tap therefore reaches the callbacks of the passage bound at that moment.
 */
package app.ui.adapter

import android.view.View
import app.binding.PassageBinding
import app.adapter.BaseViewHolder
import dashboard.DashboardAction
import dashboard.DashboardFeature
import app.ui.util2.loadImage
import app.ui.util2.setVisible

class PassageViewHolder(
    private val binding: PassageBinding
) : BaseViewHolder<PassageItem>(binding) {

    private lateinit var item: PassageItem

    init {
        binding.root.setOnClickListener { onRootClick(it) }
        binding.actionsView.setOnActionClicked { onActionClicked(it) }
    }

    private fun onRootClick(view: View) {
        item.onPoiClick(item.bundleDetailItem)
    }

    private fun onActionClicked(action: DashboardAction) {
        item.onActionClicked.invoke(action)
    }

    private fun bindFeatures(features: List<DashboardFeature>) {
        binding.actionsView.setFeatures(features)
    }

    /**
     * Hides the time estimate and its separator together so no lone separator is left showing.
     */
    private fun hideEta() {
        binding.tvEta.setVisible(false)
        binding.etaSeparator.setVisible(false)
    }

    override fun bind(item: PassageItem) {
        this.item = item
        val passage = item.bundleDetailItem
        binding.tvPassageName.text = passage.name
        binding.tvPassageSubtitle.text = passage.subtitle
        binding.tvPassageAddress.text = passage.address
        binding.ivPassageImage.loadImage(passage.imageUrl)
        // The ETA is hidden on every bind, so this row never shows one.
        hideEta()
        bindFeatures(passage.features)
    }
}
