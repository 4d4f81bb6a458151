/*
 * Feeds the shortcut list into its inner RecyclerView through ShortcutsAdapter and keeps that
 * list's scroll position in the delegate's shared state. Restoring happens once, inside the
 * callback of the first adapter update. Saving starts only after that, so scroll events during the
 * first layout cannot overwrite the stored position before it is applied.
 */
package app.search.ui

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListItemViewHolder
import app.binding.ShortcutsBinding
import app.search.items.ShortcutsItem
import app.shortcuts.AddFavoriteShortcut
import app.shortcuts.BundleShortcut
import app.shortcuts.FavoriteShortcut
import app.shortcuts.adapter.ShortcutsAdapter

class ShortcutsViewHolder(
    private val binding: ShortcutsBinding,
    onBundleClicked: (BundleShortcut) -> Unit,
    onFavoriteClicked: (FavoriteShortcut) -> Unit,
    onAddFavoriteClicked: (AddFavoriteShortcut) -> Unit,
    onMoreClicked: () -> Unit,
    onAskClicked: () -> Unit,
    private val restoreScrollState: () -> Parcelable?,
    private val saveScrollState: (Parcelable?) -> Unit,
) : ListItemViewHolder<ShortcutsItem>(binding.root) {

    private val shortcutsAdapter = ShortcutsAdapter(
        binding.bundleShortcuts,
        onBundleClicked,
        onFavoriteClicked,
        onAddFavoriteClicked,
        onMoreClicked,
        onAskClicked,
    )

    /**
     * False until the first restore attempt, and it gates both saving and restoring.
     */
    private var restored = false

    init {
        binding.bundleShortcuts.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = when {
                    restored -> {
                        // Saves the layout manager's state on every scroll. If there is no layout
                        // manager, it saves null.
                        saveScrollState(recyclerView.layoutManager?.onSaveInstanceState())
                    }

                    else -> Unit
                }
            },
        )
    }

    private fun restoreScrollPosition() = when {
        !restored -> {
            restoreScrollState()?.also {
                binding.bundleShortcuts.layoutManager?.onRestoreInstanceState(it)
            }
            // Set even when nothing was saved, so a null state still ends the restore phase and
            // turns saving on.
            restored = true
        }

        else -> Unit
    }

    override fun bind(item: ShortcutsItem) {
        shortcutsAdapter.update(item.shortcuts) {
            restoreScrollPosition()
        }
    }
}
