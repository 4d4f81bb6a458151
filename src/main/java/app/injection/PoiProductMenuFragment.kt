/*
 * Shows a product menu as a vertical list under a row of tabs, one tab per section header, and
 * keeps the two in step. ViewModel states decide whether the list, a message text or errorView is
 * shown, and a menu state fills the adapter and rebuilds the tabs. Picking a tab smooth-scrolls
 * the list to that header, and scrolling the list selects the tab of the section in view. The
 * shared isTabScrollPending flag stops these two paths from feeding back into each other during an
 * animated scroll.
 */
package app.injection

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.history2.BaseLayoutFragment
import app.reports.AppLogger
import app.res.LayoutRes
import app.ui.binding.ToolbarTabsListBinding
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import menu.adapter.MenuItemAdapter
import menu.adapter.PoiProductMenuItem
import loading.LoadingState

class PoiProductMenuFragment : BaseLayoutFragment() {

    @Inject
    lateinit var baladLogger: AppLogger

    companion object {
    }

    private var binding: ToolbarTabsListBinding? = null
    private fun requireBinding() = binding!!

    /**
     * True from the start of a tab-driven smooth scroll until the list goes idle or the user
     * drags. While it is true, onScrolled leaves the tabs alone, so sections passed on the way do
     * not override the tapped tab.
     */
    private var isTabScrollPending = false

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductViewModel::class.java)
    }

    /**
     * One adapter for each fragment instance: onDestroyView detaches it and setupViews attaches it
     * again when the view is recreated.
     */
    private val adapter = MenuItemAdapter()

    override fun getLayoutId(): Int = LayoutRes.toolbar_tabs_list

    private fun observeViewModel() = viewModel.apply {
        // Observed with viewLifecycleOwner, so no update arrives after onDestroyView has cleared
        // the binding.
        productsFlux.observe(viewLifecycleOwner) {
            when (it) {
                is ProductViewState.LoadingViewState -> showLoading()
                is ProductViewState.ProductMenuItemsViewState -> {
                    showCategories(it.productsMenuItem)
                    setupTabs(it.headers)
                }
                is ProductViewState.NotFoundMenuViewState -> showEmpty(it.message)
                is ProductViewState.ErrorViewState -> showError(it.error)
            }
        }
    }

    private val scrollListener by lazy { ProductMenuScrollListener() }
    private val tabSelectedListener by lazy { ProductTabSelectedListener() }

    private fun setupViews() {
        requireBinding().run {
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(scrollListener)
            toolbar.setOnRightButtonClickListener { viewModel.backEvent() }
            errorView.onRetryClick = viewModel::getPoiProductCategories
            tabLayout.addOnTabSelectedListener(tabSelectedListener)
        }
    }

    /**
     * Each show method sets all three views, so only one of the list, the message text or
     * errorView's state is visible at a time.
     */
    private fun showLoading() {
        requireBinding().run {
            recyclerView.visibility = View.GONE
            errorView.showState(LoadingState.Loading)
            textView.visibility = View.GONE
        }
    }

    private fun showError(error: LoadingState) {
        requireBinding().run {
            errorView.showState(error)
            recyclerView.visibility = View.GONE
            textView.visibility = View.GONE
        }
    }

    private fun showEmpty(message: String) {
        requireBinding().run {
            recyclerView.visibility = View.GONE
            textView.text = message
            textView.visibility = View.VISIBLE
            errorView.showState(LoadingState.Gone)
        }
    }

    private fun showCategories(pageItems: List<PoiProductMenuItem>) {
        requireBinding().run {
            errorView.showState(LoadingState.Gone)
            recyclerView.visibility = View.VISIBLE
            textView.visibility = View.GONE
            adapter.setItems(pageItems)
        }
    }

    private fun setupTabs(headers: List<PoiProductMenuItem.Title>) {
        requireBinding().tabLayout.run {
            // Clears the tabs from any earlier menu state so headers are not added twice. Each
            // tab's tag keeps its Title, which onTabSelected looks up in the item list.
            removeAllTabs()
            headers.forEach { header ->
                addTab(newTab().setText(header.text).setTag(header))
            }
            //select the first tab
            post { selectFirstTab(this) }
        }
    }

    /**
     * Posted from setupTabs so it runs after the new tabs are laid out. With no headers,
     * getTabAt(0) returns null and nothing is selected.
     */
    private fun selectFirstTab(tabLayout: TabLayout) {
        val selectedTab = tabLayout.getTabAt(0)
        if (selectedTab != null) tabLayout.selectTab(selectedTab)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ToolbarTabsListBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireBinding().recyclerView.removeOnScrollListener(scrollListener)
        requireBinding().tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        requireBinding().recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun createLayoutManager() = ProductMenuLayoutManager(context)

    private inner class ProductTabSelectedListener : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab) {
            try {
                // Any failed cast, such as a tap while the state is not a menu state, throws and
                // is logged in the catch block below.
                val state = viewModel.productsFlux.value as ProductViewState.ProductMenuItemsViewState
                val tabCategory = tab.tag as PoiProductMenuItem.Title
                val linearLayoutManager = requireBinding().recyclerView.layoutManager as LinearLayoutManager
                // indexOf finds the tab's Title in the list. For a header at position 5, the
                // scroller targets 5 and, snapping to start, brings that header to the top. A
                // title that is not found gives -1, and no scroll starts.
                val firstVisibleItemPos = state.productsMenuItem.indexOf(tabCategory)
                if (firstVisibleItemPos >= 0) {
                    val smoothScroller = createLayoutManager()
                    smoothScroller.targetPosition = firstVisibleItemPos
                    linearLayoutManager.startSmoothScroll(smoothScroller)
                }
            } catch (e: Exception) {
                baladLogger.logException(e)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        // Runs the same scroll as onTabSelected, so tapping the current tab scrolls back to its section.
        override fun onTabReselected(tab: TabLayout.Tab) {
            onTabSelected(tab)
        }
    }

    private inner class ProductMenuScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (isTabScrollPending) return
            try {
                val state = viewModel.productsFlux.value as ProductViewState.ProductMenuItemsViewState
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItemPos >= 0) {
                    // At the bottom the list cannot scroll further down, so the last tab is chosen
                    // even if the last section's header never reaches the top. With 4 tabs, that
                    // is index 3.
                    val tabIndex = if (recyclerView.canScrollVertically(1)) {
                        state.findSectionIndex(firstVisibleItemPos)
                    } else {
                        requireBinding().tabLayout.getTabCount() - 1
                    }
                    if (tabIndex >= 0) {
                        val tab = requireBinding().tabLayout.getTabAt(tabIndex)
                        if (tab != null && !tab.isSelected) {
                            // The listener is detached around select() so that this programmatic
                            // selection does not start a smooth scroll back to the section's
                            // header.
                            requireBinding().tabLayout.removeOnTabSelectedListener(tabSelectedListener)
                            tab.select()
                            requireBinding().tabLayout.addOnTabSelectedListener(tabSelectedListener)
                        }
                    }
                }
            } catch (e: Exception) {
                baladLogger.logException(e)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                // SETTLING, the state used while the smooth scroll animates, keeps the flag set. A
                // user drag or the end of the scroll clears it.
                RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING -> {
                    isTabScrollPending = false
                }
            }
        }
    }

    private inner class ProductMenuLayoutManager(context: Context?) : LinearSmoothScroller(context) {

        override fun onStart() {
            super.onStart()
            isTabScrollPending = true
        }

        /**
         * -1 is LinearSmoothScroller.SNAP_TO_START, which aligns the target item's top with the
         * list's top.
         */
        override fun getVerticalSnapPreference() = -1

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The result is milliseconds per pixel. At 480 dpi it is 15/480 = 0.03125 ms, so 1,000
            // px take about 31 ms, quicker than the library default of 25 per dpi.
            return 15.toFloat() / displayMetrics.densityDpi
        }
    }
}
