/*
 * Shows one question with an answer button for each choice, and reports the chosen answer through
 * onSubmitAnswer as the question id and the choice id. showQuestion rebuilds the buttons on every
 * call and hides the view when the question is null. setState separately switches between the
 * question layout and the state view.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import app.ui.binding.FlexboxStateBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.DynamicQuestionEntity
import app.reports.reportError
import app.res.LayoutRes
import app.ui.util2.dpToPx

class PoiDynamicQuestionView : LinearLayout {

    private val binding = run {
        FlexboxStateBinding.inflate(LayoutInflater.from(context), this)
    }

    var onSubmitAnswer: (questionId: String, answerId: String) -> Unit = { _, _ ->
        reportError("Implement this method")
    }

    constructor(context: Context) : super(context) {
        initOrientation()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initOrientation()
    }

    private fun initOrientation() {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // After inflation, the state view starts in the same state that setState(2) sets.
        binding.stateView.setState(3)
    }

    fun showQuestion(poiQuestion: DynamicQuestionEntity?) {
        if (poiQuestion == null) {
            this.hideView(false)
            return
        }
        binding.messageView.text = poiQuestion.message
        // Every button shares this one LayoutParams instance, which is 36dp high with 4dp margins
        // on each side.
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            dpToPx(context, 36.0f)
        ).apply { setMargins(dpToPx(context, 4.0f), 0, dpToPx(context, 4.0f), 0) }
        // Clearing the layout first keeps a repeated call from stacking new buttons on top of the
        // old choices' buttons.
        binding.tagsLayout.removeAllViews()
        poiQuestion.choices.forEach { choice ->
            val button = LayoutInflater.from(context).inflate(
                LayoutRes.dynamicAnswerButton,
                binding.tagsLayout, false
            ) as Button
            button.layoutParams = layoutParams
            button.text = choice.message
            button.setOnClickListener {
                // The choice id is read back from the tag, which is assigned below before any
                // click can run.
                val answerId = it.tag.toString()
                onSubmitAnswer(poiQuestion.id, answerId)
            }
            button.tag = choice.id
            binding.tagsLayout.addView(button)
        }
        this.makeVisible()
    }

    fun setState(state: Int) {
        // State 2 shows the question layout, and state 1 hides it and puts the state view in state
        // 0. Any other value changes nothing.
        when (state) {
            2 -> {
                binding.stateView.setState(3)
                binding.llDynamicQuestion.makeVisible()
            }
            1 -> {
                binding.llDynamicQuestion.hideView()
                binding.stateView.setState(0)
            }
        }
    }

    companion object
}
