/*
 * Shows a horizontal list of bundle shortcuts inside one feed row. The inner list is set up once
 * in init and shares a view pool passed in by the adapter, so every bundles row draws shortcut
 * views from the same pool; bind only hands the row's bundles to the inner adapter.
 */
package explore.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFeedBundlesBinding
import app.resource.R
import explore.feed.model.BundlesItem
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class BundlesViewHolder(
    vg: ViewGroup,
    viewPool: RecyclerView.RecycledViewPool,
    onBundleClickListener: (BundleShortcutEntity) -> Unit
) : BaseExploreViewHolder<BundlesItem>(vg, R.layout.item_feed_bundles) {

    private val binding = ItemFeedBundlesBinding.bind(itemView)

    private val adapter = BundleShortcutAdapter(
        onBundleClickListener
    )

    init {
        binding.rvBundles.adapter = adapter
        binding.rvBundles.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, true)
        // Nested scrolling is off so the inner list's scrolls do not feed into the outer feed's
        // nested scrolling.
        binding.rvBundles.isNestedScrollingEnabled = false
        binding.rvBundles.setRecycledViewPool(viewPool)
    }

    override fun bind(item: BundlesItem, payload: List<Any>) {
        super.bind(item, payload)
        val bundles = item.bundles
        adapter.setItems(bundles.bundles)
    }
}
