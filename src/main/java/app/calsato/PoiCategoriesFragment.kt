/*
 * Shows POI category packs in a vertical RecyclerView and keeps a TabLayout of their titles in
 * step with the list in both directions. The view model's state LiveData decides whether the
 * loading view, the error view or the list is visible. A Loaded state rebuilds one tab per pack,
 * tagged with its list index, and fills the adapter. Selecting a tab smooth-scrolls the list to
 * that index, and scrolling the list selects the tab of the last visible item. To stop the two
 * from driving each other, scroll listeners are detached during a programmatic smooth scroll, and
 * the tab listener is detached while the scroll listener selects a tab.
 */
package app.calsato

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import poicategory.PoiCategoryPackItem
import app.history2.BaseFragment2
import app.listing.ListAdapter
import app.module.BoundsProvider
import app.res.DimenRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.ui.util2.addLastItemSpacing
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import ir.obredex.boom.toolbar.AppToolbar

class PoiCategoriesFragment : BaseFragment2(LayoutRes.fragment_poi_categories) {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var rvPoiCategories: RecyclerView
    lateinit var appToolbar: AppToolbar
    lateinit var loadingView: LinearLayout
    lateinit var connectionErrorView: LinearLayout
    lateinit var btnTryAgain: MaterialButton
    lateinit var bundleCameraBoundProvider: BoundsProvider
    lateinit var pbLoading: ProgressBar
    lateinit var categoriesTab: TabLayout

