/*
 * Shows a saved home or work place as an icon and reports taps with the bound item. bind must run
 * before a click, because the item is lateinit and reading it earlier throws. Location type 0
 * gives the home icon, 1 gives the work icon, and any other value throws IllegalStateException.
 */
package shortcut

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.res.DrawableRes
import app.res.LayoutRes
import app.res.ResourceIds

class ShortcutFavoriteViewHolder(parent: ViewGroup, private val onPoiBundleClicked: (ShortcutFavoriteItem) -> Unit) : ShortcutViewHolder<ShortcutFavoriteItem>(parent, LayoutRes.item_shortcut_favorite) {

	private val icon: ImageView = itemView.findViewById(ResourceIds.icon)

	private lateinit var item: ShortcutFavoriteItem

	init {
		itemView.setOnClickListener(::onItemClick)
	}

	private fun onItemClick(view: View) {
		onPoiBundleClicked.invoke(item)
	}

	override fun bind(item: ShortcutFavoriteItem) {
		val savedPlace = item
		this.item = savedPlace
		val iconRes = when (savedPlace.getLocationType()) {
			0 -> DrawableRes.ic_shortcut_home
			1 -> DrawableRes.ic_shortcut_work
			else -> {
				throw IllegalStateException("We don't support non work/home favorites at this time")
			}
		}

		icon.setImageResource(iconRes)
	}

}
