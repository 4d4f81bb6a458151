/*
 * Holds the placeholder view; bind sets nothing because the item carries no data.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBinding
import app.adapter.BaseViewHolder

class PlaceholderViewHolder(
    binding: ViewBinding
) : BaseViewHolder<PlaceholderItem>(binding) {

    override fun bind(item: PlaceholderItem) {

    }
}
