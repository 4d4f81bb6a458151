/*
 * Holds the inflated header layout, and bind sets nothing, so the row shows its layout as
 * inflated.
 */
package navigationhistory

import app.geo.BindingViewHolder
import app.ui.binding.HeaderItemBinding

class HeaderViewHolder(
    private val binding: HeaderItemBinding
) : BindingViewHolder<HeaderItem>(binding.root) {

    override fun bind(item: HeaderItem) {

    }

}
