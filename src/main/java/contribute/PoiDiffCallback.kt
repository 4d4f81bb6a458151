/*
 * Tells DiffUtil how two snapshots of PoiListItem rows relate, so the adapter updates only the
 * rows that differ. Selectable rows match by id and selection state, and their content counts as
 * unchanged when the ids agree. Title and spacer rows match by class alone, and a title's content
 * is its full equals.
 */
package contribute

import androidx.recyclerview.widget.DiffUtil

class PoiDiffCallback(
    private val oldList: List<PoiListItem>,
    private val newList: List<PoiListItem>
) : DiffUtil.Callback() {
    /**
     * For Selectable rows, toggling isSelected makes DiffUtil see a different item. For example,
     * id "a" going from unselected to selected is handled as a removal plus an insertion rather
     * than as a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when (oldItem) {
            // Selection state counts towards item identity
            is PoiListItem.Selectable -> {
                if (newItem is PoiListItem.Selectable) {
                    newItem.id == oldItem.id && newItem.isSelected == oldItem.isSelected
                } else false
            }

            is PoiListItem.TitleItem, is PoiListItem.SpacerItem -> {
                // Any two TitleItem rows, or the single SpacerItem, count as the same item
                // whatever their fields hold.
                newItem.javaClass == oldItem.javaClass
            }

            else -> {
                newItem == oldItem
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when (oldItem) {
            is PoiListItem.Selectable -> {
                if (newItem is PoiListItem.Selectable) {
                    newItem.id == oldItem.id
                } else false
            }

            is PoiListItem.TitleItem -> {
                if (newItem is PoiListItem.TitleItem) {
                    // The whole row is compared, so a changed label or count rebinds the title row.
                    oldItem == newItem
                } else false
            }

            is PoiListItem.TextQuestionItem -> {
                if (newItem is PoiListItem.TextQuestionItem) {
                    oldItem.id == newItem.id
                } else false
            }


            is PoiListItem.SpacerItem -> {
                newItem is PoiListItem.SpacerItem
            }

            else -> {
                newItem == oldItem
            }
        }
    }

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size
}
