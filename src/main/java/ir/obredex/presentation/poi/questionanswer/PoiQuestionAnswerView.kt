/*
 * Fills a frame with a place's question-and-answer summary: an optional description, up to three
 * responder avatars, the user's own avatar, one question with its first answer, and the total
 * question count. bind hides the whole view and returns early unless it gets PoiEntity.Details
 * with non-null questionAnswer. Otherwise it sets every child's text, visibility and click
 * handler, then shows itself. The four callback properties are lateinit, so each must be assigned
 * before the matching click happens; clicks pass either the place id or the question entity.
 */
package ir.obredex.presentation.poi.questionanswer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.res.DrawableRes
import app.res.StringResources
import app.ui.binding.PoiQuestionAnswerBinding
import app.ui.util2.hideAll
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity

class PoiQuestionAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Inflated straight into this FrameLayout, which is attached as the root.
     */
    private val binding = PoiQuestionAnswerBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var onSubmitQuestionClickListener: (poiId: String) -> Unit
    lateinit var onSubmitAnswerClickListener: (question: PoiQuestionEntity) -> Unit
    lateinit var onSeeQuestionsClickListener: (poiId: String) -> Unit
    lateinit var onSeeQuestionDetailClicked: (question: PoiQuestionEntity) -> Unit


    fun bind(entity: PoiEntity?, userAccountInfo: UserAccountEntity?) {

        // Any other entity type hides the view before any listener or text is set.
        if (entity !is PoiEntity.Details) {
            this.hideView(false)
            return
        } else {
            val questionAnswer = entity.questionAnswer
            if (questionAnswer == null) {
                this.hideView(false)
                return
            }

            binding.apply {

                btnSubmitQuestion.setOnClickListener {
                    onSubmitQuestionClickListener.invoke(entity.id)
                }

                btnAnswer.setOnClickListener {
                    // The question is read when the button is clicked; btnAnswer is only made
                    // visible in the branch below where the question is non-null.
                    onSubmitAnswerClickListener.invoke(questionAnswer.question!!)
                }
                var description = questionAnswer.description
                // A null description hides the text view and also clears its text, so a value from
                // an earlier bind does not stay behind.
                if (description == null) {
                    binding.tvDescription.hideView(false)
                    description = ""

                } else {
                    tvDescription.makeVisible()
                }
                tvDescription.text = description

                val respondersImages = questionAnswer.respondersImages
                if (respondersImages != null) {
                    // All avatars are hidden first and then only the slots with a URL are shown.
                    // Two URLs show ivPeople1 and ivPeople2 only, and URLs beyond the third are
                    // ignored. The online badge appears only with the third image.
                    hideAll(ivPeople1, ivPeople2, ivPeople3, ivOnlineBadge)
                    respondersImages.forEachIndexed { index, imageUrl ->
                        when (index) {
                            0 -> {
                                ivPeople1.loadImage(imageUrl)
                                ivPeople1.makeVisible()
                            }

                            1 -> {
                                ivPeople2.loadImage(imageUrl)
                                ivPeople2.makeVisible()
                            }

                            2 -> {
                                ivPeople3.loadImage(imageUrl)
                                ivOnlineBadge.makeVisible()
                                ivPeople3.makeVisible()
                            }
                        }
                    }
                } else {
                    hideAll(ivPeople1, ivPeople2, ivPeople3, ivOnlineBadge)

                }

                if (userAccountInfo == null) {
                    ivMyImage.hideView(false)
                } else {

                    // A profile with no image URL falls back to the default profile drawable.
                    userAccountInfo.profile.imageUrl?.let { imageUrl ->
                        ivMyImage.loadImage(imageUrl)

                    } ?: kotlin.run {
                        ivMyImage.setImageResource(DrawableRes.defaultProfileImage)
                    }
                    ivMyImage.makeVisible()


                }

                val question = questionAnswer.question
                if (question == null) {
                    // groupAllQuestions is hidden here, but the totalQuestions check below runs
                    // afterwards and can show it again.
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
                    tvQuestion.makeVisible()

                    // When answers exist, the answer button gives way to the first answer. When
                    // there are none, the answer button is shown instead.
                    if (!question.answers.isNullOrEmpty()) {
                        btnAnswer.hideView(false)
                        if (question.totalAnswers > 1) {

                            // The other-answers count excludes the one shown, so totalAnswers = 3
                            // passes 2 to the string.
                            tvOtherComments.text =
                                context.getString(StringResources.otherAnswersCount, question.totalAnswers - 1)
                            tvOtherComments.setOnClickListener {
                                onSeeQuestionDetailClicked.invoke(question)
                            }

                            tvOtherComments.makeVisible()
                        } else {
                            tvOtherComments.hideView(false)
                        }
                        // The isNullOrEmpty check above guarantees index 0 exists here.
                        tvAnswer.text = question.answers!![0].text
                        tvAnswer.setOnClickListener {
                            onSeeQuestionDetailClicked.invoke(question)
                        }
                        tvAnswer.makeVisible()
                    } else {
                        hideAll(tvAnswer, tvOtherComments)
                        btnAnswer.makeVisible()

                    }

                }
                // The count group is shown only for a positive total, and this check decides its
                // final visibility for every branch above.
                if (questionAnswer.totalQuestions > 0) {


                    tvQuestionsCount.text = questionAnswer.totalQuestions.toString()



                    tvSeeAllQuestions.setOnClickListener {
                        onSeeQuestionsClickListener.invoke(entity.id)
                    }
                    groupAllQuestions.makeVisible()
                } else {
                    groupAllQuestions.hideView(false)
                }
                // Shown last, because an earlier bind may have left the whole view hidden.
                this@PoiQuestionAnswerView.makeVisible()
            }
        }

    }
}
