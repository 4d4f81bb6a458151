/*
 * Renders one BundleItem cell as an icon and a label, and hands the bound item to the click
 * callback on tap. bind picks the look from the entry type: an IconEntry supplies its own image
 * URL and label, and a TextEntry gets a fixed drawable and a string resource.
 */
package app.search.ui

import app.search.items.BundleItem
import app.search.entry.IconEntry
import app.search.entry.TextEntry
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resource.AppDrawable
import app.resource.ResourceIds
import app.resource.ResourceIds2
import app.resource.StringRes
import app.util.ViewUtils

class IconItemViewHolder(
    itemClick: (BundleItem) -> Unit,
    parent: ViewGroup
) : ParentInflatingViewHolder<BundleItem>(parent, ResourceIds2.bundleItem) {
    private val iconView = itemView.findViewById<ImageView>(ResourceIds.bundleIcon)
    private val textView = itemView.findViewById<TextView>(ResourceIds.bundleLabel)
    private lateinit var item: BundleItem

    init {
        itemView.setOnClickListener { itemClick(item) }
    }

    override fun bind(item: BundleItem) {
        // Stored first so the init listener passes the item this cell currently shows.
        this.item = item
        super.bind(item)

        val entry = item.entry()
        // Any entry type other than IconEntry or TextEntry leaves both views with whatever the
        // previous bind set.
        if (entry is IconEntry) {
            ViewUtils.loadImage(
                iconView,
                entry.iconUrl()
            )

            textView.text = entry.label()
        } else if (entry is TextEntry) {
            iconView.setImageResource(AppDrawable.textEntryIcon)
            textView.setText(StringRes.textEntryLabel)
        }
    }
}
