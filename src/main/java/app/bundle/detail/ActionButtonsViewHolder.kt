/*
 * Shows one action as one of three buttons in a shared layout. bind hides all three buttons, picks
 * the one that matches the item's button type and fills it with text and icon. Clicks on any of
 * the buttons go to the same item callback.
 */
package app.bundle.detail

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.listing.ItemViewHolder
import app.ui.binding.ThreeButtonBinding
import app.ui.util2.loadIconFromUrl
import app.ui.util2.setOnSingleClickListener
import com.google.android.material.button.MaterialButton
import ir.obredex.domain.entity.poi.DynamiteActionButtonType

class ActionButtonsViewHolder(private val binding: ThreeButtonBinding) :
    ItemViewHolder<ActionButtonsItem>(binding) {

    /**
     * Set by bind and read by the click listeners, so bind must run before any button is clicked.
     */
    private lateinit var item: ActionButtonsItem

    init {
        binding.firstButton.setOnSingleClickListener { item.onActionClicked() }
        binding.secondButton.setOnSingleClickListener { item.onActionClicked() }
        binding.thirdButton.setOnSingleClickListener { item.onActionClicked() }
    }

    private fun bindButton(button: MaterialButton, item: ActionButtonsItem) {
        button.isVisible = true
        // The gap between icon and text is 8dp only when there is text; at density 2.0 that is 16
        // px. An icon-only button gets no gap.
        val spacing = if (item.text.isNullOrEmpty()) 0 else {
            (8 * button.context.resources.displayMetrics.density).toInt()
        }
        button.iconPadding = spacing
        button.text = if (!item.text.isNullOrEmpty()) item.text else null
        // A null icon clears any icon left over from the button's previous binding.
        item.icon?.let { icon -> button.loadIconFromUrl(icon) } ?: kotlin.run { button.icon = null }
    }


    override fun bind(item: ActionButtonsItem) {
        this.item = item
        // All three are reset first because a recycled holder may still show the button of an
        // earlier item.
        binding.firstButton.isGone = true
        binding.secondButton.isGone = true
        binding.thirdButton.isGone = true
        val materialButton : MaterialButton = when(item.buttonType) {
            DynamiteActionButtonType.PRIMARY -> binding.firstButton
            DynamiteActionButtonType.SECONDARY -> binding.secondButton
            DynamiteActionButtonType.TERTIARY -> binding.thirdButton
        }
        bindButton(materialButton, item)
    }
}
