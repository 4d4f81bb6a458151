package app.search.bundle

import android.annotation.SuppressLint
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reports.filterIndices
import app.ui.util.BaseViewHolder

/**
 * The result cards over the map: POI cards, passage cards and, last while another page exists,
 * the load-more card (a progress card).
 */
class ResultsAdapter(
    private val displayMetrics: DisplayMetrics,
    private val bundleDetailListener: BundleDetailViewHolder.BundleDetailListener,
    private val poiItemListener: BundlePoiDetailViewHolder.ItemListener,
) : RecyclerView.Adapter<BaseViewHolder>() {

    private val items: MutableList<SearchItem> = mutableListOf()

    fun getItemsInRange(range: IntRange): List<SearchItem> = items.filterIndices(range)

    fun isLoadMorePosition(position: Int): Boolean = items.getOrNull(position) === LoadMoreItem

    /**
     * Every page brings the whole list so far; a later page keeps the earlier cards, so only the
     * old load-more card and what follows it change.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(newItems: List<SearchItem>, isFirstPage: Boolean) {
        val oldSize = items.size
        items.clear()
        items.addAll(newItems)
        if (isFirstPage || oldSize == 0 || newItems.size < oldSize) {
            notifyDataSetChanged()
        } else {
            notifyItemChanged(oldSize - 1)
            notifyItemRangeInserted(oldSize, newItems.size - oldSize)
        }
    }

    override fun getItemCount(): Int = items.size

    // 1: POI card, 2: passage card, 3: load-more card
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PoiDetailItem -> 1
        is PassageDetailItem -> 2
        else -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        1 -> BundlePoiDetailViewHolder(parent, displayMetrics, poiItemListener)
        2 -> BundleDetailViewHolder(parent, displayMetrics, bundleDetailListener)
        else -> BundleAdvertBannerViewHolder(parent, displayMetrics)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
