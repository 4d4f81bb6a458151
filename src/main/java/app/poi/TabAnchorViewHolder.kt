/*
 * Leaves the view untouched and only records the bound TextItem's text as tabAnchorId, which is
 * unset until the first bind.
 */
package app.poi

import android.view.View
import android.view.ViewGroup

class TabAnchorViewHolder(vg: ViewGroup, private val layoutView: View) :
    BaseItemHolder<TextItem>(vg, layoutView) {

    lateinit var tabAnchorId: String
    override fun bind(item: TextItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        tabAnchorId = item.text
    }
}
