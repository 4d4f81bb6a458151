/*
 * Shows paged search results in a list inside an activity-owned bottom sheet, and keeps the
 * sheet's position in step with activity-scoped search view models. Results arrive through the
 * search view model's searchResults, are turned into rows by showSearchItems and handed to a
 * long-lived adapter. The list state's listType moves the sheet between collapsed, expanded and
 * hidden. Sheet callbacks and scroll events report the visible rows and the last visible result
 * index back to the view model. The sheet must be set up before the list, because list setup
 * registers the sheet callback, which onDestroyView removes again.
 */
package app.search.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.history2.BaseLayoutFragment

import app.geo.PaginationHelper

import app.listing.ListAdapter
import app.listing.ListItem

import app.res.DimenRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringResources

import app.ui.binding.FabRecyclerBinding

import app.ui.util2.addLastItemSpacing
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2
import app.ui.util2.getVisibleRange

import app.navigation.search.DiscoverViewsState
import app.navigation.search.SearchViewModel

import app.filter.FiltersViewModel

import app.search.bundle.BundleAdvertBannerItem
import app.search.bundle.LoadMoreItem
import app.search.bundle.PassageDetailItem
import app.search.bundle.SearchItem

import search.bundle.BundleResultHolder

import app.bundle.detail.ActionButtonsDelegate
import app.bundle.detail.BundleDetailItem
import app.bundle.detail.BundleDetailItem2
import app.bundle.detail.FeaturedFilterItem
import app.bundle.detail.FixItem
import app.bundle.detail.PoiCardItem
import app.bundle.detail.PoiCarouselItem
import app.bundle.detail.PoiDetailItem
import app.bundle.detail.TextItem

import ir.obredex.domain.entity.search.SearchSuggestedRestaurantsEntity

import kotlin.math.max

class SearchResultsFragment : BaseLayoutFragment() {

    companion object {}

    override fun getLayoutId(): Int = LayoutRes.fragment_search_results

    /**
     * Scoped to the activity, so this instance is shared with anything else in that activity that
     * asks for it; it is created on first access through the base class's viewModelFactory.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
    }

    private val filterViewModel: FiltersViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(FiltersViewModel::class.java)
    }
    /**
     * Kept in a field so it outlives the view; onDestroyView only detaches it from the list.
     */
    private val adapter = ListAdapter()
    /**
     * Title row built on the first page and reused on later pages until the next first page.
     */
    private var headerItem: FixItem? = null
    /**
     * Set only while the latest page carried suggestions; getScrollOffset counts two rows for it,
     * the carousel and the text heading added after it.
     */
    private var recommendationsItem: PoiCarouselItem? = null
    /**
     * Set when the sheet is collapsed or expanded for list type 0 or 1, and consumed by the next
     * type 2 or 4 state, which then hides the sheet once.
     */
    private var isCollapsePending = false
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var rootView: View
    private lateinit var searchToolbar: View
    private lateinit var searchResultContainer: View
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    private var binding: FabRecyclerBinding? = null
    private var headerOffset = 0
    /**
     * Held in a field so the same instance can be removed in onDestroyView.
     */
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = SheetCallback()

