/*
 * Draws the fixed ask entry with its title string and icon, and calls onAskClicked with no
 * arguments on any tap. bind ignores its argument because the single ShortcutAskItem carries no
 * data, so every bind sets the same text and image.
 */
package shortcut

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringResources

class ShortcutAskViewHolder(parent: ViewGroup, private val onAskClicked: () -> Unit) : ShortcutViewHolder<ShortcutAskItem>(parent, LayoutRes.item_shortcut_ask) {

	private val titleText: TextView = itemView.findViewById(ResourceIds.title)
	private val icon: ImageView = itemView.findViewById(ResourceIds.icon)

	init {
		itemView.setOnClickListener(::onItemClick)
	}

	private fun onItemClick(view: View) {
		onAskClicked.invoke()
	}

	override fun bind(item: ShortcutAskItem) {
		titleText.text = itemView.context.getString(StringResources.shortcut_ask_title)
		icon.setImageResource(DrawableRes.ic_shortcut_ask)
	}


}
