/*
 * Shows a POI's catalog as one RecyclerView of header, category and product rows, with a TabLayout
 * of categories kept in step with the list in both directions. Catalog updates from the view model
 * are flattened into rows by bindCatalog. Once the adapter commits them, category start positions
 * are recomputed and the tabs are rebuilt if the categories changed. Picking a tab smooth-scrolls
 * to its category, and scrolling selects the tab of the topmost visible category; each side
 * detaches the other's listener while it acts, so the two don't feed back. binding, categories,
 * categoryStartPositions and selectedCategory are shared state, and the selected category id
 * survives in the instance bundle.
 */
package app.poi.catalog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.binding.TabbedListBinding
import app.navigation.core.ActivityUtils
import app.resource.ResourceIds
import app.resource.StringRes
import com.google.android.material.tabs.TabLayout
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity
import app.history2.BaseFragment2
import uikit.Dimens
import uikit.ViewIds
import util.ViewUtils

/**
 * Full-screen POI catalog list with category tabs that follow the scroll position.
 */
class PoiCatalogFragment : BaseFragment2() {

    companion object

    /**
     * Resolved on first access through the fragment's view model factory, so it should only be
     * read once the fragment is attached.
     */
    private val viewModel by lazy(ViewModelSupplier(this))

    private fun rebindScrollListener(binding: TabbedListBinding) {
        // A binding from a destroyed view is ignored here. Removing before adding keeps the
        // listener registered at most once.
        if (this.binding != binding) return
        binding.list.removeOnScrollListener(scrollListener)
        binding.list.addOnScrollListener(scrollListener)
    }

    private fun startSmoothScroll(tabIndex: Int) {
        val binding = binding ?: return
        val startPos = categoryStartPositions.getOrNull(tabIndex) ?: return
        // A null adapter counts as zero items, so the scroll is skipped until rows exist.
        if (startPos >= binding.list.adapter?.itemCount ?: 0) return
        // Snaps the category to the top and pauses tab sync while the animation runs
        val scroller = object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference() = SNAP_TO_START

            override fun onStart() {
                super.onStart()
                // Pause the sync listener to prevent mid-animation tab changes.
                binding.list.removeOnScrollListener(scrollListener)
            }

            override fun onStop() {
                super.onStop()
                // Resume the sync listener unless the list is still settling.
                if (binding.list.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    rebindScrollListener(binding)
                }
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // MILLISECONDS_PER_INCH / DPI
                val ms = 60f / (displayMetrics?.densityDpi ?: 1)
                return ms
            }
        }
        scroller.targetPosition = startPos
        (binding.list.layoutManager as LinearLayoutManager).startSmoothScroll(scroller)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks compare against it to drop
     * work for a destroyed view.
     */
    private var binding: TabbedListBinding? = null

    // Selected category id, kept across configuration changes
    private var selectedCategory: String? = null

    // Category start positions for tab sync — maps category index to list position
    private var categoryStartPositions: List<Int> = emptyList()

    // Category id and name for each tab position
    private var categories: List<Pair<String, String>> = emptyList()

