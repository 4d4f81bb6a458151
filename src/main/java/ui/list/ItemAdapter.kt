/*
 * Shows a list of ListItem values in a RecyclerView. setItems replaces the held list,
 * getItemViewType turns each item's subtype into a number, onCreateViewHolder builds the matching
 * holder for that number, and onBindViewHolder passes the item at a position to that holder's
 * bind. The numbers in getItemViewType and onCreateViewHolder must match.
 */
package ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DividerTextBinding
import app.ui.binding.ImageTextBinding3

class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    private val items: MutableList<ListItem> = mutableListOf()

    fun setItems(items: List<ListItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Rebinds every row, because the whole list may have changed.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // View type 1 is a text row, 2 an icon row
        return when (viewType) {
            1 -> {
                val binding = DividerTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextViewHolder(binding)
            }
            2 -> {
                val binding = ImageTextBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                IconViewHolder(binding)
            }
            else -> error("viewHolder is not supported")
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = this.items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = this.items[position]
        // A new ListItem subtype needs a number here and a matching case in onCreateViewHolder.
        return when (item) {
            is ListItem.TextItem -> 1
            is ListItem.IconItem -> 2
        }
    }

}
