/*
 * Shows the add-saved-place entry as an icon and reports taps with the bound item. bind stores the
 * item, and it must run before any click because the field is lateinit. Kind 0 shows the add-home
 * icon, kind 1 shows the add-work icon, and any other value throws IllegalStateException.
 */
package shortcut

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds

class ShortcutAddFavoriteViewHolder(parent: ViewGroup, private val onFavoriteAddClick: (ShortcutAddFavoriteItem) -> Unit) : ShortcutViewHolder<ShortcutAddFavoriteItem>(parent, LayoutRes.item_shortcut_add_favorite) {

	private val icon: ImageView = itemView.findViewById(ResourceIds.icon)

	private lateinit var item: ShortcutAddFavoriteItem

	init {
		itemView.setOnClickListener(::onItemClick)
	}

	private fun onItemClick(view: View) {
		onFavoriteAddClick.invoke(item)
	}

	override fun bind(item: ShortcutAddFavoriteItem) {
		this.item = item
		val iconRes = when (item.kind) {
			0 -> DrawableRes.ic_shortcut_add_home
			1 -> DrawableRes.ic_shortcut_add_work
			else -> {
				throw IllegalStateException("We don't support non work/home add favorites at this time")
			}
		}
		icon.setImageResource(iconRes)
	}

}
