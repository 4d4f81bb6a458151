/*
 * Shows the search screen as a RecyclerView fed by SearchViewModel's item list, with a tab strip
 * and a loading indicator, and routes every item click to the search, bundle, banner or
 * saved-place view model. A new list goes from onSearchItemsChanged to submitItems, which records
 * it and bumps a generation counter in submitResults before handing it to the adapter. When the
 * diff commits, scheduleResultsUpdate sets up a pre-draw pass, a report of the visible rows and
 * possibly a delayed scroll to the top. Every posted callback holds the binding and generation it
 * was made for, and drops itself if the view was recreated or a newer list was submitted. The
 * pre-draw pass feeds a ListStateTracker, whose suppressed state decides whether maybeAutoScroll
 * brings the list back to position 0.
 */
package app.search2

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BundleSource
import app.analytics.SearchBannerType
import discover.bundle.shortcut.BundlesViewModel
import app.factory3.DynamiteActionItem
import app.factory3.DynamiteActionViewModel
import app.geo.BindingListAdapter
import app.geo.DynamicActionHandler
import app.history2.BaseLayoutFragment
import app.history3.HistoryActionDelegate
import app.history3.HistoryBundleDelegate
import app.history3.HistoryExplorableDelegate
import app.history3.HistoryFooterDelegate
import app.history3.HistoryGeometryDelegate
import app.history3.HistoryLabelDelegate
import app.history3.HistoryPoiDelegate
import app.history3.HistoryPointDelegate
import app.history3.TitleItemDelegate
import app.inlineicon.InlineIcon
import history.VisibleBoundsProvider
import app.res.R
import app.routing.SavedPlacesViewModel
import app.search.SearchAdapter
import app.search.advert.SearchAdvertAdapterDelegate
import app.search.advert.SearchAdvertBadgeDelegate
import search.items.PlaceholderItem
import search.items.SearchAdvertBannerItem
import search.items.SearchAlertItem
import search.items.SearchBundleItem
import search.items.SearchPassageExactItem
import search.items.SearchPoiExactItem
import search.items.SearchQaItem
import search.items.SearchQuickAccessItem
import search.items.SearchSubmitQueryViewItem
import search.items.SuggestionTextItem
import search.items.TrendItem
import search.items.TrendPoiItem
import search.items.SearchProductItem
import search.items.SearchCityExactItem
import search.items.SearchBundleExactItem
import search.items.SearchPoiBundleItem
import search.items.SearchGeomItem
import search.items.SearchExplorableItem
import search.items.ViewTypedItem
import search.qa.SearchQaAdapter
import app.search.ui.ActionButtonDelegate
import app.search.ui.BundleShortcutsDelegate
import app.search.ui.PoiBundleDelegate
import app.search.ui.SearchGridItemDelegate
import app.search.ui.HeaderDelegate
import app.search.ui.ListFooterDelegate
import app.search.ui.QueryDelegate
import app.search.ui.SearchAlertAdapterDelegate
import app.search.ui.SearchAlertAdapterDelegate2
import app.search.ui.SearchCategoryAdapterDelegate
import app.search.ui.SearchGeomDelegate
import app.search.ui.SearchGroupDelegate
import app.search.ui.SearchHistoryAdapterDelegate
import app.search.ui.SearchMoreDelegate
import app.search.ui.SearchPoiDelegate
import app.search.ui.SearchProductAdapterDelegate
import app.search.ui.SearchQuickAccessListAdapterDelegate
import app.search.ui.SearchSavedPlaceDelegate
import app.search.ui.SearchSpacerDelegate
import app.search.ui.SearchSuggestionAdapterDelegate
import app.search.ui.ShowAllDelegate
import app.search.ui.SpacerDelegate
import app.search.ui.SuggestionTextDelegate
import app.search.ui.TrendPoiDelegate
import app.search4.PoiResultDelegate
import app.search4.SearchResultDelegate
import app.search4.SearchSectionDelegate
import app.search4.SearchSuggestionDelegate
import app.search6.SearchViewModel
import shortcut.ShortcutAddFavoriteItem
import shortcut.ShortcutFavoriteItem
import shortcut.ShortcutNormalItem
import app.data.repository.NavigationRepositories
import app.ui.binding.ProgressTabsListBinding
import ui.decoration.SectionBackgroundDecoration
import ui.decoration.SectionLineDecoration
import app.ui.util2.getVisibleRange
import app.ui.util2.setVisible
import app.ui.util2.hideKeyboard
import com.google.android.material.tabs.TabLayout
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.search.SearchInnerPoiItemEntity
import ir.obredex.domain.entity.search.SuggestedSearchType
import ir.weldazo.MainActivity

