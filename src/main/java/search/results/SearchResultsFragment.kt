/*
 * Shows search results in a bottom sheet over a map and keeps the sheet, the list and an
 * activity-scoped DiscoverSearchViewModel in step. stateLiveData drives the sheet through
 * handleNavigation, and resultsLiveData feeds renderSearchResults, which builds the adapter's list
 * in showSearchResults. The sheet callback reports state changes back to the view model and moves
 * a layout guideline while the sheet slides. The scroll listener reports the selected index and
 * the visible items. getScrollOffset counts the leading items (query header, featured filter card,
 * suggestions with their section header) to map result indices to list positions.
 */
package search.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.SearchResultsBinding
import app.pagination.ScrollPagination
import app.ui.adapter.BundleAdvertItem
import app.ui.adapter.BundleListItem
import app.bundle.detail.FeaturedFilterItem
import app.ui.adapter.PassageItem
import app.ui.adapter.PlaceholderItem
import app.ui.adapter.RestaurantItem
import app.ui.adapter.SearchQueryItem
import app.ui.adapter.SectionHeaderItem
import app.ui.adapter.SuggestedRestaurantsItem
import app.ui.list.BaseItem
import app.ui.list.ItemAdapter
import app.util.addDivider
import app.util.resolveDimen
import app.util.visibleRange
import com.google.android.material.bottomsheet.BottomSheetBehavior
import discover.search.DiscoverSearchViewModel
import discover.search.UiModel
import filter.FilterViewModel
import ir.obredex.domain.entity.search.SearchSuggestedRestaurantsEntity
import app.search.bundle.BundleAdvertBannerItem
import search.bundle.BundleEmpty
import search.bundle.BundleItem
import search.bundle.BundlePassage
import app.search.bundle.SearchItem
import search.state.SearchResultState
import app.history2.BaseFragment2

class SearchResultsFragment : BaseFragment2() {
    private lateinit var rootView: View
    private lateinit var searchToolbar: View
    private lateinit var searchResultContainer: View

    /**
     * Set in setupBottomSheet. The container height is the root height minus this value, and
     * onSlide adds it to the container's current top.
     */
    private var collapsedOffset = 0

