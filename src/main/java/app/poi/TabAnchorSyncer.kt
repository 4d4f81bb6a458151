/*
 * Keeps a TabLayout and a RecyclerView in step. A user tap on a tab reports that tab's String tag,
 * an anchor id, to the callbacks. Scrolling selects the tab for the anchor section nearest the top
 * and shows or hides the tab layout. bindTabs must run first, because it installs both listeners
 * and the tab list that anchors are checked against. tabSelectionPending and suppressSelection
 * keep the two directions from triggering each other, and release detaches everything.
 */
package app.poi

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

class TabAnchorSyncer(
    fixedTabLayout: TabLayout,
    recyclerView: RecyclerView,
    private var callbacks: TabSelectionSource?,
    private val fixedItemPosition: Int
) {
    /**
     * Weak references do not keep the views alive, and each entry point returns quietly once its
     * view is gone.
     */
    private val tabLayoutRef = WeakReference(fixedTabLayout)
    private val recyclerViewRef = WeakReference(recyclerView)
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var tabInfos: List<PoiDynamicTabInfo> = emptyList()

    // Set by a user tab selection until scrolling settles, so scrolling does not reselect tabs meanwhile
    private var tabSelectionPending = false

    // Set while a tab is selected from code, so that selection is not reported to the callbacks
    private var suppressSelection = false

    /**
     * Rebuilds all tabs and replaces both listeners. With an empty list no anchor is valid, so
     * scrolling never selects a tab.
     */
    fun bindTabs(tabInfoList: List<PoiDynamicTabInfo>) {
        val tabLayout = tabLayoutRef.get() ?: return
        tabInfos = tabInfoList

        // The previous bind's listener is still attached while tabs are removed and re-added. The
        // flag keeps TabLayout's automatic selection of the first added tab from reaching the
        // callbacks.
        suppressSelection = true
        tabLayout.removeAllTabs()
        tabInfoList.forEach { info ->
            val tab = tabLayout.newTab()
            tab.bindTabInfo(info)
            tabLayout.addTab(tab)
        }
        suppressSelection = false
        // Removes every selection listener on this layout, not only the syncer's earlier one.
        tabLayout.clearOnTabSelectedListeners()
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (suppressSelection || tab == null) return
                val tag = tab.tag ?: return
                if (tag is String) {
                    // A scroll listener sees this flag, so scrolling stops picking tabs until the
                    // list next goes idle.
                    tabSelectionPending = true
                    callbacks?.onTabSelectedListener?.invoke(tag)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            // Tapping the already selected tab is reported the same way as a new selection.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (suppressSelection || tab == null) return
                val tag = tab.tag ?: return
                if (tag is String) {
                    tabSelectionPending = true
                    callbacks?.onTabSelectedListener?.invoke(tag)
                }
            }
        }

        tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
        attachScrollListener(tabInfoList)
    }

    private fun attachScrollListener(tabInfos: List<PoiDynamicTabInfo>) {
        val recyclerView = recyclerViewRef.get() ?: return
        // Removing the old listener first keeps repeated bindTabs calls from stacking scroll
        // listeners.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tabSelectionPending = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val tabLayout = tabLayoutRef.get() ?: return
                val fixedTopSpace = tabLayout.height
                var topVisibleAnchor: String? = null
                var fixedItemView: View? = null
                // Walks the attached children in layout order. It remembers the fixed item's view
                // and takes the first child whose holder is a TabAnchorViewHolder with an anchor
                // listed in tabInfos. nextView is the child laid out just before the current one.
                for (index in 0 until layoutManager.childCount) {
                    val childView = layoutManager.getChildAt(index) ?: continue
                    val nextView = if (index - 1 >= 0) layoutManager.getChildAt(index - 1) else null
                    val viewHolder = recyclerView.getChildViewHolder(childView)
                    val adapterPosition = viewHolder.bindingAdapterPosition
                    if (adapterPosition == fixedItemPosition) {
                        fixedItemView = childView
                    }
                    if (topVisibleAnchor == null) {
                        val anchorId = (viewHolder as? TabAnchorViewHolder)?.tabAnchorId
                        if (anchorId != null) {
                            val isValidAnchor = tabInfos.any { it.tabAnchorId == anchorId }
                            if (isValidAnchor) {
                                // While the view before this anchor still reaches below the tabs, its section counts as current
                                topVisibleAnchor = if (nextView != null && nextView.bottom > fixedTopSpace) {
                                    // Example with tabs A, B, C and a 100 px tab layout: if B is
                                    // the first valid anchor and the view before it ends at bottom
                                    // 150, A is chosen; at 80, B is chosen. If B were first in
                                    // tabInfos, findPreviousAnchor would return null and B would
                                    // stay.
                                    findPreviousAnchor(anchorId) ?: anchorId
                                } else {
                                    anchorId
                                }
                            }
                        }
                    }
                }
                // While a tapped tab's jump is still scrolling, intermediate anchors do not
                // override it.
                if (!tabSelectionPending && topVisibleAnchor != null) {
                    selectTabForAnchor(topVisibleAnchor)
                }
                if (fixedItemView != null) {
                    // With the fixed item attached, tabs show once its y is 0 or less (y 40 hides
                    // them, y -10 shows them). Otherwise they show only when the first visible
                    // position is past 0.
                    if (fixedItemView.y > 0.toFloat()) {
                        tabLayout.hideView(true)
                    } else {
                        tabLayout.makeVisible()
                    }
                } else {
                    if (layoutManager.findFirstVisibleItemPosition() > 0) {
                        tabLayout.makeVisible()
                    } else {
                        tabLayout.hideView(true)
                    }
                }
            }
        }
        recyclerView.addOnScrollListener(scrollListener!!)
        // A posted zero-delta onScrolled sets the initial tab and visibility without waiting for
        // the user to scroll.
        recyclerView.post {
            scrollListener?.onScrolled(recyclerView, 0, 0)
        }
    }

    /**
     * Selects the first tab whose tag equals anchorId with suppressSelection set, so selections
     * made from code never reach the callbacks. An unknown id changes nothing.
     */
    fun selectTabForAnchor(anchorId: String) {
        val tabLayout = tabLayoutRef.get() ?: return
        for (index in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(index)
            if (tab?.tag == anchorId) {
                suppressSelection = true
                tab.select()
                suppressSelection = false
                break
            }
        }
    }

    fun findPreviousAnchor(currentAnchorId: String): String? {
        val currentIndex = tabInfos.indexOfFirst { it.tabAnchorId == currentAnchorId }
        // Returns null when the id is first in the list (index 0) or missing (index -1).
        if (currentIndex <= 0) return null
        return tabInfos[currentIndex - 1].tabAnchorId
    }

    /**
     * Detaches both listeners from whichever views still exist and clears the tab list and
     * callbacks. After another bindTabs, taps are still not reported, because callbacks stays
     * null.
     */
    fun release() {
        tabSelectedListener?.let { tabLayoutRef.get()?.removeOnTabSelectedListener(it) }
        scrollListener?.let { recyclerViewRef.get()?.removeOnScrollListener(it) }
        tabSelectedListener = null
        scrollListener = null
        tabInfos = emptyList()
        callbacks = null
    }
}
