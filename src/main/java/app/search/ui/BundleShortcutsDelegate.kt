/*
 * Creates holders for the shortcut header row and gives each one the five click callbacks plus a
 * pair of lambdas over one shared scroll state. Because that state lives here rather than in a
 * holder, a newly created holder can return the inner shortcut list to where an earlier holder
 * left it.
 */
package app.search.ui

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.geo.BindingViewHolder
import app.geo.ItemViewBinder
import app.ui.binding.RecyclerFrameBinding
import search.items.HeaderItem2
import shortcut.ShortcutAddFavoriteItem
import shortcut.ShortcutFavoriteItem
import shortcut.ShortcutNormalItem

internal class BundleShortcutsDelegate(
    private val onBundleClicked: (ShortcutNormalItem) -> Unit,
        private val onFavoriteClicked: (ShortcutFavoriteItem) -> Unit,
        private val onAddFavoriteClicked: (ShortcutAddFavoriteItem) -> Unit,
        private val onMoreClicked: () -> Unit,
        private val onAskClicked: () -> Unit

) : ItemViewBinder<HeaderItem2>() {

    private val itemClass = HeaderItem2::class.java

    /**
     * Last layout-manager state written by any holder; it is null until the first save.
     */
    private var savedState: Parcelable? = null

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<HeaderItem2> {
        val binding = RecyclerFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BundleShortcutsViewHolder(
                binding,
                onBundleClicked,
                onFavoriteClicked,
                onAddFavoriteClicked,
                onMoreClicked,
                onAskClicked,
                { savedState },
                { savedState = it })
    }

    override val modelClass: Class<HeaderItem2>
        get() = itemClass

    override fun areItemsTheSame(oldItem: HeaderItem2, newItem: HeaderItem2): Boolean = oldItem == newItem

    /**
     * Paired with the equality check above, a matched header is never rebound because of changed
     * content.
     */
    override fun areContentsTheSame(oldItem: HeaderItem2, newItem: HeaderItem2): Boolean = true
}
