/*
 * Describes one action-button row: buttonType picks which of three buttons is shown, title becomes
 * its text, secondaryText is loaded as its icon URL, and onActionClicked runs on a tap. Rows
 * inflate the dynamite_action_buttons layout.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DynamiteActionButtonsBinding
import app.resource.R
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import ir.obredex.domain.entity.poi.DynamiteActionButtonType

class DynamiteActionButtonsItem(
    val buttonType: DynamiteActionButtonType,
    val title: String?,
    val secondaryText: String?,
    val onActionClicked: () -> Unit
) : BaseItem() {

    override val layoutId: Int
        get() = R.layout.dynamite_action_buttons

    override val viewHolderFactory: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent ->
            val binding =
                DynamiteActionButtonsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DynamiteActionButtonsViewHolder(binding)
        }
}
