/*
 * Shows a horizontal row of bundle shortcuts as one explore feed item. Each holder owns its own
 * BundleShortcutAdapter wired to the click callback, and bind only hands the item's bundle list to
 * it. The view pool passed in is shared with other rows, so their nested item views can be reused.
 */
package explore.feed.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.ExploreFeedBundlesItem
import app.res.R
import app.ui.binding.RecyclerViewBinding2
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class BundlesViewHolder(
    vg: ViewGroup,
    viewPool: RecyclerView.RecycledViewPool,
    onBundleClickListener: (bundle: BundleShortcutEntity) -> Unit
) : ExploreFeedViewHolder<ExploreFeedBundlesItem>(vg, R.layout.item_explore_feed_bundles) {

    private val binding = RecyclerViewBinding2.bind(itemView)

    private val bundlesAdapter = BundleShortcutAdapter(onBundleClickListener)

    init {
        binding.list.adapter = bundlesAdapter
        binding.list.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, true)
        binding.list.isNestedScrollingEnabled = false
        binding.list.setRecycledViewPool(viewPool)
    }

    override fun bind(item: ExploreFeedBundlesItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        val bundles = item.bundles
        bundlesAdapter.setBundles(bundles.bundles)
    }
}
