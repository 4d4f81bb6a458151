/*
 * Shows a bundle entry's display name and loads its symbol icon into the image view, reporting
 * taps with the bound item. The item is stored during bind, which must come before a click because
 * the field is lateinit. On every bind, 4 dp converted to pixels is set as the icon's padding on
 * all four sides.
 */
package shortcut

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds
import app.ui.util.DensityUtils
import app.ui.util2.loadImage

class ShortcutNormalViewHolder(parent: ViewGroup, private val onPoiBundleClicked: (ShortcutNormalItem) -> Unit) : ShortcutViewHolder<ShortcutNormalItem>(parent, LayoutRes.item_shortcut_normal) {

	private val titleText: TextView = itemView.findViewById(ResourceIds.title)
	private val icon: ImageView = itemView.findViewById(ResourceIds.icon)

	private lateinit var item: ShortcutNormalItem

	init {
		itemView.setOnClickListener(::onItemClick)
	}

	private fun onItemClick(view: View) {
		onPoiBundleClicked.invoke(item)
	}

	override fun bind(item: ShortcutNormalItem) {
		this.item = item
		titleText.setText(item.getDisplayName())
		val pad = DensityUtils.dpToPx(4)
		icon.setPadding(pad, pad, pad, pad)
		icon.loadImage(item.getSymbolIcon())
	}
}
