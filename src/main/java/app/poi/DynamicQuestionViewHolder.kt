/*
 * Binds a DynamicQuestionItem to a PoiDynamicQuestionView: the submit-answer callback is attached
 * once, and each bind pushes the item's question and state into the view.
 */
package app.poi

import android.view.ViewGroup
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDynamicQuestionView

class DynamicQuestionViewHolder(vg: ViewGroup, private val layoutView: PoiDynamicQuestionView,
        private val onSubmitAnswerClickedListener: (objectId: String, answerId: String) -> Unit) :
    BaseItemHolder<DynamicQuestionItem>(vg, layoutView) {
    init {
        // Set in init rather than bind, so the listener is attached once per holder instead of on
        // every rebind.
        layoutView.onSubmitAnswer = onSubmitAnswerClickedListener
    }

    override fun bind(item: DynamicQuestionItem, list: List<Any>?) {
        super.bind(item, list)
        val entity = item.entity
        layoutView.showQuestion(entity)
        layoutView.setState(item.state)
    }
}
