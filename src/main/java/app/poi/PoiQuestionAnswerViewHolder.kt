/*
 * Binds the question-and-answer section's view to four actions given at construction. The init
 * block copies the submit-question, submit-answer, see-questions and question-detail callbacks
 * onto the PoiQuestionAnswerView once. Bind runs the base holder's bind, then passes the item's
 * place details and user account to the view.
 */
package app.poi

import android.view.ViewGroup
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.presentation.poi.questionanswer.PoiQuestionAnswerView

class PoiQuestionAnswerViewHolder(
    vg: ViewGroup,
    private val layoutView: PoiQuestionAnswerView,
    private var onSubmitQuestionClickListener: (String) -> Unit,
    private var onSubmitAnswerClickListener: (PoiQuestionEntity) -> Unit,
    private var onSeeQuestionsClickListener: (String) -> Unit,
    private var onSeeQuestionDetailClicked: (PoiQuestionEntity) -> Unit
) : BaseItemHolder<PoiQuestionAnswerViewItem>(vg, layoutView) {

    init {
        layoutView.onSubmitQuestionClickListener = onSubmitQuestionClickListener
        layoutView.onSubmitAnswerClickListener = onSubmitAnswerClickListener
        layoutView.onSeeQuestionsClickListener = onSeeQuestionsClickListener
        layoutView.onSeeQuestionDetailClicked = onSeeQuestionDetailClicked
    }

    override fun bind(item: PoiQuestionAnswerViewItem, bindingInfo: List<Any>?) {
        super.bind(item, bindingInfo)
        // Only the two entities reach the view, not the item itself.
        layoutView.bind(item.poiEntity, item.userAccountEntity)
    }
}
