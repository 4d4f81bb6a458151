/*
 * Binds a menu section title row by putting the title text into its single label. The adapter
 * passes only Title items to this holder.
 */
package menu.adapter

import android.view.ViewGroup
import app.res.LayoutRes
import app.ui.binding.SingleTextBinding2
import app.ui.util2.inflate

/**
 * ViewHolder for menu title item.
 */
class TitleItemViewHolder(parent: ViewGroup) : MenuItemViewHolder(parent.inflate(LayoutRes.menuTitleItem)) {

    private val binding = SingleTextBinding2.bind(itemView)

    override fun bind(item: PoiProductMenuItem) {
        val title = item as PoiProductMenuItem.Title
        binding.label.text = title.text
    }
}
