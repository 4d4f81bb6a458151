/*
 * Holds the question list and creates one PoiQuestionViewHolder per row, handing it the three
 * callbacks. submitQuestions diffs the held list against the new one and dispatches only the
 * changes.
 */
package app.poi.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PoiQuestionItemBinding
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * Adapter to show list of poi questions. It's preferable to
 * use [submitQuestions] method to modify [questions] list to provide best possible performance.
 */
class PoiQuestionAdapter : RecyclerView.Adapter<PoiQuestionViewHolder>() {

    /**
     * All three callbacks must be set before the first row is created. Each holder keeps the
     * values it was given, so a later reassignment reaches only new holders.
     */
    lateinit var onQuestionCardClicked: (PoiQuestionEntity) -> Unit
    lateinit var onAnswerToQuestionClicked: (PoiQuestionEntity) -> Unit
    lateinit var onProfileClicked: (ProfileSummaryEntity) -> Unit
    private val questions: MutableList<PoiQuestionEntity> = mutableListOf()

    override fun onBindViewHolder(holder: PoiQuestionViewHolder, position: Int) {
        holder.bind(questions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiQuestionViewHolder {
        val itemBinding = PoiQuestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PoiQuestionViewHolder(
            binding = itemBinding,
            onAnswerToQuestionClicked = onAnswerToQuestionClicked,
            onQuestionCardClicked = onQuestionCardClicked,
            onProfileClicked = onProfileClicked
        )
    }

    fun submitQuestions(questions: List<PoiQuestionEntity>) {
        // The diff must be computed before clearing, because the callback reads this same list
        // object as its old list. For example, old ids [1,2] and new ids [2,3] give one removal
        // and one insertion.
        val diffResult = DiffUtil.calculateDiff(PoiQuestionDiffCallback(this.questions, questions))
        this.questions.clear()
        this.questions.addAll(questions)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return questions.size
    }
}
