/*
 * Feeds a RecyclerView with a mixed list of shortcut entries. submitItems hands the list to
 * ListAdapter, which diffs it against the previous list using ShortcutDiffCallback.
 * getItemViewType turns each entry's subtype into a number from 1 to 5, and onCreateViewHolder
 * turns that number back into the matching holder, passing along that subtype's click callback.
 * onBindViewHolder then gives the entry at that position to the holder's bind. The two number
 * tables must stay in step, because an unmatched number throws IllegalArgumentException.
 */
package shortcut

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class ShortcutAdapter(
		private val onPoiBundleClicked: (ShortcutNormalItem) -> Unit,
		private val onFavoriteClicked: (ShortcutFavoriteItem) -> Unit,
		private val onAddFavoriteClicked: (ShortcutAddFavoriteItem) -> Unit,
		private val onShowMoreClicked: () -> Unit,
		private val onAskClicked: () -> Unit
) : ListAdapter<ShortcutItem, ShortcutViewHolder<out ShortcutItem>>(ShortcutDiffCallback()) {

	class ShortcutDiffCallback : DiffUtil.ItemCallback<ShortcutItem>() {
		override fun areContentsTheSame(oldItem: ShortcutItem, newItem: ShortcutItem): Boolean {
			return oldItem == newItem
		}

		/**
		 * Any two entries of the same subtype count as the same item, so a changed favorite is
		 * rebound in place through areContentsTheSame rather than removed and re-inserted.
		 */
		override fun areItemsTheSame(oldItem: ShortcutItem, newItem: ShortcutItem): Boolean {
			// we check that type is the same
			return oldItem::class.java == newItem::class.java
		}

	}

	fun submitItems(newItems: List<ShortcutItem>, callback: (() -> Unit)?) {
		submitList(newItems, callback?.let { Runnable { it.invoke() } })
	}

	override fun getItemCount(): Int {
		return currentList.size
	}

	/**
	 * ShortcutItem is sealed with exactly these five subtypes, so this when needs no else branch.
	 */
	override fun getItemViewType(position: Int): Int =
			when (currentList[position]) {
				is ShortcutNormalItem -> 1
				is ShortcutFavoriteItem -> 2
				is ShortcutAddFavoriteItem -> 3
				ShortcutShowMoreItem -> 4
				ShortcutAskItem -> 5
			}

	override fun onBindViewHolder(holder: ShortcutViewHolder<out ShortcutItem>, position: Int) {
		val item = currentList[position]
		(holder as ShortcutViewHolder<ShortcutItem>).bind(item)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder<out ShortcutItem> = when (viewType) {
		1 -> ShortcutNormalViewHolder(parent, onPoiBundleClicked)
		2 -> ShortcutFavoriteViewHolder(parent, onFavoriteClicked)
		3 -> ShortcutAddFavoriteViewHolder(parent, onAddFavoriteClicked)
		4 -> ShortcutShowMoreViewHolder(parent, onShowMoreClicked)
		5 -> ShortcutAskViewHolder(parent, onAskClicked)
		else -> throw IllegalArgumentException("Illegal type")
	}
}
