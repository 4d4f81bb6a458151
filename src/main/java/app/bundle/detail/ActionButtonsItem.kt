/*
 * Carries one action button's type, optional text, optional icon URL and click callback. Its
 * factory inflates the three-button layout and hands it to ActionButtonsViewHolder, which shows
 * only the button that matches buttonType.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.ThreeButtonBinding
import ir.obredex.domain.entity.poi.DynamiteActionButtonType

class ActionButtonsItem(
    val buttonType: DynamiteActionButtonType,
    val text: String?,
    val icon: String?,
    val onActionClicked: () -> Unit
) : ListItem() {

    override val itemType: Int
        get() = LayoutRes.three_button

    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem> get() =
        {
            val binding =
                ThreeButtonBinding.inflate(LayoutInflater.from(it.context), it, false)
            ActionButtonsViewHolder(binding)
        }
}