    /**
     * Scoped to the activity, so other fragments of the same activity that use the same factory
     * share this instance. The first access requires the fragment to be attached, because of
     * activity!!.
     */
    private val viewModel: DiscoverSearchViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(DiscoverSearchViewModel::class.java)
    }
    private val filterViewModel: FilterViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(FilterViewModel::class.java)
    }
    /**
     * Cleared in onDestroyView. Any requireBinding call after that throws.
     */
    private var binding: SearchResultsBinding? = null
    private val adapter = ItemAdapter()

    /**
     * Set when mode 0 or 1 moves the sheet. collapseIfPending clears it, so a later mode 2 or 4
     * hides the sheet only once per request.
     */
    private var scrollPending: Boolean = false

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var smoothScroller: RecyclerView.SmoothScroller

    override fun getLayoutId() = R.layout.fragment_search_results

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Move the guideline along with the sheet so the map fills the space above it
            val top = collapsedOffset + searchResultContainer.top
            // Example: root height 2000, collapsedOffset 280 and container top 900 give top 1180.
            // 2000 − 1180 = 820, which is above a 120 peek, so the guideline starts at 820. The
            // max keeps the guideline from going below the peek height.
            requireBinding().guideline.setGuidelineBegin(
                maxOf(
                    rootView.height - top,
                    bottomSheetBehavior.getPeekHeight()
                )
            )
        }

        // Collapsing clears the bundle state, and expanding shows bundle results. Expanding also
        // reports what is on screen, because a scroll may not have ended in the new state. Hiding
        // refreshes the bundle state.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    requireBinding().toolbarButton.w()
                    requireViewModel().clearBundleState()
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    requireViewModel().showBundleResults()
                    requireBinding().toolbarButton.D()
                    reportVisibleItems(requireBinding().rvSearchResults)
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    requireViewModel().refreshBundleState()
                }
            }
        }
    }

    /**
     * Observers are registered first, but LiveData delivers values only once the view lifecycle is
     * started, so setupBottomSheet has already initialised bottomSheetBehavior by then.
     * setupBottomSheet must also run before setupRecyclerView, because the latter registers the
     * sheet callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupBottomSheet()
        setupRecyclerView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchResultsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The callback must be removed because the behavior belongs to a view in the activity,
        // which outlives this fragment's view.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    private fun setupBottomSheet() {
        rootView = requireActivity().findViewById(R.id.mapFragmentContainer)
        searchToolbar = rootView.findViewById(R.id.searchHeaderCardView)
        searchResultContainer = rootView.findViewById(R.id.search_results_container)

        // The sheet starts collapsed. Being hideable is required because collapseBottomSheet and
        // mode 3 set STATE_HIDDEN.
        bottomSheetBehavior = BottomSheetBehavior.from(searchResultContainer)
            .apply {
                setHideable(true)
                setSkipCollapsed(false)
                setState(BottomSheetBehavior.STATE_COLLAPSED)
                setPeekHeight(requireContext().resolveDimen(R.dimen.peek_height))
            }

        val bottomNavigationHeight = requireContext().resolveDimen(R.dimen.bottom_navigation_height)
        val peekHeight = requireContext().resolveDimen(R.dimen.peek_height)
        val navigationBarMargin = requireContext().resolveDimen(R.dimen.navigation_bar_margin_bottom)

        // Collapsed bottom sheet is drawn above the bottom navigation, and with an extra margin. Let's take them into account.
        collapsedOffset = (searchToolbar.top + bottomNavigationHeight + navigationBarMargin) - peekHeight

        // Example: toolbar top 200, navigation height 150, margin 30 and peek 100 give a
        // collapsedOffset of 280. A 2000-pixel root then gets a container height of 1720.
        val height = rootView.height - collapsedOffset
        val layoutParams = searchResultContainer.layoutParams
        layoutParams.height = height
        searchResultContainer.layoutParams = layoutParams
    }

    private fun setupRecyclerView() {
        requireBinding().rvSearchResults.layoutManager = LinearLayoutManager(context)
        requireBinding().rvSearchResults.adapter = adapter
        requireBinding().rvSearchResults.addDivider(72)

        // Track the selected item and report visible items when user scrolls
        requireBinding().rvSearchResults.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    // getScrollOffset(0) equals the number of leading items. Example: with three
                    // leading items and last fully visible position 7, the selected result index
                    // is 4.
                    requireViewModel().updateSelectedIndex(lm.findLastCompletelyVisibleItemPosition() - getScrollOffset(0))
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleItems(recyclerView)
                    }
                }
            }
        )
        smoothScroller = SearchSmoothScroller(requireContext())

        requireBinding().toolbarButton.setOnClickListener {
            requireViewModel().setDiscoverMode()
        }

        // Calls loadMoreResults through the callback, passing a threshold of 5.
        ScrollPagination.attach(requireBinding().rvSearchResults, threshold = 5) {
            requireViewModel().loadMoreResults()
        }

        // Needs bottomSheetBehavior, so it depends on setupBottomSheet having run first.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    companion object

    class SearchSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun B(): Int {
            // Snap the target item to the start
            return -1
        }
    }

    /**
     * The flag is set before the state change, so a later mode 2 or 4 can hide the sheet.
     */
    private fun collapseAndScrollToTop() {
        scrollPending = true
        requireBinding().rvSearchResults.v1(0)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Sets STATE_HIDDEN rather than collapsed. The callback then calls refreshBundleState.
     */
    private fun collapseBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Both fields are read by getScrollOffset. filterHeader is rebuilt only on a new search, so
     * later pages reuse it.
     */
    private var filterHeader: SearchQueryItem? = null
    private var recommendationsItem: SuggestedRestaurantsItem? = null

    /**
     * Negative positions give 0. Example: with a query header, a featured filter and suggestions,
     * the offset is 1 + 1 + 2 = 4, so result index 3 maps to list position 7.
     */
    private fun getScrollOffset(position: Int): Int {
        if (position < 0) return 0
        // Account for the items placed above the search results: the query header, the featured
        // filter card, and the suggested restaurants with their section header.
        var offset = 0
        if (filterHeader != null) offset++
        if (requireViewModel().featuredFilter != null) offset++
        if (recommendationsItem != null) offset += 2
        return position + offset
    }

    /**
     * With a null index the sheet only expands. Otherwise it scrolls smoothly to the matching list
     * position, found through getScrollOffset.
     */
    private fun expandToPosition(selectedIndex: Int?) {
        scrollPending = true
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        // Scroll to the selected Item
        if (selectedIndex != null) {
            smoothScroller.setTargetPosition(getScrollOffset(selectedIndex))
            (requireBinding().rvSearchResults.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Does nothing unless a mode 0 or 1 request is outstanding. It hides the sheet once and clears
     * the flag.
     */
    private fun collapseIfPending() {
        if (!scrollPending) return
        scrollPending = false
        collapseBottomSheet()
    }

    /**
     * Rebuilds the whole list on every call and submits it in this order: query header, featured
     * filter, suggestions with their section header, then the results. getScrollOffset assumes
     * this same order.
     */
    fun showSearchResults(searchItemDetails: List<SearchItem>, isNewSearch: Boolean, queryText: String?, filterKey: String?, filterValue: String?, featuredTitle: String?, suggestedRestaurants: SearchSuggestedRestaurantsEntity?) {
        // A new search scrolls to the top, empties the adapter and rebuilds the header. An empty
        // or null query gives no header.
        if (isNewSearch) {
            requireBinding().rvSearchResults.v1(0)
            adapter.clear()
            // Rebuild the query header for the new search
            filterHeader = if (queryText.isNullOrEmpty()) {
                null
            } else {
                SearchQueryItem(queryText, filterKey, filterValue, featuredTitle) { it ->
                    requireViewModel().submitQuery(it)
                }
            }
        }

        val allItems = mutableListOf<BaseItem>().apply {
            filterHeader?.let { add(it) }
            // Add the featured filter card when a filter is set
            requireViewModel().featuredFilter?.let { entity ->
                add(
                    FeaturedFilterItem(entity) { choiceId, remove ->
                        val filter = requireViewModel().featuredFilter!!
                        // featuredFilter is read again at click time, not taken from the captured
                        // entity, and the !! throws if it has since become null.
                        getFilterViewModel().applyFilterChoice(filter, choiceId, remove)
                    }
                )
            }
            // Build the suggested restaurants item (stored so scroll offsets can account for it)
            recommendationsItem = null
            // recommendationsItem is reset on every call, so getScrollOffset reflects only the
            // latest list.
            if (suggestedRestaurants != null) {
                // onItemVisible positions index suggestedRestaurants.items, which is mapped in the
                // same order, so each position matches its RestaurantItem.
                recommendationsItem = SuggestedRestaurantsItem(
                    items = suggestedRestaurants.items.map { restaurant ->
                        RestaurantItem(
                            id = restaurant.id,
                            name = restaurant.name.orEmpty(),
                            category = restaurant.category.orEmpty(),
                            thumbnailUrl = restaurant.thumbnail,
                            rating = restaurant.rating?.score,
                            ratingCount = restaurant.rating?.count,
                            priceRange = restaurant.priceRange
                        ) {
                            requireViewModel().onSuggestedRestaurantSelected(restaurant)
                        }
                    },
                    onBundleRefreshed = { requireViewModel().onBundleRefreshed(false) },
                    onItemVisible = { position ->
                        requireViewModel().updateToken(position, suggestedRestaurants.items[position].id)
                    },
                    title = suggestedRestaurants.title,
                    description = suggestedRestaurants.description
                )
                add(recommendationsItem!!)
                // Section header between the suggestions and the search results
                add(SectionHeaderItem(requireContext().getString(R.string.all_locations)))
            }
            // Each SearchItem type maps to its list item, and any unmatched type becomes null and
            // is dropped by filterNotNull. When suggestions are present, the first result gets no
            // divider. Every callback passes the "searchBundle" tag to the view model.
            addAll(
                searchItemDetails.mapIndexed { index, item ->
                    when (item) {
                        is BundleItem -> BundleListItem(
                            item,
                            { requireViewModel().onBundleClicked("searchBundle", it) },
                            { bundle, position -> requireViewModel().onBundleItemClicked("searchBundle", bundle, position) },
                            { requireViewModel().onBundleLongClicked("searchBundle", it) },
                            { bundle, inlineIcon -> requireViewModel().onInlineIconClicked("searchBundle", inlineIcon, bundle) },
                            showDivider = recommendationsItem == null || index != 0,
                            onActionClick = { requireViewModel().onBundleActionClicked("searchBundle", it, item) }
                        )
                        is BundlePassage -> PassageItem(item, { requireViewModel().onItemClicked("searchBundle", it) }) { it1 ->
                            requireViewModel().onActionClicked("searchBundle", it1, item)
                        }
                        BundleEmpty -> PlaceholderItem()
                        is BundleAdvertBannerItem -> BundleAdvertItem(item) { requireViewModel().selectPassage("searchBundle", item) }
                        else -> null
                    }
                }.filterNotNull()
            )
        }

        // The adapter receives the full list, including the leading items, on every call.
        adapter.submitItems(allItems)
    }

    private fun observeViewModel() {
        // The !! makes a null emission throw.
        requireViewModel().stateLiveData.observe(viewLifecycleOwner) { handleNavigation(it!!) }
        requireViewModel().resultsLiveData.observe(viewLifecycleOwner) { renderSearchResults(it!!) }
    }

    /**
     * An empty result clears the adapter. Otherwise results are shown only in mode 0 or 1, and in
     * any other mode they are ignored. This requires stateLiveData to hold a value.
     */
    private fun renderSearchResults(result: SearchResultState) {
        val items = result.items
        if (items.isEmpty()) {
            adapter.clear()
            return
        }
        if (requireViewModel().stateLiveData.value!!.mode == 0 ||
            requireViewModel().stateLiveData.value!!.mode == 1
        ) {
            showSearchResults(
                items,
                result.isNewSearch,
                result.queryText,
                result.filterKey,
                result.filterValue,
                result.featuredTitle,
                result.suggestedRestaurants
            )
        }
    }

    /**
     * Mode 0 collapses and scrolls to the top. Mode 1 expands to the selected index, if there is
     * one. Modes 2 and 4 hide the sheet only if a request is pending. Mode 3 hides it outright.
     * Other modes do nothing.
     */
    private fun handleNavigation(state: UiModel) {
        when (state.mode) {
            0 -> collapseAndScrollToTop()
            1 -> {
                val selectedIndex = requireViewModel().selectedIndexLiveData.value
                expandToPosition(selectedIndex)
            }
            2, 4 -> collapseIfPending()
            3 -> collapseBottomSheet()
        }
    }

    /**
     * Called when scrolling becomes idle and when the sheet expands. The same visible list goes to
     * both submit methods.
     */
    private fun reportVisibleItems(view: RecyclerView) {
        val lm = view.layoutManager as LinearLayoutManager
        val visible = adapter.visibleItems(lm.visibleRange())
        requireViewModel().submitPoiSearchItems(visible)
        requireViewModel().submitSuggestedItems(visible)
    }

    private fun requireBinding(): SearchResultsBinding {
        return binding!!
    }

    private fun requireViewModel(): DiscoverSearchViewModel {
        return viewModel
    }

    private fun getFilterViewModel(): FilterViewModel {
        return filterViewModel
    }
}
