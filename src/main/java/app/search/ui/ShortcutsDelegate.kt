/*
 * Supplies the shortcuts row to the list adapter and gives each holder the click callbacks, plus a
 * getter and a setter over one saved scroll state. Because savedState lives in the delegate, the
 * inner list's scroll position outlives individual holders, so a recreated row can resume from it.
 */
package app.search.ui

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.ListItem
import app.adapter.ListItemViewHolder
import app.binding.ShortcutsBinding
import app.search.items.ShortcutsItem
import app.shortcuts.AddFavoriteShortcut
import app.shortcuts.BundleShortcut
import app.shortcuts.FavoriteShortcut

class ShortcutsDelegate(
    private val onBundleClicked: (BundleShortcut) -> Unit,
    private val onFavoriteClicked: (FavoriteShortcut) -> Unit,
    private val onAddFavoriteClicked: (AddFavoriteShortcut) -> Unit,
    private val onMoreClicked: () -> Unit,
    private val onAskClicked: () -> Unit,
) : ListItem<ShortcutsItem>() {

    /**
     * Null until a holder saves, and shared by every holder this delegate creates.
     */
    private var savedState: Parcelable? = null

    override val itemClass: Class<ShortcutsItem>
        get() = ShortcutsItem::class.java

    override fun createViewHolder(parent: ViewGroup): ListItemViewHolder<ShortcutsItem> {
        val binding =
            ShortcutsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShortcutsViewHolder(
            binding,
            onBundleClicked,
            onFavoriteClicked,
            onAddFavoriteClicked,
            onMoreClicked,
            onAskClicked,
            { savedState },
            { savedState = it },
        )
    }

    override fun areItemsTheSame(
        oldItem: ShortcutsItem,
        newItem: ShortcutsItem,
    ) = oldItem == newItem

    /**
     * Always true, because identity is full equality: a changed item already counts as a different
     * item, and an equal one never needs rebinding.
     */
    override fun areContentsTheSame(
        oldItem: ShortcutsItem,
        newItem: ShortcutsItem,
    ) = true
}
