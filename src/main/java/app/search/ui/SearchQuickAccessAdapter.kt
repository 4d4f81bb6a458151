/*
 * Shows a fixed list of SearchQuickAccessItem tiles, each with a caption, an icon and an optional
 * badge, and forwards taps to the onItemClicked callback. The list is not changed after
 * construction, so the item count and positions stay fixed. Each holder keeps the item it was last
 * bound to, so its single click listener reports the current one.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShapeImageBinding
import app.ui.util2.loadImage
import search.items.SearchQuickAccessItem

internal class SearchQuickAccessAdapter(
    private val items: List<SearchQuickAccessItem>,
    private val onItemClicked: (SearchQuickAccessItem) -> Unit
) : RecyclerView.Adapter<SearchQuickAccessAdapter.QuickAccessItemViewHolder>() {

    class QuickAccessItemViewHolder(
        private val binding: ShapeImageBinding,
        private val onItemClicked: (SearchQuickAccessItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private lateinit var item: SearchQuickAccessItem

        init {
            itemView.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(with: View) {
            onItemClicked(item)
        }

        fun bind(item: SearchQuickAccessItem) {
            this.item = item
            binding.caption.text = item.getSubtitle()
            // getTitle() supplies the icon image and must be non-null, otherwise the !! throws.
            binding.ivIcon.loadImage(item.getTitle()!!)
            // The badge shows only when getViewType() is non-null; otherwise its drawable is
            // cleared so a recycled tile does not keep an old badge.
            binding.ivBadgeIcon.isVisible = (item.getViewType() != null)
            if (item.getViewType() != null) binding.ivBadgeIcon.loadImage(item.getViewType()!!)
            else binding.ivBadgeIcon.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickAccessItemViewHolder {
        val binding = ShapeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuickAccessItemViewHolder(binding, onItemClicked)
    }

    override fun onBindViewHolder(holder: QuickAccessItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