    private inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Visible sheet height: e.g. root 2000 px, headerOffset 130 and sheet top 1200 give
            // 670.
            val newHeight = rootView.height - (headerOffset + searchResultContainer.top)
            // The guideline never goes above the peek height, so with a peek of 300 a computed 200
            // still sets 300.
            requireBinding().guideline.setGuidelineBegin(
                max(newHeight, bottomSheetBehavior.peekHeight)
            )
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging, settling and half-expanded states fall through with no action.
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    searchViewModel.showBundleList()
                    requireBinding().actionButton.show()
                    reportVisibleItems(requireBinding().rvSearchResults)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    requireBinding().actionButton.hide()
                    searchViewModel.resetBundleSelection()
                }
                BottomSheetBehavior.STATE_HIDDEN -> searchViewModel.refreshBundleListState()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FabRecyclerBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the long-lived adapter so it holds no reference to the destroyed list.
        requireBinding().rvSearchResults.adapter = null
        binding = null
        // The behavior belongs to the activity's view and outlives this view; if the callback
        // stayed registered, its next call to requireBinding would throw on the null binding.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers only once the view lifecycle is started, which comes after the setup
        // calls below, so the sheet exists when handleStatus runs.
        observeViewModels()
        // Must run before setupRecyclerView, which registers the callback on bottomSheetBehavior.
        setupBottomSheet()
        setupRecyclerView()
    }

    private fun observeViewModels() {
        searchViewModel.listState.observe(viewLifecycleOwner, Observer(::handleStatus))
        searchViewModel.searchResults.observe(viewLifecycleOwner, Observer(::showSearchResults))

    }

    private fun setupBottomSheet() {
        // The root, toolbar and sheet container are looked up in the activity's layout, not in
        // this fragment's view.
        rootView = requireActivity().findViewById(ResourceIds.contentRoot)
        searchToolbar = rootView.findViewById(ResourceIds.toolbar)
        searchResultContainer = rootView.findViewById(ResourceIds.search_results_fragment_container)
        bottomSheetBehavior = BottomSheetBehavior.from(searchResultContainer).apply {
            isHideable = true
            isFitToContents = false
            state = BottomSheetBehavior.STATE_COLLAPSED
            peekHeight = requireContext().getDimensionPixelSize2(DimenRes.search_results_peek_height)
        }
        val tabContainerHeight = requireContext().getDimensionPixelSize2(DimenRes.tab_container_height)
        val toolbarHeight = requireContext().getDimensionPixelSize2(DimenRes.toolbar_height)
        val toolbarMargin = requireContext().getDimensionPixelSize2(DimenRes.toolbar_margin)
        // Example: toolbar top 50, margin 16, tab container 120 and toolbar height 56 give 130.
        headerOffset = searchToolbar.top + toolbarMargin + tabContainerHeight - toolbarHeight
        // The sheet gets the height that remains below headerOffset, e.g. 2000 - 130 = 1870.
        val newHeight = rootView.height - headerOffset
        val params = searchResultContainer.layoutParams
        params.height = newHeight
        searchResultContainer.layoutParams = params
    }

    private fun setupRecyclerView() = with(requireBinding().rvSearchResults) {
        layoutManager = LinearLayoutManager(this@SearchResultsFragment.context)
        adapter = this@SearchResultsFragment.adapter
        addLastItemSpacing(72)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {
                super.onScrollStateChanged(view, scrollState)
                val lm = view.layoutManager as LinearLayoutManager
                // Rows above the results are taken off; a header row gives a negative index, ignored.
                val index = lm.findLastVisibleItemPosition() - getScrollOffset(0)
                searchViewModel.setPoiIndex(index)
                // setPoiIndex runs on every scroll state change, but visible rows are reported
                // only once scrolling stops.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(view)
                }
            }
        })
        // Used by expandAndScrollTo so the target row ends at the top of the list.
        smoothScroller = TopSmoothScroller(requireContext())
        requireBinding().actionButton.setOnClickListener {
            searchViewModel.setDiscoverModeResults()
        }
        // Each load-more request from the helper asks the search view model for the next page.
        PaginationHelper.attach(this, 5) {
            searchViewModel.loadMoreBundleResults()
        }
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun scrollToTopAndCollapse() {
        // Marks a pending collapse, so the next type 2 or 4 state hides the sheet.
        isCollapsePending = true
        requireBinding().rvSearchResults.scrollToPosition(0)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun expandAndScrollTo(poiIndex: Int?) {
        isCollapsePending = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Without a selected position the sheet only expands and keeps its scroll.
        if (poiIndex != null) {
            // Turns a result index into an adapter position past the rows above it, e.g. index 3
            // with a title and a carousel becomes 6.
            smoothScroller.targetPosition = getScrollOffset(poiIndex)
            (requireBinding().rvSearchResults.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
        }
    }

    private fun showSearchResults(results: BundleResultHolder) {
        val resultList = results.allBundleItems
        if (resultList.isEmpty()) {
            adapter.clearItems()
            return
        }
        // Throws if no list state has been posted yet; only list types 0 and 1 render results, and
        // other types leave the list as it is.
        val listType = requireNotNull(searchViewModel.listState.value).listType
        if (listType == 0 || listType == 1) {
            showSearchItems(
                resultList,
                results.isFirstPage,
                results.resultsTitle,
                results.listTextAlert,
                results.listTextAlertInfo,
                results.listTextAlertClickedQuery,
                results.suggestedRestaurantsEntity
            )
        }
    }

    private fun handleStatus(state: DiscoverViewsState) {
        // Type 0 collapses to the top, 1 expands to the selected result, 3 hides the sheet, and 2
        // and 4 hide it only after a pending 0 or 1; other types do nothing.
        when (state.listType) {
            0 -> {
                scrollToTopAndCollapse()
            }
            1 -> {
                expandAndScrollTo(searchViewModel.selectedPosition.value)
            }
            3 -> {
                collapseSheet()
            }
            2, 4 -> {
                resetPendingCollapse()
            }
        }
    }

    private fun collapseSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun reportVisibleItems(view: RecyclerView) {
        val lm = view.layoutManager as LinearLayoutManager
        // Rows in the visible range, including any title, filter or carousel rows, go to both view
        // model calls.
        val items = adapter.getItemsInRange(lm.getVisibleRange())
        searchViewModel.updateBundleItems(items)
        searchViewModel.replaceBundleItems(items)
    }

    private fun resetPendingCollapse() {
        // Hides the sheet once per pending flag; repeated calls after that do nothing.
        if (!isCollapsePending) return
        isCollapsePending = false
        collapseSheet()
    }

    // Shifts a result position past the header, filter and carousel rows shown above the results.
    private fun getScrollOffset(i: Int): Int {
        // Negative indexes map to position 0.
        if (i < 0) return 0
        var offset = if (headerItem != null) 1 else 0
        // The filter row is counted from the view model's current state, the same check
        // showSearchItems makes.
        if (searchViewModel.findFeaturedFilter() != null) offset++
        if (recommendationsItem != null) offset += 2
        // Example: a title, a filter and a carousel give an offset of 4, so result 3 is adapter
        // position 7.
        return i + offset
    }

    private fun requireBinding(): FabRecyclerBinding {
        // Throws outside the view's lifetime, for example after onDestroyView.
        return requireNotNull(binding)
    }

    fun showSearchItems(
        searchItemDetails: List<SearchItem>,
        isFirstPage: Boolean,
        resultsTitle: String?,
        listTextAlert: String?,
        listTextAlertInfo: String?,
        listTextAlertClickedQuery: String?,
        suggestedRestaurants: SearchSuggestedRestaurantsEntity?
    ) {
        // Only the first page scrolls to the top, clears the list and rebuilds the title row;
        // later pages keep the existing headerItem.
        if (isFirstPage) {
            requireBinding().rvSearchResults.scrollToPosition(0)
            adapter.clearItems()
            headerItem = when {
                // The title is non-null in this branch, since isNullOrEmpty returned false.
                resultsTitle.isNullOrEmpty().not() ->
                    FixItem(
                        resultsTitle!!,
                        listTextAlert,
                        listTextAlertInfo,
                        listTextAlertClickedQuery
                    ) {
                        // Tapping the title row's query submits it as a new search.
                        searchViewModel.submitSearchQuery(it)
                    }
                else -> null
            }
        }
        // Rows go in order: title, featured filter, suggestion carousel with its heading, then
        // results; each call builds this whole list before passing it to setItems.
        val itemsToEmit = mutableListOf<ListItem>().apply {
            headerItem?.let(::add)
            val filter = searchViewModel.findFeaturedFilter()
            if (filter != null) {
                val item = FeaturedFilterItem(filter) { selectedChoiceId, isChecked ->
                    val newFilter = requireNotNull(searchViewModel.findFeaturedFilter())
                    filterViewModel.updateChoiceSelection(newFilter, selectedChoiceId, isChecked)
                }
                add(item)
            }
            // Cleared on every call, so a page without suggestions drops the carousel from the
            // scroll offsets.
            recommendationsItem = null
            if (suggestedRestaurants != null) {
                val ads = suggestedRestaurants.items.map { v ->
                    PoiCardItem(
                        id = v.id,
                        name = v.name.orEmpty(),
                        category = v.category.orEmpty(),
                        thumbnail = v.thumbnail,
                        rating = v.rating?.score,
                        reviewCount = v.rating?.count,
                        priceRange = v.priceRange,
                        onItemClicked = {
                            searchViewModel.onPoiBottomSheetOpened(v)
                        }
                    )
                }
                val onShowAllClicked = { searchViewModel.onSuggestedScreenOpened(false) }
                // Receives the carousel's last visible index and passes it on with that
                // suggestion's id.
                val onLastVisibleItem = { i: Int ->
                    searchViewModel.updatePageToken(i, suggestedRestaurants.items[i].id)
                }
                val carouselItem = PoiCarouselItem(
                    ads,
                    onShowAllClicked,
                    onLastVisibleItem,
                    suggestedRestaurants.title,
                    suggestedRestaurants.description
                )
                add(carouselItem)
                // Remembered so that getScrollOffset and the separator rule below know a carousel
                // is shown.
                recommendationsItem = carouselItem
                add(
                    TextItem(
                        requireContext().getString(StringResources.search_results_header)
                    )
                )
            }
            // i counts every incoming item, including those mapped to null, so it is the index in
            // searchItemDetails.
            val detailItems = searchItemDetails.mapIndexedNotNull { i, item ->
                when (item) {
                    is app.search.bundle.PoiDetailItem -> {
                        // The separator is hidden only for the first result when the carousel and
                        // its heading sit above it; with suggestions, i 0 gives false and i 1
                        // gives true.
                        PoiDetailItem(
                            bundleDetailItem = item,
                            onPoiClick = { poi ->  searchViewModel.onPoiDetailSelected("searchBundle", poi)
                            },
                            onImageClick = { image, index ->
                                searchViewModel.onPoiItemSelected("searchBundle",image, index)
                            },
                            onAddImageClick = { id ->
                                searchViewModel.openPoiDetail("searchBundle",id)
                            },
                            onPoiBadgeClick = { id, iconValue ->
                                searchViewModel.onInlineIconClicked("searchBundle", iconValue, id)
                            },
                            isSeparatorVisible = recommendationsItem == null || i != 0,
                            onActionClicked = { action ->
                                searchViewModel.onPoiActionClicked("searchBundle", action, item)
                            }
                        )
                    }
                    is PassageDetailItem -> {
                        BundleDetailItem2(
                            bundleDetailItem = item,
                            onPoiClick = { id ->
                                searchViewModel.onBundleClicked("searchBundle", id)
                            },
                            onActionClicked = { resultId ->
                                searchViewModel.onActionClicked("searchBundle", resultId, item)
                            }
                        )
                    }
                    // LoadMoreItem is a single object, so this branch matches by equality rather
                    // than by type.
                    LoadMoreItem -> {
                        ActionButtonsDelegate()
                    }
                    is BundleAdvertBannerItem -> {
                        BundleDetailItem(
                            bundleDetailItem = item,
                            onClick = {
                                searchViewModel.onSearchItemAction("searchBundle", item)
                            }
                        )
                    }
                    else -> {
                        // Item kinds not listed here produce no row.
                        null
                    }
                }
            }
            addAll(detailItems)
        }
        adapter.setItems(itemsToEmit)
    }

    private class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun getVerticalSnapPreference(): Int {
            // Aligns the target row's top with the list's top instead of scrolling the shortest
            // distance.
            return SNAP_TO_START
        }
    }
}
