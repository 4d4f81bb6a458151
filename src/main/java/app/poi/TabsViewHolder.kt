/*
 * Rebuilds the whole TabLayout from a PoiTabsItem on every bind. Selections and reselections are
 * reported to the callback as the anchor id stored in each tab's tag.
 */
package app.poi

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class TabsViewHolder(
        vg: ViewGroup,
        val layoutView: TabLayout,
        private var onTabSelectedListener: (String) -> Unit
) : BaseItemHolder<PoiTabsItem>(vg, layoutView) {

    override fun bind(item: PoiTabsItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        // Old listeners are cleared before the tabs are rebuilt, and the new listener is added
        // only after all tabs exist. So the automatic selection of the first added tab during the
        // rebuild reaches no callback.
        layoutView.clearOnTabSelectedListeners()
        layoutView.removeAllTabs()
        item.tabs.forEach { tabInfo ->
            layoutView.addTab(layoutView.newTab().also { it.bindTabInfo(tabInfo) })
        }
        layoutView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.getTag()?.let { anchor ->
                    onTabSelectedListener(anchor as String)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Tapping the already selected tab reports its anchor again, so the callback also
            // fires for reselection.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.getTag()?.let { anchor ->
                    onTabSelectedListener(anchor as String)
                }
            }
        })
    }
}
