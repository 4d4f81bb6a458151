/*
 * Rebuilds a TabLayout from a PoiTagListItem's tab list on every bind and reports tab events by
 * passing the tab's tag string to a single callback.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class PoiTabsViewHolder(
    vg: ViewGroup,
    layoutView: TabLayout,
    private var onTabSelectedListener: (String) -> Unit
) : BasePoiViewHolder<PoiTagListItem>(vg, layoutView) {

    val tabLayout: TabLayout = layoutView

    override fun bindItem(item: PoiTagListItem, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        // Clearing first keeps each rebind from stacking another listener. Attaching the new
        // listener only after the tabs are added keeps the rebuild itself from firing the
        // callback.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()
        val tabsData = item.tabs
        tabsData.forEach { tabInfo ->
            tabLayout.addTab(tabLayout.newTab().apply {
                bindTabInfo(tabInfo)
            })
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun a(tab: TabLayout.Tab?) {
                tab?.tag?.let { onTabSelectedListener(it as String) }
            }

            override fun b(tab: TabLayout.Tab?) {
            }

            override fun c(tab: TabLayout.Tab?) {
                tab?.tag?.let { onTabSelectedListener(it as String) }
            }
        })
    }
}
