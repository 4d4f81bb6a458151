/*
 * Sets up a RecyclerView as a horizontal, reversed row of shortcut chips and forwards the click
 * callbacks for each item kind into a ShortcutAdapter. The spacing decoration is also marked
 * reversed so that it matches the layout direction. Callers then push new lists through
 * submitItems.
 */
package discover.bundle.shortcut

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.geo.SpacingItemDecoration
import shortcut.ShortcutAddFavoriteItem
import shortcut.ShortcutAdapter
import shortcut.ShortcutFavoriteItem
import shortcut.ShortcutItem
import shortcut.ShortcutNormalItem

class PoiBundleListView(
    private val recyclerView: RecyclerView,
    onPoiBundleClicked: ((bundleShortcutItem: ShortcutNormalItem) -> Unit),
    onFavoriteClicked: ((favItem: ShortcutFavoriteItem) -> Unit),
    onAddFavoriteClicked: ((favItem: ShortcutAddFavoriteItem) -> Unit),
    onShowMoreClicked: () -> Unit,
    onAskClicked: () -> Unit,
) {

    private val adapter = ShortcutAdapter(
        onPoiBundleClicked = onPoiBundleClicked,
        onFavoriteClicked = onFavoriteClicked,
        onAddFavoriteClicked = onAddFavoriteClicked,
        onShowMoreClicked = onShowMoreClicked,
        onAskClicked = onAskClicked,
    )

    init {
        // With reverseLayout set to true, the first item sits at the end edge and the list scrolls
        // toward the start.
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, true)
        recyclerView.addItemDecoration(SpacingItemDecoration(
            orientation = LinearLayoutManager.HORIZONTAL,
            innerSpacing = dpToPx(8),
            outerSpacing = dpToPx(12),
            edgeSpacing = dpToPx(8),
            reversed = true,
        ))
        // The adapter is attached last, after the layout manager and decoration are in place.
        recyclerView.adapter = adapter
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated, not rounded; for example 12 dp at density 2.625 gives 31.5,
        // which becomes 31 px.
        return (dp * recyclerView.resources.displayMetrics.density).toInt()
    }

    fun submitItems(items: List<ShortcutItem>, onSubmitted: (() -> Unit)?) {
        // onSubmitted is passed straight to the adapter, and a null value is passed through as
        // well.
        adapter.submitItems(items, onSubmitted)
    }

}
