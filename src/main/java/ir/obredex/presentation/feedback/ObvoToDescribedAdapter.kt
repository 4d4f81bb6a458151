/*
 * Shows a fixed list of items, each with a title, a description and a click callback, as one
 * inflated card per row in a RecyclerView. onCreateViewHolder inflates a CardImageTextBinding,
 * onBindViewHolder hands the item at that index to the holder, and the holder fills two text views
 * and attaches a click listener that runs the item's callback. The adapter also answers divider
 * queries for each position by passing the index and the list size to
 * DividerInfoProvider.positionOf. Nothing in the adapter changes the list or calls any notify
 * method.
 */
package ir.obredex.presentation.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardImageTextBinding
import decoration2.DividerInfoProvider

/**
 * items is read by index in onBindViewHolder and by size in getItemCount and positionOf, so all
 * three callbacks work from the same list.
 */
class ObvoToDescribedAdapter(
    private val items: List<ObvoToItem>,
) : RecyclerView.Adapter<ObvoToDescribedAdapter.ObvoToViewHolder>(), DividerInfoProvider {

    override fun onBindViewHolder(holder: ObvoToViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObvoToViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself, while parent
        // still supplies the layout params.
        val binding: CardImageTextBinding = CardImageTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ObvoToViewHolder(binding)
    }

    /**
     * Combines the index with the current item count; which DividerPosition comes back is decided
     * by DividerInfoProvider.positionOf.
     */
    override fun positionOf(position: Int): DividerInfoProvider.DividerPosition {
        return DividerInfoProvider.positionOf(position, items.size)
    }

    override fun getItemCount() = items.size

    /**
     * listener takes no arguments, so it must capture whatever it acts on when the item is built.
     */
    data class ObvoToItem(
        val title: String,
        val description: String,
        val listener: () -> Unit
    )

    class ObvoToViewHolder(
        private val binding: CardImageTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun handleItemClick(view: View, item: ObvoToItem) {
            item.listener.invoke()
        }

        /**
         * Runs again whenever a recycled holder is reused, and setting a new click listener
         * replaces the old one, so the row runs the callback of the item it now shows.
         */
        fun bind(item: ObvoToItem) {
            with(binding) {
                subtitleView.text = item.title
                titleView.text = item.description
                root.setOnClickListener { handleItemClick(it, item) }
            }
        }
    }
}
