package ir.obredex.presentation.poi.questionanswer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.res.DrawableRes
import app.res.StringResources
import app.ui.binding.PoiQuestionAnswerBinding
import ir.obredex.app.ui.util2.hideAll
import ir.obredex.app.ui.util2.hideView
import ir.obredex.app.ui.util2.loadImage
import ir.obredex.app.ui.util2.makeVisible
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity

/**
 * Question and answer section of a POI page. It shows only for a Details entity that has question
 * data, and hides itself otherwise.
 */
class PoiQuestionAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val binding = PoiQuestionAnswerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Every listener must be set before the user taps, or the click throws because the property is
     * not initialized.
     */
    lateinit var onSubmitQuestionClickListener: (poiId: String) -> Unit
    lateinit var onSubmitAnswerClickListener: (question: PoiQuestionEntity) -> Unit
    lateinit var onSeeQuestionsClickListener: (poiId: String) -> Unit
    lateinit var onSeeQuestionDetailClicked: (question: PoiQuestionEntity) -> Unit


    fun bind(entity: PoiEntity?, userAccountInfo: UserAccountEntity?) {

        if (entity !is PoiEntity.Details) {
            hideView(this, false)
            return
        } else {
            val questionAnswer = entity.questionAnswer
            if (questionAnswer == null) {
                hideView(this, false)
                return
            }

            binding.apply {

                btnSubmitQuestion.setOnClickListener {
                    onSubmitQuestionClickListener.invoke(entity.id)
                }

                btnAnswer.setOnClickListener {
                    // The answer button is visible only when a question exists (see below), so
                    // question is non-null whenever this runs.
                    onSubmitAnswerClickListener.invoke(questionAnswer.question!!)
                }
                var description = questionAnswer.description
                if (description == null) {
                    // A null description hides the text and also clears any text left from an
                    // earlier bind.
                    hideView(binding.tvDescription, false)
                    description = ""

                }
                tvDescription.text = description

                val respondersImages = questionAnswer.respondersImages
                if (respondersImages != null) {
                    // Only the first three responder images are shown and further ones are
                    // skipped. The online badge appears only together with the third image.
                    respondersImages.forEachIndexed { index, imageUrl ->
                        when (index) {
                            0 -> {
                                ivPeople1.loadImage(imageUrl)
                                makeVisible(ivPeople1)
                            }

                            1 -> {
                                ivPeople2.loadImage(imageUrl)
                                makeVisible(ivPeople2)
                            }

                            2 -> {
                                ivPeople3.loadImage(imageUrl)
                                makeVisible(ivOnlineBadge)
                                makeVisible(ivPeople3)
                            }
                        }
                    }
                } else {
                    hideAll(ivPeople1, ivPeople2, ivPeople3, ivOnlineBadge)

                }

                if (userAccountInfo == null) {
                    hideView(ivMyImage, false)
                } else {

                    // Without a profile image URL, the default profile drawable is used.
                    userAccountInfo.profile.imageUrl?.let { imageUrl ->
                        ivMyImage.loadImage(imageUrl)

                    } ?: kotlin.run {
                        ivMyImage.setImageResource(DrawableRes.defaultProfileImage)
                    }
                    makeVisible(ivMyImage)


                }

                val question = questionAnswer.question
                if (question == null) {
                    hideAll(
                        groupAllQuestions,
                        tvQuestion,
                        tvAnswer,
                        btnAnswer,
                        tvOtherComments
                    )
                } else {
                    tvQuestion.text = question.text
                    tvQuestion.setOnClickListener {
                        onSeeQuestionDetailClicked.invoke(question)
                    }
                    makeVisible(tvQuestion)

                    // If the question has answers, the first one is shown in place of the answer
                    // button. Otherwise the button invites the first answer.
                    if (!question.answers.isNullOrEmpty()) {
                        hideView(btnAnswer, false)
                        if (question.totalAnswers > 1) {

                            // Counts the answers beyond the one shown. For example, totalAnswers 4
                            // shows 3.
                            tvOtherComments.text =
                                context.getString(StringResources.otherAnswersCount, question.totalAnswers - 1)
                            tvOtherComments.setOnClickListener {
                                onSeeQuestionDetailClicked.invoke(question)
                            }

                            makeVisible(tvOtherComments)
                        } else {
                            hideView(tvOtherComments, false)
                        }
                        tvAnswer.text = question.answers!![0].text
                        tvAnswer.setOnClickListener {
                            onSeeQuestionDetailClicked.invoke(question)
                        }
                        makeVisible(tvAnswer)
                    } else {
                        hideAll(tvAnswer, tvOtherComments)
                        makeVisible(btnAnswer)

                    }

                }
                // This runs after the branch that hides the group when there is no question, so a
                // positive count still shows the "all questions" group.
                if (questionAnswer.totalQuestions > 0) {


                    tvQuestionsCount.text = questionAnswer.totalQuestions.toString()



                    tvSeeAllQuestions.setOnClickListener {
                        onSeeQuestionsClickListener.invoke(entity.id)
                    }
                    makeVisible(groupAllQuestions)
                } else {
                    hideView(groupAllQuestions, false)
                }
                // Shown at the end because an earlier bind may have hidden the whole view.
                makeVisible(this@PoiQuestionAnswerView)
            }
        }

    }
}
