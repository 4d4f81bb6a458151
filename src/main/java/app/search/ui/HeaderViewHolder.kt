/*
 * Inflates layout h5 and shows a HeaderItem's title in the TextView with id Ni.
 */
package app.search.ui

import android.view.ViewGroup
import android.widget.TextView
import app.geo.BindingViewHolder
import app.res.LayoutRes
import app.ui.util2.inflate
import app.res.ResourceIds
import app.search.action.HeaderItem

class HeaderViewHolder(parent: ViewGroup) : BindingViewHolder<HeaderItem>(parent.inflate(LayoutRes.h5)) {
    private var item: HeaderItem? = null
    private val textView: TextView = itemView.findViewById(ResourceIds.Ni)

    /**
     * The base bind runs first. Each call overwrites the text, so a recycled holder never keeps an
     * earlier title.
     */
    override fun bind2(item: HeaderItem) {
        super.bind2(item)
        this.item = item
        textView.text = item.title
    }
}
