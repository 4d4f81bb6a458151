package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.ui.binding.SwitchItemBinding

/**
 * Menu row with a switch. The factory below passes on only the two callbacks. onCheckChanged may be
 * null, and it reaches the holder unchanged.
 */
class ToggleItem(
        val titleRes: Int,
        val iconRes: Int,
        val isChecked: Boolean = false,
        val textTintColorRes: Int = R.color.text_default,
        val iconTintColorRes: Int = R.color.icon_default,
        private val onCheckChanged: ((Boolean) -> Unit)? = null,
        private val onClick: () -> Unit
) : ListItem() {

    override val itemType: Int
        get() = R.layout.switch_item

    /**
     * Each read of this getter returns a new lambda. Each holder it builds keeps this item's
     * callbacks.
     */
    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            val clickListener = onClick
            val toggleListener = onCheckChanged
            OptionSwitchViewHolder(
                    clickListener,
                    toggleListener,
                    SwitchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) as ItemViewHolder<ListItem>
        }
}
