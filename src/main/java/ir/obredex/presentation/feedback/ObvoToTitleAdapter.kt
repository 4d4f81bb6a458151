/*
 * Shows a fixed list of single-line rows in a RecyclerView, each with a title and a click
 * callback. onCreateViewHolder inflates a TitleItemBinding, onBindViewHolder gives the item at
 * that index to the holder, and the holder sets the title and attaches a listener that runs the
 * item's callback. positionOf lets a divider decoration ask about each index using the list size.
 */
package ir.obredex.presentation.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.TitleItemBinding
import decoration2.DividerInfoProvider

/**
 * The same list is read by index when binding rows and by size for the count and divider queries.
 */
class ObvoToTitleAdapter(
    private val items: List<ObvoToItem>,
) : RecyclerView.Adapter<ObvoToTitleAdapter.ObvoToTitleViewHolder>(),
    DividerInfoProvider {

    override fun onBindViewHolder(holder: ObvoToTitleViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObvoToTitleViewHolder {
        val binding: TitleItemBinding = TitleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ObvoToTitleViewHolder(binding)
    }

    /**
     * Passes the index together with the current count; the resulting DividerPosition comes from
     * DividerInfoProvider.positionOf.
     */
    override fun positionOf(position: Int): DividerInfoProvider.DividerPosition {
        return DividerInfoProvider.positionOf(position, items.size)
    }

    override fun getItemCount() = items.size

    /**
     * A separate type from ObvoToDescribedAdapter.ObvoToItem. It shares the name but has
     * no description.
     */
    data class ObvoToItem(
        val title: String,
        val listener: () -> Unit
    )

    class ObvoToTitleViewHolder(
        private val binding: TitleItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun handleItemClick(view: View, item: ObvoToItem) {
            item.listener.invoke()
        }

        /**
         * Called again for recycled holders, and the new listener replaces the previous one, so a
         * click always runs the callback of the item currently shown.
         */
        fun bind(item: ObvoToItem) {
            with(binding) {
                titleView.text = item.title
                root.setOnClickListener { handleItemClick(it, item) }
            }
        }
    }
}
