/*
 * Reuses the normal entry layout, but at creation it passes the title to hideView and sets the
 * show-more icon. Both happen only once, since the single ShortcutShowMoreItem never changes, so
 * bind does nothing. Any tap calls onShowMoreClicked.
 */
package shortcut

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.ui.util2.hide as hideView

class ShortcutShowMoreViewHolder(parent: ViewGroup, private val onShowMoreClicked: () -> Unit) : ShortcutViewHolder<ShortcutShowMoreItem>(parent, LayoutRes.item_shortcut_normal) {

	private val titleText: TextView = itemView.findViewById(ResourceIds.title)
	private val icon: ImageView = itemView.findViewById(ResourceIds.icon)

	init {
		titleText.hideView(false)
		icon.setImageResource(DrawableRes.ic_shortcut_show_more)
		itemView.setOnClickListener(::onItemClick)
	}

	private fun onItemClick(view: View) {
		onShowMoreClicked.invoke()
	}

	override fun bind(item: ShortcutShowMoreItem) {

	}

}