    private lateinit var layoutManager: LinearLayoutManager
    private val categoriesAdapter = ListAdapter()
    /**
     * Built on first access, so viewModelFactory must already be assigned by the time
     * onViewCreated reaches observeViewModel.
     */
    private val viewModel: PoiCategoriesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PoiCategoriesViewModel::class.java)
    }
    /**
     * One scroller instance is reused for every tab selection; only its targetPosition changes
     * between runs.
     */
    private val smoothScroller: RecyclerView.SmoothScroller by lazy {
        CenteredSmoothScroller(context)
    }
    private val tabSelectedListener: TabLayout.OnTabSelectedListener by lazy {
        CategoryTabListener()
    }
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        TabSyncScrollListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement BoundsProvider, or this cast throws ClassCastException.
        bundleCameraBoundProvider = context as BoundsProvider
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the inner listener and the adapter from the RecyclerView whose view is being
        // torn down, so that view stops referencing objects that this fragment keeps across view
        // recreations.
        rvPoiCategories.removeOnScrollListener(scrollListener)
        rvPoiCategories.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
        observeViewModel()

        // The view model reads these bounds only when a category item is clicked.
        viewModel.setBundleCameraBounds(bundleCameraBoundProvider.getBounds())
    }

    private fun bindViews(view: View) {
        rvPoiCategories = view.findViewById(ResourceIds.rv_poi_categories)
        appToolbar = view.findViewById(ResourceIds.app_toolbar)
        loadingView = view.findViewById(ResourceIds.loading_view)
        connectionErrorView = view.findViewById(ResourceIds.connection_error_view)
        btnTryAgain = view.findViewById(ResourceIds.btn_try_again)
        pbLoading = view.findViewById(ResourceIds.pb_loading)
        categoriesTab = view.findViewById(ResourceIds.categories_tab)

        appToolbar.setOnRightButtonClickListener { requireActivity().onBackPressed() }
        categoriesTab.addOnTabSelectedListener(tabSelectedListener)
        // A fresh manager is created for each view; the scroll listener and the tab listener both
        // read this field, so it must be the one attached to the current RecyclerView.
        layoutManager = LinearLayoutManager(context)
        rvPoiCategories.run {
            layoutManager = this@PoiCategoriesFragment.layoutManager
            adapter = categoriesAdapter
            addOnScrollListener(scrollListener)

            addLastItemSpacing(16)
        }

        btnTryAgain.setOnClickListener { viewModel.retry() }
    }

    private fun observeViewModel() {
        // Each state replaces the whole visible section, and Loading and Error also clear the
        // tabs.
        viewModel.state.observe(viewLifecycleOwner) { mode ->
            when (mode) {
                is PoiCategoriesState.Loading -> showLoading()
                is PoiCategoriesState.Loaded -> showCategories(mode.poiCategories)
                is PoiCategoriesState.Error -> showError()
            }
        }
        // The progress bar follows a separate loading flag, so it can show alongside any state.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            pbLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun showCategories(poiCategories: List<PoiCategoryPackItem>) {
        // Clearing first keeps tabs from duplicating when a Loaded state is delivered again.
        categoriesTab.removeAllTabs()
        // The tag is the item's adapter position, so the third pack gets tag 2 and selecting its
        // tab scrolls to position 2.
        poiCategories.forEachIndexed { index, poiCategoryPackViewModel ->
            categoriesTab.addTab(
                categoriesTab
                    .newTab()
                    .setText(poiCategoryPackViewModel.poiCategoryPack.title)
                    .setTag(index)
            )
        }

        resetTabPadding()

        loadingView.visibility = View.GONE
        connectionErrorView.visibility = View.GONE
        rvPoiCategories.visibility = View.VISIBLE

        categoriesAdapter.setItems(poiCategories)

        // Posted so the selection runs after the current message, once the new tabs and adapter
        // items are in place.
        categoriesTab.post { categoriesTab.getTabAt(0)?.select() }
    }

    private fun showError() {
        categoriesTab.removeAllTabs()

        loadingView.visibility = View.GONE
        rvPoiCategories.visibility = View.GONE
        connectionErrorView.visibility = View.VISIBLE
    }

    private fun showLoading() {
        categoriesTab.removeAllTabs()

        connectionErrorView.visibility = View.GONE
        rvPoiCategories.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
    }

    private fun resetTabPadding() {
        // The tab strip is taken to be the first child; if it is missing or not a ViewGroup,
        // padding is left as it is.
        val tabStrip = categoriesTab.getChildAt(0) ?: return
        if (tabStrip !is ViewGroup) return

        // Applies the same start and end padding and keeps the strip's existing top and bottom
        // padding.
        val padding = resources.getDimensionPixelSize(DimenRes.categories_tab_padding)
        tabStrip.setPaddingRelative(
            padding,
            tabStrip.paddingTop,
            padding,
            tabStrip.paddingBottom
        )
    }

    private inner class TabSyncScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // With items 3 to 5 visible, tab 5 is selected; this works because tab indices match
            // adapter positions.
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val tab = categoriesTab.getTabAt(lastVisibleItemPosition)
            if (tab != null && !tab.isSelected) {
                // Selecting the tab must not trigger another smooth scroll
                categoriesTab.removeOnTabSelectedListener(tabSelectedListener)
                tab.select()
                categoriesTab.addOnTabSelectedListener(tabSelectedListener)
            }
        }
    }

    private inner class CenteredSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            // Aligns the target item with the top edge of the list rather than centring it.
            return SNAP_TO_START
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // Milliseconds per pixel: at 480 dpi this is 60/480 = 0.125, so 1000 px takes about
            // 125 ms; null metrics fall back to 60 ms per pixel.
            return 60f / (displayMetrics?.densityDpi ?: 1).toFloat()
        }

        override fun onStart() {
            super.onStart()

            // Scroll listeners stay detached until the target has been reached
            rvPoiCategories.clearOnScrollListeners()
        }

        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
            super.onTargetFound(targetView, state, action)

            // Re-adds the tab-sync listener only after the final deceleration's duration has
            // passed, so the scroll's remaining frames do not change the selected tab.
            rvPoiCategories.postDelayed(
                { rvPoiCategories.addOnScrollListener(scrollListener) },
                action.duration.toLong()
            )
        }
    }

    private inner class CategoryTabListener : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab?) { }

        override fun onTabUnselected(tab: TabLayout.Tab?) { }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The tag holds the index that was set in showCategories.
            smoothScroller.targetPosition = tab!!.tag as Int
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    companion object
}
