/*
 * Shows bundle shortcuts in a RecyclerView: setBundles swaps the whole list, and each row is a
 * BundleShortcutViewHolder given the same click callback.
 */
package explore.feed.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class BundleShortcutAdapter(
    private val onBundleClick: (BundleShortcutEntity) -> Unit,
) : RecyclerView.Adapter<BundleShortcutViewHolder>() {

    private val bundles = ArrayList<BundleShortcutEntity>()

    override fun onBindViewHolder(
        holder: BundleShortcutViewHolder,
        position: Int
    ) {
        holder.bindBundle(bundles[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BundleShortcutViewHolder {
        return BundleShortcutViewHolder(parent, onBundleClick)
    }

    override fun getItemCount(): Int = bundles.size

    /**
     * Copies the items instead of keeping the caller's list, then redraws every row because no
     * diff is computed.
     */
    fun setBundles(newItems: List<BundleShortcutEntity>) {
        bundles.clear()
        bundles.addAll(newItems)
        notifyDataSetChanged()
    }
}
