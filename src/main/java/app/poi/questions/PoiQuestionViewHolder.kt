package app.poi.questions

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableRes
import app.res.StringResources
import app.ui.binding.PoiQuestionItemBinding
import app.ui.util2.loadImage
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * [RecyclerView.ViewHolder] to show question on a place. It's preferable to use
 * [PoiQuestionAdapter] to create and bind this.
 *
 * @param binding binding related to [RecyclerView.ViewHolder]'s view.
 * @param onQuestionCardClicked Callback to navigate to question details fragment
 * to show answers and etc.
 * @param onProfileClicked Callback to navigate to the user's profile page.
 * @param onAnswerToQuestionClicked Callback to show answer questions screen to user.
 */
class PoiQuestionViewHolder(
    private val binding: PoiQuestionItemBinding,
    private val onAnswerToQuestionClicked: (PoiQuestionEntity) -> Unit,
    private val onQuestionCardClicked: (PoiQuestionEntity) -> Unit,
    private val onProfileClicked: (ProfileSummaryEntity) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by each bind. Listeners registered once in init read it at click time, so a recycled
     * holder always acts on its current question. A click before the first bind would throw.
     */
    private lateinit var selectedItem: PoiQuestionEntity

    init {
        binding.answers.setOnClickListener {
            onAnswerButtonClicked()
        }
        binding.root.setOnClickListener {
            onQuestionCardClicked(selectedItem)
        }
        binding.avatar.setOnClickListener {
            profileClicked()
        }
        binding.name.setOnClickListener {
            profileClicked()
        }
    }

    /**
     * Answer button has two different responsibilities. If there's no answer
     * to this questions, user is going to answer the question, on the other hand
     * if there's answer, user will navigate to related question page.
     */
    private fun onAnswerButtonClicked() {
        // A null answers list and an empty one both count as unanswered, which matches the label
        // chosen in bind.
        if (selectedItem.answers.isNullOrEmpty()) {
            onAnswerToQuestionClicked(selectedItem)
        } else {
            onQuestionCardClicked(selectedItem)
        }
    }

    /**
     * Profile of user is clicked. Navigate to it.
     */
    private fun profileClicked() {
        val profile = selectedItem.profile
        // Check profile is available
        if (profile != null) {
            onProfileClicked(profile)
        }
    }

    /**
     * Binds [PoiQuestionEntity] to view of [RecyclerView.ViewHolder].
     */
    fun bind(item: PoiQuestionEntity) {
        selectedItem = item
        binding.text.text = item.text
        binding.name.text =
            item.profile?.fullName ?: itemView.context.getString(StringResources.unknownUserName)

        if (!item.profile?.imageUrl.isNullOrEmpty()) {
            binding.avatar.loadImage(item.profile?.imageUrl ?: "")
        } else {
            // Set explicitly so a recycled holder does not keep the previous user's image.
            binding.avatar.setImageResource(DrawableRes.avatarPlaceholder)
        }

        binding.date.text = item.dateTime

        // The branch depends on the answers list, but the count shown comes from totalAnswers
        // rather than the list's size.
        if (!item.answers.isNullOrEmpty()) {
            binding.answers.text =
                itemView.context.getString(StringResources.answersCount, item.totalAnswers)
            // Each branch sets both the text and the drawables, with the icon at the start when
            // answered and at the end when unanswered. This way a recycled holder never keeps the
            // other state's icon.
            binding.answers.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    binding.answers.context,
                    DrawableRes.answeredIcon
                ),
                null,
                null,
                null
            )
        } else {
            binding.answers.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(binding.answers.context, DrawableRes.unansweredIcon),
                null
            )
            binding.answers.text = binding.root.context.getString(StringResources.noAnswers)
        }
    }
}
