/*
 * Shows filter sections from an activity-scoped view model in a vertical list, with one tab per
 * section, and keeps the list and the tabs in step both ways. Selecting a tab smooth-scrolls the
 * list to that section's position. Scrolling the list selects the tab whose index equals the first
 * fully visible item, and the tab listener is detached while it does so. The apply button's label
 * counts the checked choices. The toolbar and bottom buttons pop back after resetting, applying or
 * clearing selections through the view model.
 */
package app.filter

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
import app.res.DimenIds
import app.res.LayoutRes
import app.res.StringResources
import app.ui.binding.ToolbarTabsBinding
import app.ui.util2.dpToPx
import app.ui.util2.getThemeColor
import com.google.android.material.tabs.TabLayout
import decoration2.TopBottomLineDecoration

class FilterSelectionFragment : BaseLayoutFragment() {

    companion object

    /**
     * Scoped to the host activity, not the fragment, so this filter state is shared with anything
     * else in that activity that uses this view model; `activity!!` throws if the fragment is not
     * attached.
     */
    private val filterViewModel: FiltersViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[FiltersViewModel::class.java]
    }

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding: ToolbarTabsBinding
        get() = _binding!!

    private lateinit var layoutManager: LinearLayoutManager

    private val smoothScroller: RecyclerView.SmoothScroller by lazy {
        createSmoothScroller()
    }

    private val tabListener: TabLayout.OnTabSelectedListener by lazy {
        createTabListener()
    }

    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        createScrollListener()
    }

    private var _binding: ToolbarTabsBinding? = null
    private var adapter: FilterSectionAdapter? = null

    private fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(context)

    private fun createSmoothScroller(): RecyclerView.SmoothScroller {
        return object : LinearSmoothScroller(context) {
            /**
             * Lands the target section at the top of the list instead of the nearest edge.
             */
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun onStop() {
                super.onStop()
                // Halts any scroll the list still has under way once the smooth scroll ends.
                binding.list.stopScroll()
            }

            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                super.onTargetFound(targetView, state, action)
                // Listen to scrolling again once the programmatic scroll has had time to finish
                binding.list.postDelayed({
                    binding.list.addOnScrollListener(scrollListener)
                }, action.duration.toLong())
            }

            /**
             * Milliseconds per pixel: at 480 dpi this gives 60 / 480 = 0.125 ms, so a 1000 px jump
             * takes about 125 ms; with no metrics it falls back to 60 ms per pixel.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                return 60f / (displayMetrics?.densityDpi ?: 1)
            }
        }
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Returns -1 when no item is fully visible; getTabAt then yields null and nothing
                // changes. Tab index matches list position because addTabs and setFilters receive
                // the same list in the same order.
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                val tabToSelect = binding.tabs.getTabAt(position)
                if (tabToSelect != null && !tabToSelect.isSelected) {
                    // The tab listener is detached around select() so that syncing the tab to the
                    // scroll does not start a smooth scroll back to that section.
                    binding.tabs.removeOnTabSelectedListener(tabListener)
                    tabToSelect.select()
                    binding.tabs.addOnTabSelectedListener(tabListener)
                }
            }
        }
    }

    private fun createTabListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag holds the section id set in addTabs, and indexOfFilter turns it into the
                // adapter position to scroll to.
                val filterKey = tab!!.tag as String
                smoothScroller.targetPosition = adapter!!.indexOfFilter(filterKey)
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    private fun loadFilters() {
        // The button label is set once here; later changes update it through the adapter callback.
        val filters = filterViewModel.getFilterGroups()
        addTabs(filters)
        applyFilters(filters)
        onFilterSelectionChanged(filters)
    }

    private fun applyFilters(filters: List<FilterSection>) {
        adapter?.setFilters(filters)
        binding.list.addOnScrollListener(scrollListener)
    }

    private fun addTabs(filters: List<FilterSection>) {
        filters.forEach { filterSection ->
            binding.tabs.addTab(
                binding.tabs.newTab()
                    .setText(filterSection.tabTitle)
                    .setTag(filterSection.id)
            )
        }
        // Attached only after all tabs are added, because TabLayout selects the first tab it
        // receives; listening earlier would trigger a scroll at load time.
        binding.tabs.addOnTabSelectedListener(tabListener)
    }

    private fun onFilterSelectionChanged(filters: List<FilterSection>) {
        // Counts checked choices across all sections. For example, 2 in one section and 1 in
        // another gives 3, which is shown with the counted label; 0 falls back to the plain label.
        val totalCheckedChoices = filters.sumOf { filter ->
            filter.choices.count { choice -> choice.selected }
        }
        binding.secondButton.text = if (totalCheckedChoices > 0) {
            getString(StringResources.apply_filters_count, totalCheckedChoices)
        } else {
            getString(StringResources.apply_filters)
        }
    }

    private fun setupViews() {
        layoutManager = createLayoutManager()
        binding.apply {
            toolbar.setOnRightButtonClickListener(::onResetClicked)
            // Passing onFilterSelectionChanged lets the adapter refresh the apply button's count
            // whenever a choice changes.
            adapter = FilterSectionAdapter(::onFilterSelectionChanged)
            list.apply {
                // Qualified references are needed because, inside list.apply, the bare names
                // resolve to the RecyclerView's own layoutManager and adapter.
                layoutManager = this@FilterSelectionFragment.layoutManager
                adapter = this@FilterSelectionFragment.adapter
                addItemDecoration(
                    TopBottomLineDecoration(
                        0,
                        dpToPx(requireContext(), 16f),
                        requireContext().getThemeColor(DimenIds.dimenIcon),
                        dpToPx(requireContext(), 1f),
                    )
                )
            }
            secondButton.setOnClickListener(::onApplyClicked)
            firstButton.setOnClickListener(::onCancelClicked)
        }
    }

    /**
     * Clears every filter in the shared view model without looking at the adapter's current
     * sections.
     */
    private fun onResetClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        filterViewModel.clearAllFilters()
        requireActivity().onBackPressed()
    }

    private fun onApplyClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().onBackPressed()
        // Hands the adapter's current sections, with their checked state, to the view model.
        filterViewModel.applyFilterItems(adapter!!.getFilters())
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().onBackPressed()
        filterViewModel.clearItemSelections(adapter!!.getFilters())
    }

    override fun getLayoutId(): Int = LayoutRes.filter_selection_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view comes from this binding inflation, not from getLayoutId, since
        // super.onCreateView is not called.
        _binding = ToolbarTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the adapter and binding when the view goes away; binding access throws after
        // this until the next onCreateView.
        adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: loadFilters uses the adapter and layout manager that setupViews creates.
        setupViews()
        loadFilters()
    }
}
