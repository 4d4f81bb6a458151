/*
 * Shows one question-and-answer search result and routes its taps. bind stores the item and fills
 * in the place name and distance, then updateTextViews works out whether a longer text exists and
 * shows or hides the show-full control to match. Expanding writes fullText into the item's own
 * displayText. The expanded state therefore lives in the item and stays expanded whenever that
 * same item is bound again.
 */
package search.qa

import android.view.View
import app.geo.entityToPoint
import app.search.ui.BaseBindingViewHolder
import app.search.ui.HighlightedTextFormatter
import app.search2.SearchActions
import app.ui.binding.DividerFourTextBinding
import app.ui.util2.setVisible
import ir.obredex.domain.entity.poi.PoiEntity
import search.items.SearchQaItem

/**
 * @param binding [DividerFourTextBinding]
 * @param searchActionHandler handler
 */
class SearchQaViewHolder(
    private val binding: DividerFourTextBinding,
    private val searchActionHandler: SearchActions,
) : BaseBindingViewHolder<SearchQaItem>(binding) {

    /**
     * bind sets this, and every click listener reads it, so a tap before the first bind would
     * fail.
     */
    private lateinit var searchQaItem: SearchQaItem

    init {
        binding.root.setOnClickListener(::onQuestionClick)
        binding.textShowFull.setOnClickListener(::onShowFullClick)
        binding.third.setOnClickListener(::onTextClick)
        binding.second.setOnClickListener(::onPreviewClick)
    }

    private fun onQuestionClick(view: View) {
        searchActionHandler.onItemClick(searchQaItem)
    }

    private fun onShowFullClick(view: View) {
        expandText()
    }

    private fun onTextClick(view: View) {
        // While a longer version exists, a tap on the answer text expands it. Once expanded, the
        // same tap acts like a tap on the row.
        if (isExpandable()) {
            expandText()
        } else {
            searchActionHandler.onItemClick(searchQaItem)
        }
    }

    private fun onPreviewClick(view: View) {
        // Rows without a poi token ignore taps on the place name.
        val poiToken = searchQaItem.poiToken ?: return
        searchActionHandler.onPoiPreviewClick(searchQaItem, PoiEntity.Preview(poiToken, searchQaItem.poiName,
            location = searchQaItem.latLng.entityToPoint()))
    }

    private fun isExpandable(): Boolean {
        return !searchQaItem.fullText.isNullOrEmpty() && searchQaItem.fullText != searchQaItem.displayText
    }

    private fun updateTextViews() {
        binding.textShowFull.setVisible(isExpandable())
        binding.third.text = HighlightedTextFormatter.highlight(searchQaItem.displayText, binding.third.context)
    }

    private fun expandText() {
        searchQaItem.displayText = searchQaItem.fullText!!
        updateTextViews()
    }

    override fun bind(item: SearchQaItem) {
        searchQaItem = item
        binding.second.text = item.poiName
        binding.first.text = searchQaItem.distance
        updateTextViews()
    }
}
