/*
 * Binds an info profile row made of a title, an optional hint with an optional icon, and an
 * optional action button. The click listener is installed once and reads the item stored by the
 * latest bind. One listener therefore serves every rebind and forwards the current item's action,
 * if it has one.
 */
package profile

import app.ui.binding.ConstraintButtonBinding
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.GeneralProfileItemEntity
import ir.obredex.domain.entity.ProfileActionItem

class InfoItemViewHolder(
    private val binding: ConstraintButtonBinding,
    onActionableItemClicked: (ProfileActionItem) -> Unit,
) : BaseProfileViewHolder<GeneralProfileItemEntity.InfoItemEntity>(binding) {
    /**
     * Replaced on each bind; bind must run before any click, since the listener reads this
     * lateinit property.
     */
    private lateinit var selectedItem: GeneralProfileItemEntity.InfoItemEntity

    init {
        binding.btnAction.setOnClickListener {
            selectedItem.action?.also { action ->
                onActionableItemClicked(action)
            }
        }
    }

    override fun bind(item: GeneralProfileItemEntity.InfoItemEntity) {
        selectedItem = item
        binding.apply {
            textView2.text = item.title

            // Inside this block text and icon are the hint's own; with no hint, both the hint text
            // and its icon are hidden.
            item.hint?.run {
                binding.tvHint.text = text
                binding.tvHint.makeVisible()
                icon?.run {
                    binding.ivHintIcon.loadImage(this)
                    binding.ivHintIcon.makeVisible()
                } ?: binding.ivHintIcon.hideView(false)
            } ?: run {
                binding.ivHintIcon.hideView(false)
                binding.tvHint.hideView(false)
            }

            // The button label comes from the action's text, and the button is hidden when the
            // item has no action.
            item.action?.run {
                binding.btnAction.text = text
                btnAction.makeVisible()
            } ?: binding.btnAction.hideView(false)
        }
    }
}
