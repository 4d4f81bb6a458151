package app.poi.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImagesAvatarTextBinding
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswerEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * Adapter to show list of answers to a user in [answers] list
 * on the given view.
 *
 * @param flagVisible specifies whether flag button of [ImagesAvatarTextBinding] is visible or not
 */
class PoiAnswerAdapter(
    private val flagVisible: Boolean,
) : RecyclerView.Adapter<PoiAnswerViewHolder>() {

    private val answers = mutableListOf<PoiAnswerEntity>()

    /**
     * Callbacks are copied into each holder in onCreateViewHolder, so assign them before the list
     * is first laid out. Later changes reach only holders created afterwards.
     */
    var onFlagClicked: (PoiAnswerEntity) -> Unit =
        { answer -> ignoreFlagClick(answer) }
    private val onItemClicked: (PoiAnswerEntity) -> Unit =
        { answer -> ignoreItemClick(answer) }
    var onProfileClicked: (ProfileSummaryEntity) -> Unit =
        { profile -> ignoreProfileClick(profile) }

    override fun onBindViewHolder(holder: PoiAnswerViewHolder, position: Int) {
        holder.bind(answers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiAnswerViewHolder {
        val itemBinding = ImagesAvatarTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PoiAnswerViewHolder(
            binding = itemBinding,
            flagVisible = flagVisible,
            onFlagClicked = onFlagClicked,
            onItemClicked = onItemClicked,
            onProfileClicked = onProfileClicked
        )
    }

    fun submitAnswers(newItems: List<PoiAnswerEntity>) {
        // The callback reads answers itself, so the diff must finish before the list is cleared.
        // calculateDiff runs synchronously on the calling thread.
        val diffResult = DiffUtil.calculateDiff(PoiAnswerDiffCallback(answers, newItems))
        answers.clear()
        answers.addAll(newItems)
        // Dispatched after the swap so that rebinds read the new contents.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return answers.size
    }

    /**
     * Default value for [onFlagClicked]. Ignores click of flag icon.
     */
    private fun ignoreFlagClick(answer: PoiAnswerEntity) {}

    /**
     * Default value for [onItemClicked]. Ignores click of item view.
     */
    private fun ignoreItemClick(answer: PoiAnswerEntity) {}

    /**
     * Default value for [onProfileClicked]. Ignores click of user name text view or user image.
     */
    private fun ignoreProfileClick(profile: ProfileSummaryEntity) {}
}
