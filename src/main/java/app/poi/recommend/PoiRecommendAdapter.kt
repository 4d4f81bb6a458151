/*
 * Shows AbsItem rows in a RecyclerView, where each row supplies its own view type and holder
 * factory. getItemViewType records each type's factory in a map, and onCreateViewHolder later
 * reads that map, so the map fills only as the RecyclerView asks for types. submitItems replaces
 * every row, empties the map and redraws the whole list.
 */
package app.poi.recommend

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PoiRecommendAdapter : RecyclerView.Adapter<AbsItemViewHolder<AbsItem>>() {

    private val items = mutableListOf<AbsItem>()
    private val factories = mutableMapOf<Int, (parent: ViewGroup) -> AbsItemViewHolder<AbsItem>>()
    private var clickListener: (() -> Unit)? = null

    fun submitItems(poiRecommendAbsItems: List<AbsItem>) {
        items.clear()
        factories.clear()
        items.addAll(poiRecommendAbsItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsItemViewHolder<AbsItem> {
        // RecyclerView calls getItemViewType before it creates a holder of that type, so the
        // factory is already stored here. A type that was never reported throws.
        val holder = factories[viewType]!!.invoke(parent)

        clickListener?.let { listener ->
            holder.itemView.setOnClickListener { invokeClick(listener) }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val viewType = item.viewType

        // Remember the factory so onCreateViewHolder can build this view type
        factories[viewType] = item.factory

        return viewType
    }

    private fun invokeClick(listener: () -> Unit) {
        listener.invoke()
    }

    override fun onBindViewHolder(holder: AbsItemViewHolder<AbsItem>, position: Int) {
        if (position < 0)
            return

        holder.bind(items[position])
    }

}
