/*
 * Shows the shortcut header as an inner list driven by PoiBundleListView and carries its scroll
 * position across holders through the restore and save lambdas. Each bind submits items with
 * restoreScrollPosition as the callback. The first run of that callback applies any stored state
 * and unlocks saving. After that, every scroll writes the layout manager's state back.
 */
package app.search.ui

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.geo.BindingViewHolder
import app.ui.binding.RecyclerFrameBinding
import discover.bundle.shortcut.PoiBundleListView
import search.items.HeaderItem2
import shortcut.ShortcutAddFavoriteItem
import shortcut.ShortcutFavoriteItem
import shortcut.ShortcutNormalItem

internal class BundleShortcutsViewHolder(
    private val binding: RecyclerFrameBinding,
    onBundleClicked: (ShortcutNormalItem) -> Unit,
                                         onFavoriteClicked: (ShortcutFavoriteItem) -> Unit,
                                         onAddFavoriteClicked: (ShortcutAddFavoriteItem) -> Unit,
                                         onMoreClicked: () -> Unit,
                                         onAskClicked: () -> Unit,
                                         private val restoreScrollState: () -> Parcelable?,
                                         private val saveScrollState: (Parcelable?) -> Unit
) : BindingViewHolder<HeaderItem2>(binding.root) {

    private val adapter = PoiBundleListView(binding.bundleShortcuts, onBundleClicked, onFavoriteClicked,
        onAddFavoriteClicked, onMoreClicked, onAskClicked)

    /**
     * Stays false until a restore attempt, so scroll events before it cannot overwrite the stored
     * state with this list's current position.
     */
    private var scrollStateRestored = false

    init {
        binding.bundleShortcuts.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (scrollStateRestored) this@BundleShortcutsViewHolder.saveScrollState.invoke(recyclerView.layoutManager?.onSaveInstanceState())
            }
        })
    }

    private fun restoreScrollPosition() {
        if (!scrollStateRestored) {
            val state = restoreScrollState.invoke()
            if (state != null) {
                binding.bundleShortcuts.layoutManager?.onRestoreInstanceState(state)
            }
            // Set even when nothing was stored, so saving starts after the first restore attempt
            // either way.
            scrollStateRestored = true
        }
    }

    override fun bind2(item: HeaderItem2) = adapter.submitItems(item.getViewType()) { restoreScrollPosition() }
}
