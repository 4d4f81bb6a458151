/*
 * Shows one answer row. bind stores the entity and fills in the author name, avatar, answer text
 * and time. The click listeners are set up once in init and forward that stored entity to the
 * callbacks the holder was built with. A tap on the flag icon or on the whole row passes the
 * answer, while a tap on the name or avatar passes its profile only when one exists. bind must run
 * before any click, since every listener reads selectedItem.
 */
package app.poi.questions

import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableRes
import app.res.StringResources
import app.ui.binding.ImagesAvatarTextBinding
import app.ui.util2.loadImage
import app.ui.util2.setVisible
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswerEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

/**
 * [RecyclerView.ViewHolder] to show answer to a place question. It's preferable to use
 * [PoiAnswerAdapter] to create and bind this.
 *
 * @param binding binding related to [RecyclerView.ViewHolder]'s view.
 * @param onProfileClicked Callback to navigate to the user's profile page.
 */
class PoiAnswerViewHolder(
    private val binding: ImagesAvatarTextBinding,
    private val flagVisible: Boolean,
    private val onFlagClicked: (PoiAnswerEntity) -> Unit,
    private val onItemClicked: (PoiAnswerEntity) -> Unit,
    private val onProfileClicked: (ProfileSummaryEntity) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var selectedItem: PoiAnswerEntity

    init {
        // The flag's visibility is set only here, because the setting is fixed for the holder's
        // life.
        binding.secondaryImage.setVisible(flagVisible)
        binding.secondaryImage.setOnClickListener {
            onFlagClicked(selectedItem)
        }
        binding.root.setOnClickListener {
            onItemClicked(selectedItem)
        }
        binding.caption.setOnClickListener {
            profileClicked()
        }
        binding.avatar.setOnClickListener {
            profileClicked()
        }
    }

    private fun profileClicked() {
        val profile = selectedItem.profile
        // Check profile is available
        if (profile != null) {
            onProfileClicked(profile)
        }
    }

    fun bind(item: PoiAnswerEntity) {
        selectedItem = item
        binding.caption.text =
            item.profile?.fullName ?: itemView.context.getString(StringResources.unknownUserName)

        // A null profile, a null url and an empty url all fall back to the placeholder.
        if (!item.profile?.imageUrl.isNullOrEmpty()) {
            binding.avatar.loadImage(item.profile?.imageUrl ?: "")
        } else {
            binding.avatar.setImageResource(DrawableRes.avatarPlaceholder)
        }

        binding.title.text = item.text
        binding.subtitle.text = item.dateTime
    }
}
