/*
 * Displays one search contribution row with place name, distance, highlighted review text and an
 * optional thumbnail. The bound item sits in a lateinit field that every click handler reads, so
 * bind2 must run before any click. Tapping the text expands it when a longer full text exists;
 * otherwise the tap acts like a row click. Expanding writes fullText into the item's reviewText,
 * so the expanded text stays if the same item is bound again.
 */
package app.search

import android.view.View
import app.search.ui.BaseBindingViewHolder
import app.search.ui.HighlightedTextFormatter
import app.search2.SearchActions
import app.ui.binding.ShapeImageDetailsBinding
import app.ui.util2.setVisible as changeVisibility
import app.ui.util2.loadImage
import search.items.SearchContributeItem

class SearchItemViewHolder(binding: ShapeImageDetailsBinding, searchActionHandler: SearchActions) :
    BaseBindingViewHolder<SearchContributeItem>(binding) {

    private val actionHandler: SearchActions
    private val binding: ShapeImageDetailsBinding
    private lateinit var searchContributeItem: SearchContributeItem

    init {
        this.binding = binding
        this.actionHandler = searchActionHandler
        this.itemView.setOnClickListener { onRootClick(this.itemView) }
        binding.titleView.setOnClickListener { onTextClick(it) }
        binding.textShowFull.setOnClickListener { onShowFullClick(it) }
    }

    private fun onRootClick(view: View) {
        actionHandler.onItemClick(this.searchContributeItem)
    }

    /**
     * Returns true only when fullText is non-empty and differs from the shown reviewText. After
     * showFullText copies it over, this returns false, which hides the show-full button.
     */
    private fun hasFullText(): Boolean {
        val fullText = searchContributeItem.fullText
        return !fullText.isNullOrEmpty() && fullText != searchContributeItem.reviewText
    }

    private fun onTextClick(view: View) {
        if (hasFullText()) {
            showFullText()
        } else {
            actionHandler.onItemClick(this.searchContributeItem)
        }
    }

    private fun onShowFullClick(view: View) {
        showFullText()
    }

    public override fun bind2(item: SearchContributeItem) {
        this.searchContributeItem = item
        binding.detailView.setText(item.poiName)
        binding.subtitleView.setText(item.distance)
        updateTextView()

        if (item.thumbnail != null) {
            binding.contributeImage.changeVisibility(true)
            val contributeView = binding.contributeImage
            val safeUrl = item.thumbnail!!
            contributeView.loadImage(safeUrl, null, null, false, true, true, false)
        } else {
            binding.contributeImage.changeVisibility(false)
            // Clearing the drawable keeps a recycled holder from showing the previous row's image.
            binding.contributeImage.setImageDrawable(null)
        }
    }

    private fun showFullText() {
        // The !! is safe only when reached from hasFullText being true; the show-full button is
        // visible only in that case.
        searchContributeItem.reviewText = searchContributeItem.fullText!!
        updateTextView()
    }

    private fun updateTextView() {
        binding.textShowFull.changeVisibility(hasFullText())
        // The highlight formatter takes the text view's context, so styling follows that view's
        // theme.
        binding.titleView.setText(HighlightedTextFormatter.highlight(searchContributeItem.reviewText, binding.titleView.context))
    }
}
