/*
 * Displays one product search result with its name highlighted, the description, distance, price,
 * poiName and an optional thumbnail. bind stores the item so the two click listeners, installed
 * once in init, act on whatever item the recycled holder shows now. A row tap reports the product,
 * and a tap on the subtitle reports its POI as a preview.
 */
package app.search.ui

import android.view.View
import app.search2.SearchActions
import app.ui.binding.ImageHeaderBinding
import app.ui.util2.loadImage
import app.ui.util2.setVisible
import ir.obredex.domain.entity.poi.PoiEntity
import search.items.SearchProductItem

class SearchProductViewHolder(private val binding: ImageHeaderBinding, private val actionHandler: SearchActions) :
    BaseBindingViewHolder<SearchProductItem>(binding) {
    /**
     * Set by bind; both click handlers read it, so they depend on bind having run first.
     */
    private lateinit var searchProductItem: SearchProductItem

    init {
        itemView.setOnClickListener { onSelectClick(it) }
        binding.subtitle.setOnClickListener { onPoiClick(it) }
    }


    override fun bind(item: SearchProductItem) {
        searchProductItem = item
        binding.subtitle.text = item.poiName
        // The description view is hidden when the text is null or empty.
        binding.textProductDesc.setVisible(item.description.isNullOrEmpty().not())
        binding.textProductDesc.text = searchProductItem.description
        binding.title.text = searchProductItem.distance
        binding.footer.text = searchProductItem.price
        binding.detail.text = HighlightedTextFormatter.highlight(
            searchProductItem.name,
            binding.detail.context
        )

        // With no thumbnail the image is hidden and its drawable cleared, so a recycled holder
        // does not keep the previous row's picture.
        item.thumbnail?.let {
            binding.contributeImage.setVisible(true)
            binding.contributeImage.loadImage(it, centerCrop = true)
        } ?: kotlin.run {
            binding.contributeImage.setVisible(false)
            binding.contributeImage.setImageDrawable(null)
        }
    }

    private fun onSelectClick(with: View) {
        actionHandler.onItemClick(searchProductItem)
    }

    private fun onPoiClick(with: View) {
        // Without a poiToken a subtitle tap does nothing.
        val poiToken = searchProductItem.poiToken ?: return
        actionHandler.onPoiClick(
            searchProductItem,
            PoiEntity.Preview(
                poiToken,
                searchProductItem.poiName,
                null,
                null,
                null,
                null,
                searchProductItem.centerPoint
            )
        )
    }
}
