/*
 * Binds the question-and-answer view from a PoiQuestionAnswerViewItem, passing both the place
 * details and the user account. It routes the view's four actions to callbacks: two carry a String
 * and two carry the PoiQuestionEntity concerned.
 */
package app.poi.bottomsheet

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
) : BasePoiViewHolder<PoiQuestionAnswerViewItem>(vg, layoutView) {
    /**
     * These are registered once per holder, so rebinding it to another item leaves the same
     * callbacks in place.
     */
    init {
        layoutView.setOnSubmitQuestionClickListener(onSubmitQuestionClickListener)
        layoutView.setOnSubmitAnswerClickListener(onSubmitAnswerClickListener)
        layoutView.setOnSeeQuestionsClickListener(onSeeQuestionsClickListener)
        layoutView.setOnSeeQuestionDetailClicked(onSeeQuestionDetailClicked)
    }

    override fun bindItem(item: PoiQuestionAnswerViewItem, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        layoutView.bindDetails(item.poiEntity, item.userAccountEntity)
    }
}