    /**
     * A user tab pick records the category id and scrolls to it; reselecting scrolls back to the
     * category start without changing it.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            selectedCategory = categories.getOrNull(tab.position)?.first
            startSmoothScroll(tab.position)
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {
            startSmoothScroll(tab.position)
        }
    }

    override fun getLayoutId() = ResourceIds.fragment_tabbed_list

    // Sync tab selection with scroll position
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            val b = binding ?: return
            if (categoryStartPositions.isEmpty()) return
            // Uses the first visible row. With starts [1, 5, 9] and row 6 at the top, indexOfLast
            // gives 1; with the header row 0 at the top it gives -1, which is coerced to the first
            // tab.
            val last = (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (last < 0) return
            val idx = categoryStartPositions.indexOfLast { it <= last }
            val catIdx = idx.coerceAtLeast(0)
            val tab = b.tabs.getTabAt(catIdx) ?: return
            if (!tab.isSelected) {
                // Detached during the programmatic select so onTabSelected doesn't start a smooth
                // scroll back to the category start; finally re-adds it even if select throws.
                b.tabs.removeOnTabSelectedListener(tabListener)
                try {
                    selectedCategory = categories.getOrNull(catIdx)?.first
                    tab.select()
                } finally {
                    b.tabs.addOnTabSelectedListener(tabListener)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = TabbedListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        // The binding is cleared first so posted callbacks and late adapter commits see a stale
        // view and return early.
        val savedBinding = binding
        binding = null
        savedBinding?.tabs?.removeOnTabSelectedListener(tabListener)
        savedBinding?.list?.removeOnScrollListener(scrollListener)
        savedBinding?.list?.removeOnScrollListener(scrollStateListener)
        savedBinding?.list?.stopScroll()
        savedBinding?.list?.adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back under the same key in onViewCreated.
        outState.putString("category", selectedCategory)
        super.onSaveInstanceState(outState)
    }

    private val scrollStateListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            val b = binding ?: return
            // Re-attaches the sync listener when the list goes idle or is dragged, covering a
            // smooth scroll that ended while settling.
            if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                rebindScrollListener(b)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        // Restore selected category from bundle (survives screen rotation)
        selectedCategory = savedInstanceState?.getString("category")

        viewModel.setDetailMode(false)

        // External links are both reported to the view model and opened by the activity.
        val adapter = PoiCatalogAdapter(
            onItemClick = viewModel::openItem,
            onExternalClick = { url ->
                viewModel.openExternalUrl(url)
                ActivityUtils.openUrl(requireActivity(), url)
            },
        )

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        binding.toolbar.setOnRightButtonClickListener { viewModel.navigateBack() }

        binding.errorState.setRetryListener { viewModel.loadCatalog() }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.errorState.setState(state)
        }

        val toolbarAction: View = binding.toolbar.findViewById(ViewIds.toolbarAction)
        // Converts 8dp to pixels; at density 2.75 that is 22 px.
        ViewUtils.setMarginStart(toolbarAction, (8 * requireContext().resources.displayMetrics.density).toInt())
        binding.tabs.addOnTabSelectedListener(tabListener)
        binding.list.addOnScrollListener(scrollListener)
        // Re-attach the tab sync listener once scrolling is not settling
        binding.list.addOnScrollListener(scrollStateListener)

        viewModel.catalog.observe(viewLifecycleOwner) { catalog ->
            if (catalog == null) {
                binding.content.visibility = View.GONE
                // Posted so the back navigation runs after the current observer dispatch finishes.
                view.post { viewModel.onBackPressed() }
                return@observe
            }
            binding.content.visibility = View.VISIBLE

            bindCatalog(binding, adapter, catalog)
        }
    }

    private fun bindCatalog(binding: TabbedListBinding, adapter: PoiCatalogAdapter, catalog: PoiCatalogEntity) {
        // Title
        binding.toolbar.title = getString(StringRes.poi_catalog_title, catalog.poiName)

        // Info line
        binding.tvUpdated.text = formatUpdatedAt(catalog, requireContext())
        // The info line takes no space when formatUpdatedAt yields blank text.
        binding.tvUpdated.visibility = if (binding.tvUpdated.text.isNotBlank()) View.VISIBLE else View.GONE

        // Count line
        binding.title.text = ViewUtils.localizeDigits(getString(
            StringRes.poi_catalog_item_count, catalog.itemCount, catalog.categoryCount
        ))

        // Build rows
        val rows = buildList {
            // The header occupies position 0, so the first category row is at 1 or later.
            add(PoiCatalogRow.HeaderRow(catalog))
            val cats = catalog.categories.orEmpty()
            cats.forEach { category ->
                add(PoiCatalogRow.CategoryRow(category))
                // The flag is true for every item but the last in its category; three items give
                // true, true, false.
                category.items.orEmpty().forEachIndexed { idx, item ->
                    add(PoiCatalogRow.ProductRow(item, idx < category.items.orEmpty().lastIndex))
                }
            }
        }

        // Build category tab info
        val newCategories = mutableListOf<Pair<String, String>>()
        catalog.categories.orEmpty().forEach { cat ->
            newCategories.add(cat.id to cat.name)
        }

        // Submit rows, then rebuild tabs once the list is committed
        adapter.submitList(rows) {
            // Runs after the diff is committed, possibly after the view was recreated; a different
            // binding means this list belongs to an old view.
            if (this.binding != binding) return@submitList

            // Calculate category start positions
            categoryStartPositions = adapter.currentList
                .mapIndexed { idx, row -> idx to row }
                .filter { (_, row) -> row is PoiCatalogRow.CategoryRow }
                .map { (idx, _) -> idx }

            // Only rebuild tabs if categories changed
            if (newCategories == categories && binding.tabs.tabCount != 0) return@submitList
            // May hold the id restored from the bundle, so the same category is reselected after
            // rotation.
            val previousCategory = selectedCategory
            categories = newCategories

            binding.tabs.removeOnTabSelectedListener(tabListener)
            binding.tabs.removeAllTabs()

            // Added unselected, and with the listener detached, so building the tabs triggers no
            // scroll.
            newCategories.forEach { (_, name) ->
                binding.tabs.addTab(
                    binding.tabs.newTab().setText(name),
                    false,
                )
            }
            // Override TabLayout Material padding & add margins
            binding.tabs.getChildAt(0)?.let { strip ->
                if (strip is ViewGroup) {
                    val padDp = resources.getDimensionPixelSize(Dimens.tabPadding)
                    // The first child is treated as the tab container only when it is a ViewGroup.
                    strip.setPaddingRelative(padDp, strip.paddingTop, padDp, strip.paddingBottom)

                    // Add gap between tabs
                    val gapDp = (4 * requireContext().resources.displayMetrics.density).toInt()
                    for (i in 0 until strip.childCount) {
                        val child = strip.getChildAt(i)
                        val lp = child.layoutParams as LinearLayout.LayoutParams
                        // Outer edges get no margin, and neighbours get gapDp on each side; at
                        // density 3, gapDp is 12 and adjacent tabs end up 24 px apart.
                        lp.marginStart = if (i == 0) 0 else gapDp
                        lp.marginEnd = if (i == strip.childCount - 1) 0 else gapDp
                        child.layoutParams = lp
                    }
                }
            }

            // An id no longer present, or a null one, yields -1 and falls back to the first tab.
            val tabIdx = newCategories.indexOfFirst { it.first == previousCategory }.coerceAtLeast(0)
            binding.tabs.getTabAt(tabIdx)?.select()
            // Keeps selectedCategory matching the tab actually selected, or null when there are no
            // categories.
            selectedCategory = newCategories.getOrNull(tabIdx)?.first
            binding.tabs.addOnTabSelectedListener(tabListener)
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.root?.post { viewModel.onBackPressed() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding?.root?.post { viewModel.onBackPressed() }
        }
    }
}
