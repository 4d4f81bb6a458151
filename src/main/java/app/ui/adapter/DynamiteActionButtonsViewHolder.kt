/*
 * Shows only one of the layout's three buttons per row. bind hides all three, picks one by
 * buttonType and fills in its text and icon. Every button's click calls the same item callback, so
 * the type changes only which button appears.
 */
package app.ui.adapter

import android.view.View
import app.binding.DynamiteActionButtonsBinding
import app.adapter.BaseViewHolder
import com.google.android.material.button.MaterialButton
import ir.obredex.domain.entity.poi.DynamiteActionButtonType
import ui.setIconUrl
import ui.setOnClick

class DynamiteActionButtonsViewHolder(
    private val binding: DynamiteActionButtonsBinding
) : BaseViewHolder<DynamiteActionButtonsItem>(binding) {

    /**
     * Assigned in bind; the click handlers read it, so it is unset until bind has run.
     */
    private lateinit var item: DynamiteActionButtonsItem

    init {
        binding.actionPrimary.setOnClick { onPrimaryClick() }
        binding.actionSecondary.setOnClick { onSecondaryClick() }
        binding.actionTertiary.setOnClick { onTertiaryClick() }
    }

    private fun onPrimaryClick() {
        item.onActionClicked()
    }

    private fun onTertiaryClick() {
        item.onActionClicked()
    }

    private fun onSecondaryClick() {
        item.onActionClicked()
    }

    private fun bindButton(button: MaterialButton, buttonItem: DynamiteActionButtonsItem) {
        button.visibility = View.VISIBLE
        // A null or empty title gives a button with no text and zero icon padding, so the icon
        // stands alone. Otherwise the padding is 8dp in pixels: at density 2.75 that is 8 × 2.75 =
        // 22.
        button.text = if (buttonItem.title.isNullOrEmpty()) {
            button.iconPadding = 0
            null
        } else {
            button.iconPadding = (8 * button.context.resources.displayMetrics.density).toInt()
            buttonItem.title
        }
        if (buttonItem.secondaryText != null) {
            button.setIconUrl(buttonItem.secondaryText)
        } else {
            // Clearing the icon stops a recycled button from keeping the previous row's icon.
            button.icon = null
        }

    }

    override fun bind(item: DynamiteActionButtonsItem) {
        this.item = item
        // All three are hidden first because a recycled holder may still be showing a different
        // button from its last row.
        binding.actionPrimary.visibility = View.GONE
        binding.actionSecondary.visibility = View.GONE
        binding.actionTertiary.visibility = View.GONE

        val button = when (item.buttonType) {
            DynamiteActionButtonType.PRIMARY -> binding.actionPrimary
            DynamiteActionButtonType.SECONDARY -> binding.actionSecondary
            DynamiteActionButtonType.TERTIARY -> binding.actionTertiary
        }

        bindButton(button, item)
    }
}
