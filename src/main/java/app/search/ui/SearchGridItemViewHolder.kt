/*
 * Draws one grid cell for a wrapped shortcut. bind2 stores the item and calls the base bind2, then
 * picks the icon and title by the shortcut's runtime type. A tap hands the stored item to the
 * callback from the constructor.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringResources
import app.ui.util2.loadImage
import search.items.SearchBundleItem
import shortcut.ShortcutNormalItem
import shortcut.ShortcutShowMoreItem

internal class SearchGridItemViewHolder(
    private val itemClick: (SearchBundleItem) -> Unit,
    parent: ViewGroup
) : BaseViewHolder<SearchBundleItem>(parent, LayoutRes.item_search_bundle) {

    private lateinit var item: SearchBundleItem
    private val iconView: ImageView = itemView.findViewById(ResourceIds.iv_bundle_icon)
    private val titleView: TextView = itemView.findViewById(ResourceIds.tv_bundle_title)

    init {
        itemView.setOnClickListener(this::onClick)
    }

    private fun onClick(v: View) {
        itemClick(item)
    }

    override fun bind2(item: SearchBundleItem) {
        this.item = item
        super.bind2(item)
        val bundle = item.shortcutItem
        // A normal shortcut loads its own icon and display name, and the show-more entry uses the
        // fixed drawable and string. Any other kind of shortcut leaves the icon and title as they
        // were.
        when {
            bundle is ShortcutNormalItem -> {
                iconView.loadImage(bundle.getIcon())
                titleView.setText(bundle.getDisplayName())
            }
            bundle is ShortcutShowMoreItem -> {
                iconView.setImageResource(DrawableRes.ic_show_more)
                titleView.setText(StringResources.show_more)
            }
        }
    }

}
