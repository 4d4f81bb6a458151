/*
 * Feeds a RecyclerView with POI rows and a load-more row. New lists go through submitItems, which
 * hands them to ListAdapter for diffing and, once the commit finishes, mirrors them into a private
 * copy that drives count, view type and binding. All click and load-more callbacks must be
 * assigned before the first view holder is created, because onCreateViewHolder reads these
 * lateinit properties and an unset one throws.
 */
package daltetec

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.di.injection.PoiState
import app.inlineicon.InlineIcon
import app.reports.filterIndices
import ir.obredex.domain.entity.poi.PoiEntity

class PoiFeedAdapter : ListAdapter<PoiState, BaseFeedViewHolder>(PoiFeedDiffCallback()) {

    lateinit var onPoiItemClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiItemCallClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiItemNavigationClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiItemImageClick: (PoiEntity.Preview, viewPagerPosition: Int) -> Unit
    lateinit var onPoiBadgeClick: (PoiEntity.Preview, InlineIcon) -> Unit
    lateinit var onLoadMore: () -> Unit

    private val items: MutableList<PoiState> = mutableListOf()

    /**
     * Reads the private copy, so the result comes from the last committed list, not one still
     * being diffed.
     */
    fun getItemsInRange(range: IntRange): List<PoiState> {
        return items.filterIndices(range)
    }

    override fun onBindViewHolder(holderList: BaseFeedViewHolder, position: Int) {
        holderList.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {
        return when (viewType) {
            // View type 1 gets a POI holder wired with the five click callbacks, 2 gets the
            // load-more holder, and any other value throws.
            1 -> PoiViewHolder(
                parent,
                onPoiItemClick,
                onPoiItemCallClick,
                onPoiItemNavigationClick,
                onPoiItemImageClick,
                onPoiBadgeClick,
            )
            2 -> LoadMoreViewHolder(parent, onLoadMore)
            else -> throw IllegalStateException("viewHolder is not supported")
        }
    }

    fun submitItems(newItems: List<PoiState>) {
        // The copy is replaced once the list is committed, so count and binding follow the change notifications.
        submitList(newItems) {
            items.clear()
            items.addAll(newItems)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // 1: POI item, 2: load-more item
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is PoiState.Poi -> 1
            is PoiState.Empty -> 2
        }
    }
}
