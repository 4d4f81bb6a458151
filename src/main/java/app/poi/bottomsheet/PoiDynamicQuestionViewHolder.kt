/*
 * Binds a dynamic-question row. The submit callback, which receives two strings, is attached once
 * when the holder is built, and each bind pushes the item's question entity and then its state
 * into the PoiDynamicQuestionView.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDynamicQuestionView

class PoiDynamicQuestionViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiDynamicQuestionView,
    private val onSubmitAnswerClickedListener: (String, String) -> Unit
) : BasePoiViewHolder<PoiDynamicQuestionViewItem>(vg, layoutView) {

    /**
     * The listener is attached only at construction, so a recycled holder keeps the same callback
     * across binds.
     */
    init {
        layoutView.setOnSubmitAnswer(onSubmitAnswerClickedListener)
    }

    override fun bindItem(item: PoiDynamicQuestionViewItem, payloads: List<Any>) {
        super.bindItem(item, payloads)
        layoutView.bindQuestion(item.entity)
        layoutView.setState(item.state)
    }
}
