/*
 * Feeds a RecyclerView from a private list of PoiListItem rows, mapping each row class to a view
 * type number and each number to a row holder. submitList replaces the whole list through a
 * PoiDiffCallback diff, while updateItemSelection flips one row's selection in place. The callback
 * properties are handed to holders when the holders are created. Two lazily built view pools are
 * passed to the rating and preview holders.
 */
package contribute

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import app.inlineicon.InlineIcon
import ir.obredex.domain.entity.poi.PoiEntity

class PoiListAdapter : RecyclerView.Adapter<PoiRowHolder>() {

    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder; only submitList and
     * updateItemSelection change it.
     */
    private val items = ArrayList<PoiListItem>()
    /**
     * Each callback defaults to a no-op function, so a row can call it before a listener is set.
     * Holders receive the value current at onCreateViewHolder, so reassigning it later does not
     * reach rows already created.
     */
    var onTitleClick: ((PoiListItem.TitleItem) -> Unit) = ::noopTitleClick
    var onRatingChanged: ((PoiListItem.PoiBadgeItem, Float) -> Unit) = ::noopRatingChanged
    var onDistanceChanged: ((PoiListItem.DistanceItem, Float) -> Unit) = ::noopDistanceChanged
    var onPoiClick: ((PoiEntity.Preview) -> Unit) = ::noopPoiClick
    var onItemClick: ((PoiListItem.Selectable) -> Unit) = ::noopItemClick
    var onQuestionAnswer: ((PoiListItem.QuestionItem, String) -> Unit) = ::noopQuestionAnswer
    var onContributeClick: ((PoiEntity.Preview) -> Unit) = ::noopContributeClick
    var onPoiTextChanged: ((PoiEntity.Preview, String?) -> Unit) = ::noopPoiTextChanged
    var onTextQuestionChecked: ((PoiListItem.TextQuestionItem, Boolean) -> Unit) = ::noopTextQuestionChecked
    var onPoiAction: ((PoiEntity.Preview, InlineIcon) -> Unit) = ::noopPoiAction

    /**
     * Built on first access, which happens only when a PreviewHolder (type 4) is created;
     * RatingHolder rows get the separate pool below.
     */
    private val recycledViewPool by lazy { createRecycledViewPool() }

    private val sharedRecycledViewPool by lazy { createSharedRecycledViewPool() }

    private fun createRecycledViewPool(): RecycledViewPool {
        return RecycledViewPool()
    }

    private fun noopContributeClick(preview: PoiEntity.Preview) {
    }

    private fun noopQuestionAnswer(item: PoiListItem.QuestionItem, text: String) {
    }

    private fun noopDistanceChanged(item: PoiListItem.DistanceItem, distance: Float) {
    }

    private fun noopPoiTextChanged(poi: PoiEntity.Preview, text: String?) {
    }

    private fun noopPoiAction(poi: PoiEntity.Preview, icon: InlineIcon) {
    }

    private fun noopTextQuestionChecked(item: PoiListItem.TextQuestionItem, checked: Boolean) {
    }

    private fun noopRatingChanged(item: PoiListItem.PoiBadgeItem, rating: Float) {
    }

    private fun noopTitleClick(titleItem: PoiListItem.TitleItem) {
    }

    private fun noopPoiClick(poi: PoiEntity.Preview) {
    }

    private fun noopItemClick(poiItem: PoiListItem.Selectable) {
    }

    private fun createSharedRecycledViewPool(): RecycledViewPool {
        return RecycledViewPool()
    }

    fun updateItemSelection(id: String, selected: Boolean) {
        // Updates only the first Selectable row whose id matches; with no match, nothing changes
        // and no notification is sent.
        items.withIndex().find {
            it.value is PoiListItem.Selectable && (it.value as PoiListItem.Selectable).id == id
        }?.let {
            (it.value as PoiListItem.Selectable).isSelected = selected
            notifyItemChanged(it.index)
        }
    }


    override fun onBindViewHolder(holder: PoiRowHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiRowHolder {
        // These numbers must agree with getItemViewType: a DistanceItem yields 4 and so gets a
        // PreviewHolder.
        return when (viewType) {
            1 -> PoiRowHolder.RegularItemHolder(parent, onTitleClick)
            2 -> PoiRowHolder.EmptyHolder(parent)
            3 -> PoiRowHolder.RatingHolder(
                parent,
                onPoiClick,
                onRatingChanged,
                onItemClick,
                onPoiAction,
                sharedRecycledViewPool
            )

            4 -> PoiRowHolder.PreviewHolder(
                parent,
                onPoiClick,
                onDistanceChanged,
                onItemClick,
                onPoiAction,
                recycledViewPool
            )

            5 -> PoiRowHolder.QuestionChoicesHolder(parent, onItemClick, onQuestionAnswer)
            6 -> PoiRowHolder.AddImageHolder(parent, onPoiClick, onContributeClick, onItemClick, onPoiAction)
            7 -> PoiRowHolder.EditPoiHolder(parent, onPoiClick, onPoiTextChanged, onItemClick, onPoiAction)
            8 -> PoiRowHolder.QuestionHolder(parent, onPoiClick, onItemClick, onTextQuestionChecked)
            9 -> PoiRowHolder.ShortPreviewHolder(parent, onPoiClick, onItemClick, onPoiAction)
            else -> throw IllegalStateException("Unknown type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Used as an expression over the sealed class with no else branch, so adding a PoiListItem
        // subclass fails to compile until it gets a number here and a holder above.
        return when (item) {
            is PoiListItem.TitleItem -> 1
            is PoiListItem.SpacerItem -> 2
            is PoiListItem.DistanceItem -> 4
            is PoiListItem.PoiBadgeItem -> 3
            is PoiListItem.QuestionItem -> 5
            is PoiListItem.PoiCompactItem -> 9
            is PoiListItem.PoiItem -> 6
            is PoiListItem.ContributePoiItem -> 7
            is PoiListItem.TextQuestionItem -> 8
        }
    }


    fun submitList(updatedList: List<PoiListItem>) {
        // The diff must run before clear, because the callback reads this same items list as its
        // old list; after clear it would see zero old rows.
        val diffResult = DiffUtil.calculateDiff(PoiDiffCallback(items, updatedList))
        items.clear()
        items.addAll(updatedList)
        // Dispatching after the copy means rows rebound by the diff already read the updated
        // items.
        diffResult.dispatchUpdatesTo(this)
    }
}