/**
 * Implements SearchActions so that each adapter delegate built with this reports its clicks to the
 * override methods below, and serves VisibleBoundsProvider from the hosting activity.
 */
class SearchFragment : BaseLayoutFragment(), SearchActions, VisibleBoundsProvider {


    /**
     * Each view model comes from the activity's ViewModelStore, so it is shared with other
     * fragments of that activity; activity!! throws if one is first read before the fragment is
     * attached.
     */
    private val bannerViewModel: DynamiteActionViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(DynamiteActionViewModel::class.java)
    }
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(SearchViewModel::class.java)
    }
    private val bundlesViewModel: BundlesViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(BundlesViewModel::class.java) }

    /**
     * Read only in onInlineIconClick, and only when the icon has a click action; reading it before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dynamicActionHandler: DynamicActionHandler

    /**
     * Assigned in setupRecyclerView and swapped for an adapter with no delegates in onDestroyView,
     * so it stays initialized between views.
     */
    private lateinit var searchAdapter: BindingListAdapter<ListItemType>
    /**
     * Delayed scroll-to-top posted by scheduleResultsUpdate; kept so submitResults and
     * onDestroyView can remove it from the list's queue.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Set when the non-placeholder content changed and the list was not being restored; it stays
     * set until the delayed runnable scrolls to the top or the view is destroyed, and
     * maybeAutoScroll does nothing while it is set.
     */
    private var awaitingResults = false
    /**
     * Last submitted list, compared with the next one while ignoring PlaceholderItem entries.
     */
    private var currentItems: List<ListItemType>? = null
    /**
     * Incremented on every submit and in onDestroyView; callbacks capture it and return early once
     * it has moved on.
     */
    private var requestGeneration: Int = 0
    /**
     * Generation whose diff has committed; onResume and onHiddenChanged pass it to
     * scheduleLayoutUpdate, which then runs only if no newer submit is still diffing.
     */
    private var visibleGeneration = 0
    /**
     * Replaced in onCreate with one built from the saved flags.
     */
    private var searchState = ListStateTracker()
    /**
     * At most one pre-draw listener is registered; the old one is removed before a new one is
     * added.
     */
    private var pendingLayoutRequest: OneShotPreDrawListener? = null
    /**
     * True while a smooth scroll started by maybeAutoScroll is running; cleared by a user drag, by
     * the scroll going idle, by the scroller's onStop when it ends at the top, or by
     * cancelPendingUpdates.
     */
    private var scrollPending = false
    /**
     * Kept on the fragment instance across onDestroyView, so a second onViewCreated counts as a
     * restore even when no Bundle is passed.
     */
    private var viewCreatedOnce: Boolean = false
    /**
     * True from view creation until the first non-empty list is submitted; a changed list that
     * arrives while it is true does not set awaitingResults.
     */
    private var restoredState: Boolean = false
    /**
     * While true, the first pre-draw pass that finds items calls onVisibilityChanged once with
     * whether the list is at the top.
     */
    private var initialSearch: Boolean = false

    /**
     * Non-null only between onViewCreated and onDestroyView; callbacks compare it by identity to
     * tell whether the view they were made for is still current.
     */
    private var binding: ProgressTabsListBinding? = null

    /**
     * Both flags are read back in onCreate to rebuild searchState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_BANNER_SHOWN, searchState.hasShownError)
        outState.putBoolean(KEY_DISMISSED_BANNER, searchState.isDismissed)
    }

    /**
     * A drag means the user took over, so the tracker is dismissed and any auto-scroll is
     * forgotten; on idle, a scroll started by maybeAutoScroll resets suppression, and in both idle
     * cases the visible rows are reported.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                searchState.dismiss()
                scrollPending = false
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (scrollPending) {
                    scrollPending = false
                    searchState.resetSuppressed()
                }
                applyRecyclerResults(recyclerView)
            }
        }
    }

    /**
     * bindTabs stores each tab's id string as its tag, so the cast holds for every tab it creates;
     * unselect and reselect are ignored.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            searchViewModel.onTabSelected(tab.tag as String)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }



    /**
     * A null Bundle or a missing key gives false through the == true comparison.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchState = ListStateTracker(
            hasShownError = savedInstanceState?.getBoolean(KEY_BANNER_SHOWN) == true,
            isDismissed = savedInstanceState?.getBoolean(KEY_DISMISSED_BANNER) == true
        )
    }

    /**
     * The binding must be assigned before setupRecyclerView and observeViewModels, because both go
     * through requireBinding. When the view comes back from the back stack with no Bundle,
     * viewCreatedOnce makes restoredState and initialSearch true.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoredState = savedInstanceState != null || viewCreatedOnce
        initialSearch = restoredState
        viewCreatedOnce = true
        binding = ProgressTabsListBinding.bind(view)
        setupRecyclerView()
        observeViewModels()
        searchViewModel.onScreenResumed()

    }

    /**
     * Throws IllegalStateException outside the view's lifetime, when binding is null.
     */
    private fun requireBinding(): ProgressTabsListBinding =
        checkNotNull(binding) { "Binding was not set for ${SearchFragment::class.java.simpleName}" }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop delivering once onDestroyView runs.
     */
    private fun observeViewModels() {
        searchViewModel.searchItemsLive.observe(viewLifecycleOwner, Observer(::onSearchItemsChanged))
        searchViewModel.loadingLive.observe(viewLifecycleOwner, Observer(::onLoadingChanged))
    }

    private fun onSearchItemsChanged(data: List<ListItemType>) = submitItems(data)

    private fun onLoadingChanged(isLoading: Boolean) {
        requireBinding().searchLoading.setVisible(isLoading)
    }

    /**
     * cancelPendingUpdates runs while binding is still set, so it can stop a running auto-scroll.
     * Bumping requestGeneration makes every callback already posted or registered return without
     * acting.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelPendingUpdates()
        pendingLayoutRequest?.removeListener()
        pendingLayoutRequest = null
        binding?.searchResultList?.apply {
            pendingRunnable?.let { removeCallbacks(it) }
            removeOnScrollListener(scrollListener)
            adapter = null
        }
        searchAdapter = BindingListAdapter(emptyList())
        pendingRunnable = null
        currentItems = null
        awaitingResults = false
        requestGeneration++
        binding = null
    }

    /**
     * On becoming visible again, the layout pass is rerun for the committed generation; it returns
     * at once if a newer list is still diffing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding?.let { scheduleLayoutUpdate(it, visibleGeneration) }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.let { scheduleLayoutUpdate(it, visibleGeneration) }
    }

    // Callbacks are dropped when the view was recreated or newer results were submitted meanwhile.
    private fun scheduleResultsUpdate(binding: ProgressTabsListBinding, generation: Int) {
        if (this.binding !== binding || generation != requestGeneration) {
            return
        }
        // The diff for this generation is on screen, so later onResume and onHiddenChanged calls
        // reuse it.
        visibleGeneration = generation
        scheduleLayoutUpdate(binding, generation)
        // Runs after the current frame, so the visible range reflects the newly applied rows.
        binding.searchResultList.post {
            if (this.binding === binding && generation == requestGeneration) {
                applyRecyclerResults(binding.searchResultList)
            }
        }
        // When content changed, the list is brought to position 0 SEARCHING_CYCLE_DURATION ms
        // (200) later; clearing awaitingResults there lets maybeAutoScroll act on later passes.
        if (awaitingResults) {
            val runnable = Runnable {
                if (this.binding === binding && generation == requestGeneration) {
                    awaitingResults = false
                    pendingRunnable = null
                    binding.searchResultList.smoothScrollToPosition(0)
                }
            }
            pendingRunnable = runnable
            binding.searchResultList.postDelayed(runnable, SEARCHING_CYCLE_DURATION.toLong())
        }
    }

    private fun submitItems(data: List<ListItemType>) {
        // The generation is taken before submitList; if another list is submitted before this diff
        // commits, the commit callback finds a different requestGeneration and does nothing.
        val binding = binding ?: return
        val generation = submitResults(data, binding)
        searchAdapter.submitList(data) {
            scheduleResultsUpdate(binding, generation)
        }
    }

    /**
     * Records the new list, updates the tracker and invalidates work scheduled for older lists,
     * returning the generation that the commit callback must match.
     */
    private fun submitResults(data: List<ListItemType>, binding: ProgressTabsListBinding): Int {
        val previous = currentItems
        // For example, previous [placeholder, A] and data [A, B] filter to [A] and [A, B], so
        // changed is true; with no previous list, null never equals a list, so changed is also
        // true.
        val changed = previous?.filterNot { it is PlaceholderItem } != data.filterNot { it is PlaceholderItem }
        currentItems = data
        val restored = restoredState
        // An empty list leaves restoredState set, so a restored screen keeps its position until
        // real results arrive.
        if (data.isNotEmpty()) {
            restoredState = false
        }
        // && binds tighter than ||, so this reads awaitingResults || (changed && !restored); once
        // set, it stays set until the delayed runnable or onDestroyView clears it.
        awaitingResults = awaitingResults || changed && !restored
        searchState.updateSuppression(
            prevItems = previous,
            items = data,
            isVisible = searchIsReady(),
            isRefresh = awaitingResults
        )
        // When the tracker is not suppressed after the update, a running auto-scroll is stopped
        // and suppression is reset.
        if (!searchState.isSuppressed) {
            cancelPendingUpdates()
        }

        val generation = requestGeneration + 1
        requestGeneration = generation
        // The pre-draw listener and delayed scroll belong to the previous generation, so they are
        // dropped here; the commit callback schedules new ones.
        pendingLayoutRequest?.removeListener()
        pendingLayoutRequest = null
        pendingRunnable?.let(binding.searchResultList::removeCallbacks)
        pendingRunnable = null
        return generation
    }

    /**
     * Work runs in a one-shot pre-draw listener, just before the next frame, when layout is final.
     * A hidden, unlaid or zero-height list ends the pass without rescheduling, and onResume or
     * onHiddenChanged start it again. If a layout is still pending, the listener re-registers for
     * the following frame.
     */
    private fun scheduleLayoutUpdate(binding: ProgressTabsListBinding, generation: Int) {
        if (this.binding !== binding || generation != requestGeneration) {
            return
        }
        pendingLayoutRequest?.removeListener()
        val list = binding.searchResultList
        pendingLayoutRequest = OneShotPreDrawListener.add(list) {
            pendingLayoutRequest = null
            if (this.binding === binding && generation == requestGeneration) {
                if (!list.isShown || !list.isLaidOut || list.height == 0) {
                    return@add
                }
                if (list.isLayoutRequested || list.isComputingLayout) {
                    scheduleLayoutUpdate(binding, generation)
                    return@add
                }
                // Consumed only once the adapter has rows, so an empty first frame does not use up
                // the initial check.
                if (initialSearch && searchAdapter.itemCount > 0) {
                    searchState.onVisibilityChanged(isListAtTop(list))
                    initialSearch = false
                }
                searchState.setItems(searchAdapter.currentList, searchIsReady())
                maybeAutoScroll(list)
            }
        }
    }

    /**
     * True only when position 0 is the first visible item and its decorated top sits exactly at
     * the top padding; a partly scrolled first row or a list with no attached children gives
     * false.
     */
    private fun isListAtTop(view: RecyclerView): Boolean {
        val manager = view.layoutManager as LinearLayoutManager
        val firstChild = manager.getChildAt(0) ?: return false
        return manager.findFirstVisibleItemPosition() == 0 && manager.getDecoratedTop(firstChild) == view.paddingTop
    }

    /**
     * Acts only when the tracker is suppressed, no delayed scroll is waiting, search is ready and
     * no auto-scroll is already running. A user drag dismisses the tracker; a list already at the
     * top only resets; with animations off it jumps straight to position 0.
     */
    private fun maybeAutoScroll(r: RecyclerView) {
        if (!searchState.isSuppressed || awaitingResults || !searchIsReady() || scrollPending) return
        if (r.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            searchState.dismiss()
            return
        }
        if (isListAtTop(r)) {
            searchState.resetSuppressed()
            return
        }
        val manager = r.layoutManager as LinearLayoutManager
        val animationsEnabled = areAnimationsEnabled()
        if (!animationsEnabled) {
            manager.scrollToPositionWithOffset(0, 0)
            searchState.resetSuppressed()
            return
        }
        // Snaps position 0 to the top edge and caps the deceleration and scrolling durations at
        // 180 and 120 ms.
        val smoothScroller = object : LinearSmoothScroller(r.context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            // Resets suppression only if this scroll ended at rest with the list at the top;
            // otherwise the scroll listener's idle handler clears scrollPending.
            override fun onStop() {
                super.onStop()
                if (scrollPending && r.scrollState == RecyclerView.SCROLL_STATE_IDLE && isListAtTop(r)) {
                    scrollPending = false
                    searchState.resetSuppressed()
                }
            }

            override fun calculateTimeForDeceleration(dx: Int): Int {
                return super.calculateTimeForDeceleration(dx).coerceAtMost(180)
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                return super.calculateTimeForScrolling(dx).coerceAtMost(120)
            }
        }
        // Set before the scroll starts, so that the idle event it ends with is recognised as this
        // fragment's own scroll.
        scrollPending = true
        smoothScroller.targetPosition = 0
        manager.startSmoothScroll(smoothScroller)
    }

    /**
     * A null value counts as not ready.
     */
    private fun searchIsReady(): Boolean = searchViewModel.searchReadyLive.value == true

    /**
     * stopScroll is called only when the running scroll was started by maybeAutoScroll, so a user
     * fling is not cut off.
     */
    private fun cancelPendingUpdates() {
        searchState.resetSuppressed()
        val cancelled = scrollPending
        scrollPending = false
        if (cancelled) {
            binding?.searchResultList?.stopScroll()
        }
    }

    /**
     * From API 26 the system's animator setting is read directly; before that a duration scale of
     * 0 counts as disabled, and a missing setting defaults to 1.
     */
    private fun areAnimationsEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ValueAnimator.areAnimatorsEnabled()
        }
        return Settings.Global.getFloat(
            requireContext().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        ) > 0f
    }

    /**
     * Rows in the layout manager's visible range are passed to both view-model calls as the same
     * list.
     */
    private fun applyRecyclerResults(view: RecyclerView) {
        val manager = view.layoutManager as LinearLayoutManager
        val visibleItems = searchAdapter.getSublist(manager.getVisibleRange())
        searchViewModel.onSearchItemsShown(visibleItems)
        searchViewModel.onSearchItemsUpdated(visibleItems)
    }

    /**
     * The shortcut callbacks below all tag their view-model calls with SearchBundleSource; adding
     * a favorite also sets the routing mode before opening the saved-place flow.
     */
    private fun openBundleFromShortcut(shortcut: ShortcutNormalItem) {
        bundlesViewModel.openBundleShortcut(shortcut, visibleBounds, BundleSource.SearchBundleSource)
    }

    private fun onFavoriteShortcut(shortcut: ShortcutFavoriteItem) {
        bundlesViewModel.onFavoriteClicked(shortcut, BundleSource.SearchBundleSource)
    }

    private fun onAddFavoriteShortcut(shortcut: ShortcutAddFavoriteItem) {
        bundlesViewModel.setRoutingMode(shortcut.kind, BundleSource.SearchBundleSource)
        savedPlacesActionCreator.onAddSavedPlaceClicked(shortcut.kind)
    }

    private fun onViewAllFavoritesClick() {
        bundlesViewModel.openAsk(BundleSource.SearchBundleSource)
    }

    private fun onLevelsExpansionClick() {
        bundlesViewModel.searchHere(BundleSource.SearchBundleSource)
    }

    /**
     * Delegates built with this send clicks to the SearchActions overrides in this class, the
     * history delegates call searchViewModel directly, and BundleShortcutsDelegate and
     * SearchGridItemDelegate get function references.
     */
    private fun createAdapter() = BindingListAdapter(
        listOf(
            SearchAlertAdapterDelegate(this),
            ShowAllDelegate(this),
            SearchCategoryAdapterDelegate(this),
            SearchAlertAdapterDelegate2(this),
            ActionButtonDelegate(this),
            PoiBundleDelegate(this),
            ListFooterDelegate(this),
            SearchGroupDelegate(this),
            SearchSpacerDelegate(),
            SearchMoreDelegate(this),
            SearchGeomDelegate(this),
            SearchSavedPlaceDelegate(this),
            SpacerDelegate(this),
            SearchPoiDelegate(this),
            BundleShortcutsDelegate(
                onBundleClicked = ::openBundleFromShortcut,
                onFavoriteClicked = ::onFavoriteShortcut,
                onAddFavoriteClicked = ::onAddFavoriteShortcut,
                onMoreClicked = ::onViewAllFavoritesClick,
                onAskClicked = ::onLevelsExpansionClick
            ),
            SearchQuickAccessListAdapterDelegate(this),
            SearchSuggestionAdapterDelegate(this),
            SearchHistoryAdapterDelegate(this),
            SearchResultDelegate(this),
            SearchSectionDelegate(this),
            SearchSuggestionDelegate(this),
            SearchGridItemDelegate(::onBundleClick),
            SearchAdvertBadgeDelegate(this),
            SearchAdvertAdapterDelegate(this),
            PoiResultDelegate(this),
            HistoryPoiDelegate(searchViewModel),
            HistoryExplorableDelegate(searchViewModel),
            HistoryBundleDelegate(searchViewModel, this),
            HistoryGeometryDelegate(searchViewModel),
            TitleItemDelegate(),
            HistoryLabelDelegate(searchViewModel),
            HistoryPointDelegate(searchViewModel),
            HistoryActionDelegate(searchViewModel),
            HistoryFooterDelegate(),
            SuggestionTextDelegate(this),
            QueryDelegate(this),
            TrendPoiDelegate(this),
            HeaderDelegate(),
            SearchQaAdapter(this),
            SearchAdapter(this),
            SearchProductAdapterDelegate(this)

        )
    )

    private fun setupRecyclerView() {
        searchAdapter = createAdapter()
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items, so
        // a restored list is not scrolled while empty.
        searchAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val binding = requireBinding()
        binding.searchResultList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            this.adapter = searchAdapter
            addOnScrollListener(scrollListener)

            addItemDecoration(SectionBackgroundDecoration(requireContext(), R.color.search_section_background, 8f))
            addItemDecoration(SectionLineDecoration(requireContext()))
        }
        binding.searchTabs.addOnTabSelectedListener(tabSelectedListener)
        // bindTabs rebuilds the tab strip on every header state for as long as the view exists.
        searchViewModel.searchHeaderLive.observe(viewLifecycleOwner, ::bindTabs)
    }

    /**
     * The tab strip shows only for two or more tabs, so one tab or none hides it and its
     * separator. The listener is detached during the rebuild so that addTab and selectTab do not
     * echo the restored selection back to the view model as a user choice.
     */
    private fun bindTabs(state: TabState) = with(state) {
        requireBinding().searchTabs.setVisible(tabs?.isNotEmpty() == true && tabs.size > 1)
        requireBinding().tabSeparator.setVisible(requireBinding().searchTabs.visibility == View.VISIBLE)
        requireBinding().searchTabs.removeOnTabSelectedListener(tabSelectedListener)
        requireBinding().searchTabs.removeAllTabs()
        tabs?.forEach { (id, title) ->
            val tab = requireBinding().searchTabs.newTab()
                .setText(title)
                .setTag(id)

            requireBinding().searchTabs.addTab(tab)
            if (tab.tag == selectedTab) {
                requireBinding().searchTabs.selectTab(tab)
            }
        }
        requireBinding().searchTabs.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun onClearSearch() {
        searchViewModel.onClearHistory()
    }

    override fun onHistoryItemClick(searchItem: TrendPoiItem) {
        searchViewModel.onPoiSelected(searchItem.token, searchItem.text, searchItem.centerLatLong)
    }

    /**
     * poiId is null unless the item is a SearchPoiExactItem; the icon's action runs only when it
     * has one.
     */
    override fun onInlineIconClick(inlineIcon: InlineIcon, item: ViewTypedItem) {
        val poiId = (item as? SearchPoiExactItem)?.poiPreview?.id
        analyticsManager.logSuggestionTapped(inlineIcon.id, "search-exact", poiId)
        inlineIcon.clickAction?.let {
            dynamicActionHandler.handle(requireActivity(), it)
        }
    }

    override fun onAlertClick(searchAlertItem: SearchAlertItem) {
        searchViewModel.onSearchAlertClick(searchAlertItem)
    }

    override fun onRetry() {
        searchViewModel.refreshSearch()
    }

    /**
     * The passage entity is converted to a geometry item so it takes the geometry click path.
     */
    override fun onCategoryClick(item: SearchPassageExactItem) {
        searchViewModel.onGeomItemClick(SearchGeomItem(item.getSearchPassageExactEntity().toSearchGeomEntity()))
    }

    override fun onAlertDismiss(searchAlertItem: SearchAlertItem) {
        searchViewModel.onSearchAlertDismissed(searchAlertItem)
    }

    override fun onInnerPoiClick(searchInnerPoiItemEntity: SearchInnerPoiItemEntity) {
        searchViewModel.onInnerPoiClick(searchInnerPoiItemEntity)
    }

    override fun onSuggestionClick(searchItem: SearchSubmitQueryViewItem) {
        searchViewModel.submitSearch(searchItem.query)
    }

    override fun onRecentClick(item: PlaceholderItem) {
        searchViewModel.onSearchItemClick(item)
    }

    /**
     * The keyboard is hidden first and the click reaches the view model 100 ms later through a
     * Handler on the calling thread's looper.
     */
    override fun onItemClick(searchItem: ViewTypedItem) {
        requireView().hideKeyboard()
        Handler().postDelayed(
            { searchViewModel.onSearchItemClick(searchItem) },
            100
        )
    }

    override fun onScrollEnd() {
        savedPlacesActionCreator.onFavoritePlaceOpen()
    }

    override fun onSuggestedTypeClick(
        id: String,
        suggestion: SuggestedSearchType
    ) {
        searchViewModel.onSuggestionClick(id, suggestion)
    }

    /**
     * City and bundle header clicks are converted into explorable and bundle items so they reuse
     * those view-model paths.
     */
    override fun onCityClick(item: SearchCityExactItem) {
        searchViewModel.onExplorableItemClick(SearchExplorableItem(item.toExplorableEntity()))
    }

    override fun getLayoutId(): Int = R.layout.progress_tabs_list

    override fun onHeaderClick(item: SearchBundleExactItem) {
        searchViewModel.onBundleItemClick(SearchPoiBundleItem(item.searchBundleExactEntity.toSearchBundleEntity()))
    }

    /**
     * Requires the host activity to be MainActivity; any other host makes this cast throw.
     */
    override val visibleBounds: LatLngBounds
        get() = (requireActivity() as MainActivity).getBounds()

    override fun onPoiClick(item: SearchProductItem, poi: PoiEntity.Preview) {
        searchViewModel.onProductItemPoiClick(item, poi)
    }

    override fun onQuickAccessClick(quickAccessItem: SearchQuickAccessItem) {
        requireView().hideKeyboard()
        Handler().postDelayed(
            { searchViewModel.onQuickAccessItemClick(quickAccessItem) },
            100
        )
    }

    override fun onTrendClick(searchItem: TrendItem) {
        searchViewModel.submitSearchFromHistory(searchItem.text)
    }

    /**
     * Dismissal goes through the activity's back handling.
     */
    override fun onDismiss() {
        requireActivity().onBackPressed()
    }

    override fun onLinkClick(item: SearchPoiExactItem) {
        searchViewModel.onExactPoiItemClick(item)
    }

    override fun onRefresh() {
        searchViewModel.refreshSearch()
    }

    override fun onBundleClick(bundleItem: SearchBundleItem) {
        bundlesViewModel.onBundleItemClicked(bundleItem)
    }

    override fun onSearchItemClick(searchItem: SuggestionTextItem) {
        searchViewModel.submitSuggestionText(searchItem.text)
    }

    /**
     * Both the view model's banner callback and the banner action run, the latter with the
     * query-banner type and the current search session id.
     */
    override fun onEntityAction(
        searchId: String,
        actionItem: DynamiteActionItem,
        item: SearchAdvertBannerItem
    ) {
        searchViewModel.onBannerClick(item)
        bannerViewModel.handleAction(actionItem, SearchBannerType.QueryBanner.value, searchViewModel.searchSessionId)
    }

    override fun onPoiPreviewClick(
        item: SearchQaItem,
        poi: PoiEntity.Preview
    ) {
        searchViewModel.onQuestionItemPoiClick(item, poi)
    }

    /**
     * Same two-step dispatch as onEntityAction, with the literal "search-exact" type passed for
     * exact-result actions.
     */
    override fun onItemAction(
        searchId: String,
        actionItem: DynamiteActionItem,
        item: ViewTypedItem
    ) {
        searchViewModel.onDynamiteActionClick(searchId, actionItem.entity, item)
        bannerViewModel.handleAction(actionItem, "search-exact", searchViewModel.searchSessionId)
    }

    companion object {
        /**
         * Delay in ms before the post-update scroll to position 0.
         */
        private const val SEARCHING_CYCLE_DURATION = 200
        private const val KEY_BANNER_SHOWN = "search_bundle_seen"
        private const val KEY_DISMISSED_BANNER = "search_user_dragged"
    }

    /**
     * Read in onAddFavoriteShortcut, onScrollEnd and onInlineIconClick; each throws
     * UninitializedPropertyAccessException if reached before its field is assigned.
     */
    lateinit var savedPlacesActionCreator: SavedPlacesViewModel
    lateinit var analyticsManager: NavigationRepositories

}
