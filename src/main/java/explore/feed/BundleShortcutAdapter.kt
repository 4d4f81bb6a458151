/*
 * Shows bundle shortcuts in a RecyclerView; each created holder gets the click callback and is
 * bound to the entry at its position.
 */
package explore.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

class BundleShortcutAdapter(private val onBundleClick: (BundleShortcutEntity) -> Unit) :
    RecyclerView.Adapter<BundleShortcutViewHolder>() {
    private val items: MutableList<BundleShortcutEntity> = arrayListOf()

    override fun onBindViewHolder(holder: BundleShortcutViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleShortcutViewHolder {
        return BundleShortcutViewHolder(parent, onBundleClick)
    }

    /**
     * Copies newItems into the adapter's own list and redraws every row; an empty list clears the
     * display.
     */
    fun setItems(newItems: List<BundleShortcutEntity>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
