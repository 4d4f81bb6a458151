/*
 * List row that uses the text-view row layout and carries one click callback. It hands that
 * callback to a ButtonViewHolder, which runs it whenever the row is tapped.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.ui.binding.TextViewBinding2

class ButtonItem(
        private val clickListener: () -> Unit
) : ListItem() {

    override val itemType: Int
        get() = R.layout.row_textview

    /**
     * Each call inflates a new row that is not yet attached to parent.
     */
    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            val listener = clickListener
            ButtonViewHolder(listener, TextViewBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
        }
}
