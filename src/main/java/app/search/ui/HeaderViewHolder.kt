package app.search.ui

import android.view.ViewGroup
import android.widget.TextView
import app.res.LayoutRes
import app.res.ResourceIds
import search.items.HeaderItem

class HeaderViewHolder(parent: ViewGroup) : BaseLayoutViewHolder<HeaderItem>(parent, LayoutRes.h5) {
    private var item: HeaderItem? = null
    private val textView: TextView = itemView.findViewById(ResourceIds.Ni)

    /**
     * Each bind replaces the title, so a recycled holder never keeps an earlier header's text.
     */
    override fun bind2(item: HeaderItem) {
        super.bind2(item)
        this.item = item
        textView.text = item.title
    }
}
