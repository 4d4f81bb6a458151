/*
 * Shows search results in a RecyclerView built from a delegate adapter, forwards item taps and
 * sheet events to view models, and scrolls the list back to the top after results change. Items
 * flow from searchItemsLiveData through submitSearchItems and updateSearchItems, which bumps
 * requestId and updates the pending flags, then into submitList. Its commit callback reaches
 * scheduleResultsRefresh, which queues a pre-draw visibility check, a posted visible-item report
 * and, if results changed, a delayed jump to position 0. Every queued callback captures the
 * binding and request id and returns early if either has since changed. onDestroyView bumps
 * requestId and clears binding, so work posted against a destroyed view does nothing.
 */
package app.search.actions

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import app.R
import app.action.DelegateListAdapter
import app.action.DynamicActionHandler
import app.actionitem.ActionItem
import app.actionitem.ActionViewModel
import app.actionitem.TrackableActionItem
import app.data.repository.NavigationRepositories
import app.binding.SearchBinding
import app.events.AnalyticsEvents
import app.events.AnalyticsSource
import app.ui.util2.setVisible
import app.extensions.visibleItemRange
import app.history.model.HistoryPoiItem
import app.history.model.HistorySavedPlaceItem
import app.history.model.HistorySearchItem
import app.module.BoundsProvider
import app.history.view.ExplorableViewItemDelegate
import app.history3.HistoryBundleDelegate
import app.history.view.HistoryClearDelegate
import app.history3.HistoryExplorableDelegate
import app.history3.HistoryGeometryDelegate
import app.history.view.HistoryHeaderDelegate
import app.history3.HistoryPoiDelegate
import app.history.view.HistorySavedPlaceDelegate
import app.history.view.HistorySpacerDelegate
import app.history.viewmodel.BundleViewModel
import app.inline.InlineIcon
import app.poi.PoiViewModel
import app.savedplaces.SavedPlacesActionCreator
import app.search.alert.AlertDelegate
import app.search.decoration.ItemDividerDecoration
import app.search.decoration.ItemSpacingDecoration
import app.search.innerpoi.SearchInnerPoiDelegate
import app.search.items.BundleItem
import app.search.items.EntryItem
import app.search.items.FooterItem
import app.search.items.HeaderItem
import app.search.items.LinkItem
import app.search.items.NoticeItem
import app.search.items.PlaceholderItem
import app.search.items.PoiItem
import app.search.items.PoiPreviewItem
import app.search.items.QuickAccessItem
import app.search.items.SearchAlertItem
import app.search.items.SearchGeometryItem
import app.search.items.SearchItem
import app.search.items.SearchPoiItem
import app.search.items.SectionItem
import app.search.items.SuggestionItem
import app.search.items.TagItem
import app.search.items.WidgetItem
import app.search.poi.SearchPoiDelegate
import app.search.tag.EntryDelegate
import app.search.tag.TagDelegate
import app.search.ui.ActionDelegate
import app.search.ui.AutoCorrectDelegate
import app.search.ui.GeomDelegate
import app.search.ui.HistoryDelegate
import app.search.ui.LatLngDelegate
import app.search.ui.NestedGridDelegate
import app.search.ui.QuickAccessDelegate
import app.search.ui.SavedPlaceDelegate
import app.search.ui.SearchActionDelegate
import app.search.ui.SearchBundleDelegate
import app.search.ui.SearchEntryDelegate
import app.search.ui.SearchHeaderDelegate
import app.search.ui.SearchHistoryDelegate
import app.search.ui.SearchLinkDelegate
import app.search.ui.SearchProductDelegate
import app.search.ui.SearchResultDelegate
import app.search.ui.SearchSpacerDelegate
import app.search.ui.SearchSuggestionDelegate
import app.search.ui.SectionHeaderDelegate
import app.search.ui.ShortcutsDelegate
import app.search.ui.SuggestedSearchDelegate
import app.search.ui.SuggestedTermDelegate
import app.search.ui.SuggestionChipDelegate
import app.search.ui.SuggestionRowDelegate
import app.search.viewmodel.SearchViewModel
import app.search.widget.ActionCarouselDelegate
import app.search.widget.AutoCompleteDelegate
import app.search.widget.LinkDelegate
import app.search.widget.ShortcutListDelegate
import app.search.widget.WidgetDelegate
import app.store.ConnectivityStateStore
import app.history2.BaseFragment
import app.ui.util2.hideKeyboard
import app.viewmodel.SharedViewModel
import app.viewmodel.StateViewModel
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.search.SearchInnerPoiItemEntity
import ir.obredex.domain.entity.search.SuggestedSearchType
import ir.weldazo.MainActivity

/**
 * Implements SearchActionHandler by forwarding each callback to a view model and is passed as
 * `this` to most adapter delegates; BoundsProvider is met by getVisibleBounds.
 */
class SearchFragment : BaseFragment(),
    SearchActionHandler, BoundsProvider {

    /**
     * These view models are resolved lazily from the activity scope, so state is shared with other
     * users of the same activity; `activity!!` throws if first read while the fragment is
     * detached.
     */
    private val bundleViewModel: BundleViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(BundleViewModel::class.java)
    }

    private val actionViewModel: ActionViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(ActionViewModel::class.java)
    }

    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(SearchViewModel::class.java)
    }

    private val stateViewModel: StateViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(StateViewModel::class.java)
    }

    /**
     * Unlike the others, this one is scoped to the fragment itself, so its state is tied to this
     * fragment's lifetime.
     */
    private val poiViewModel: PoiViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PoiViewModel::class.java)
    }

    private val navigationViewModel: SharedViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(SharedViewModel::class.java)
    }

    /**
     * Assigned in setupRecyclerView and swapped for an empty adapter in onDestroyView; reading it
     * before the first view creation throws.
     */
    private lateinit var searchAdapter: DelegateListAdapter<ListItem>
    /**
     * The runnable posted by scheduleDelayedRefresh, kept so it can be removed when newer items
     * arrive or the view is destroyed.
     */
    private var pendingRefresh: Runnable? = null
    /**
     * Set when a submission changes the non-placeholder items outside a first load; it is OR-ed
     * in, so it stays true until finishDelayedRefresh clears it. While true,
     * maybeSmoothScrollToTop does nothing.
     */
    private var resultsPending: Boolean = false
    /**
     * The previous submission, compared with the next one in updateSearchItems; null after
     * onDestroyView, which makes the next submission count as changed.
     */
    private var currentItems: List<ListItem>? = null
    /**
     * Incremented on each submission and in onDestroyView; posted callbacks compare their captured
     * copy with it to drop stale work.
     */
    private var requestId: Int = 0
    /**
     * The id of the last submission whose diff was committed. onResume and onHiddenChanged reuse
     * it, so their check passes the guard only if no newer submission has started since.
     */
    private var visibleRequestId: Int = 0
    private var pendingVisibilityCheck: OneShotPreDrawListener? = null
    /**
     * Replaced in onCreate with flags restored from the saved state.
     */
    private var suggestionListState: SuggestionListState = SuggestionListState()
    /**
     * True from the start of a programmatic smooth scroll until it ends, the user drags, or
     * cancelPendingRefresh runs.
     */
    private var scrollPending: Boolean = false
    /**
     * Lives on the fragment instance, not the view, so a second onViewCreated on the same instance
     * sees it true.
     */
    private var viewCreated: Boolean = false
    /**
     * True when the view was recreated. It suppresses resultsPending for the first changed
     * submission and clears only once a non-empty list arrives, so empty submissions keep it set.
     */
    private var firstLoad: Boolean = false
    /**
     * Copied from firstLoad and consumed by the first visibility check that finds adapter items.
     */
    private var needsInitialScroll: Boolean = false

    private var binding: SearchBinding? = null

    /**
     * A user drag hides the suggestion state and abandons any programmatic scroll. When scrolling
     * settles, a programmatic scroll still marked pending is cleared whether or not it reached the
     * top, and the visible items are reported.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                suggestionListState.hide()
                scrollPending = false
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (scrollPending) {
                    scrollPending = false
                    suggestionListState.clearPending()
                }
                reportVisibleItems(recyclerView)
            }
        }
    }

    /**
     * Tags are the map keys set in observeTabs, so the cast holds for tabs built there; selecting
     * a tab with another tag type throws.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val tabId = tab.tag as String
            searchViewModel.setTabState(tabId)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    /**
     * These are never assigned here and must be set before the callbacks that use them run;
     * earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var savedPlacesActionCreator: SavedPlacesActionCreator
    lateinit var analyticsManager: NavigationRepositories
    lateinit var connectivityStateStore: ConnectivityStateStore
    lateinit var dynamicActionHandler: DynamicActionHandler

    override fun getLayoutId(): Int = R.layout.fragment_search

    /**
     * Throws between onDestroyView and the next onViewCreated, when binding is null.
     */
    private fun getBinding(): SearchBinding {
        return binding ?: throw IllegalStateException(
            "Binding was not set for " + SearchFragment::class.java.simpleName
        )
    }

    /**
     * True only when position 0 has a laid-out view, is the first visible item, and its decorated
     * top equals the top padding. An item 0 scrolled partway up fails the last test, and an empty
     * list or one with item 0 off screen returns false at once.
     */
    private fun isListAtTop(view: RecyclerView): Boolean {
        val local1 = view.layoutManager as LinearLayoutManager
        val local2 = local1.findViewByPosition(0) ?: return false
        return local1.findFirstVisibleItemPosition() == 0 && local1.getDecoratedTop(local2) == view.paddingTop
    }

    /**
     * Called from the submitList commit callback, after the diff is applied. It records this id as
     * the visible one, then queues a pre-draw check, a posted visible-item report and the delayed
     * refresh, which runs only if resultsPending is set.
     */
    private fun scheduleResultsRefresh(binding: SearchBinding, requestId: Int) {
        if (this@SearchFragment.binding !== binding || requestId != this@SearchFragment.requestId) {
            return
        }
        visibleRequestId = requestId
        scheduleVisibleResultsCheck(binding, requestId)
        binding.searchResultList.post {
            refreshSearchResultsList(binding, requestId)
        }
        scheduleDelayedRefresh(binding, requestId)
    }

    /**
     * Posted from scheduleResultsRefresh so the report reads the visible range after the new items
     * are laid out.
     */
    private fun refreshSearchResultsList(binding: SearchBinding, requestId: Int) {
        if (this@SearchFragment.binding !== binding || requestId != this@SearchFragment.requestId) {
            return
        }
        reportVisibleItems(binding.searchResultList)
    }

    private fun dispatchQuickAccessClick(item: QuickAccessItem) {
        searchViewModel.onQuickAccessItemTap(item)
    }

    private fun dispatchSearchItemClick(item: SearchItem) {
        searchViewModel.onSearchItemTap(item)
    }

    /**
     * Placeholders are stripped from both lists before comparing. Old [A, Placeholder] against new
     * [A] counts as the same list, so resultsPending is left as it was. Old [A] against new [B]
     * with firstLoad false sets resultsPending; with firstLoad true it does not. With old null,
     * sameItems stays false, so the first submission on a fresh fragment also sets resultsPending.
     * The returned id is used by every callback for this submission.
     */
    private fun updateSearchItems(items: List<ListItem>, binding: SearchBinding): Int {
        val old = currentItems
        var sameItems = false
        if (old != null) {
            // Placeholders are ignored when deciding whether the results changed
            val oldTitles = old.filter { it !is PlaceholderItem }
            val newTitles = items.filter { it !is PlaceholderItem }
            sameItems = oldTitles == newTitles
        }
        currentItems = items
        val wasFirstLoad = firstLoad
        if (items.isNotEmpty()) {
            firstLoad = false
        }
        resultsPending = resultsPending || (!sameItems && !wasFirstLoad)
        val hasMoreItems = searchViewModel.hasMoreItems
        suggestionListState.updateState(old, items, hasMoreItems, resultsPending)
        // When the state no longer has a pending scroll, any scroll still in flight is stopped as
        // well.
        if (!suggestionListState.pending) {
            cancelPendingRefresh()
        }
        val id = ++requestId
        // Drops the previous submission's pre-draw listener and delayed refresh, so only callbacks
        // for the newest id remain queued.
        pendingVisibilityCheck?.removeListener()
        pendingVisibilityCheck = null
        pendingRefresh?.let { binding.searchResultList.removeCallbacks(it) }
        pendingRefresh = null
        return id
    }

    /**
     * Runs only while the state is pending, no results are pending, the view model reports more
     * items, and no programmatic scroll is underway. If the user is dragging, the state is hidden
     * instead. If the list is already at the top, the pending flag is just cleared. With
     * animations off, it jumps without animating.
     */
    private fun maybeSmoothScrollToTop(list: RecyclerView) {
        if (!suggestionListState.pending || resultsPending || !searchViewModel.hasMoreItems || scrollPending) {
            return
        }
        if (list.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            suggestionListState.hide()
            return
        }
        if (isListAtTop(list)) {
            suggestionListState.clearPending()
            return
        }
        val layoutManager = list.layoutManager as LinearLayoutManager
        if (!areAnimationsEnabled()) {
            layoutManager.scrollToPositionWithOffset(0, 0)
            suggestionListState.clearPending()
            return
        }
        val scroller = object : LinearSmoothScroller(list.context) {
            // Aligns item 0's top with the list's top rather than the nearest edge.
            override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_START

            // Clears the pending state only if the scroll ended idle at the top; otherwise the
            // scroll listener's idle branch clears scrollPending.
            override fun onStop() {
                super.onStop()
                if (scrollPending && list.scrollState == RecyclerView.SCROLL_STATE_IDLE && isListAtTop(list)) {
                    scrollPending = false
                    suggestionListState.clearPending()
                }
            }

            // Raises the computed time for dx pixels to at least 180 ms, and deceleration below to
            // at least 120 ms, so short distances still animate visibly.
            override fun calculateTimeForScrolling(dx: Int): Int = super.calculateTimeForScrolling(dx).coerceAtLeast(180)

            override fun calculateTimeForDeceleration(dx: Int): Int = super.calculateTimeForDeceleration(dx).coerceAtLeast(120)
        }
        // Set before the scroll starts, so the idle and drag callbacks it triggers see it.
        scrollPending = true
        scroller.targetPosition = 0
        layoutManager.startSmoothScroll(scroller)
    }

    /**
     * Does nothing unless resultsPending is set. Otherwise, 200 ms later finishDelayedRefresh
     * clears resultsPending and jumps to position 0, provided no newer submission or view
     * destruction has changed the id or binding.
     */
    private fun scheduleDelayedRefresh(binding: SearchBinding, requestId: Int) {
        if (!resultsPending) return
        val refresh = Runnable { finishDelayedRefresh(binding, requestId) }
        pendingRefresh = refresh
        binding.searchResultList.postDelayed(refresh, REFRESH_DELAY_MS)
    }

    private fun finishDelayedRefresh(binding: SearchBinding, requestId: Int) {
        if (this@SearchFragment.binding !== binding || requestId != this@SearchFragment.requestId) {
            return
        }
        resultsPending = false
        pendingRefresh = null
        binding.searchResultList.scrollToPosition(0)
    }

    /**
     * Removes any outstanding listener first, so at most one pre-draw check is pending.
     */
    private fun scheduleVisibleResultsCheck(binding: SearchBinding, requestId: Int) {
        if (this@SearchFragment.binding !== binding || requestId != this@SearchFragment.requestId) {
            return
        }
        pendingVisibilityCheck?.removeListener()
        // Runs on the next pre-draw, once the list has been laid out
        pendingVisibilityCheck = OneShotPreDrawListener.add(binding.searchResultList) {
            checkResultsVisible(binding, requestId)
        }
    }

    /**
     * Returns without rescheduling if the list is hidden, detached or has zero height; the check
     * then runs again only from onResume or onHiddenChanged. A pending or running layout retries
     * on the next pre-draw instead.
     */
    private fun checkResultsVisible(binding: SearchBinding, requestId: Int) {
        pendingVisibilityCheck = null
        if (this@SearchFragment.binding !== binding || requestId != this@SearchFragment.requestId) {
            return
        }
        val list = binding.searchResultList
        if (!list.isShown || !ViewCompat.isAttachedToWindow(list) || list.height == 0) {
            return
        }
        if (list.isLayoutRequested || list.isComputingLayout) {
            scheduleVisibleResultsCheck(binding, requestId)
            return
        }
        // On a recreated view, this records once whether the list opened at its top, after the
        // adapter has items.
        if (needsInitialScroll && searchAdapter.itemCount > 0) {
            suggestionListState.setVisibleAtTop(isListAtTop(list))
            needsInitialScroll = false
        }
        // Feeds the adapter's committed list, not currentItems, into the state before deciding
        // whether to scroll.
        val visibleItems = searchAdapter.currentList
        val hasMoreItems = searchViewModel.hasMoreItems
        suggestionListState.updateItems(visibleItems, hasMoreItems)
        maybeSmoothScrollToTop(list)
    }

    /**
     * The `!!` on each emission throws if either LiveData posts null.
     */
    private fun observeViewModels() = with(searchViewModel) {
        searchItemsLiveData.observe(viewLifecycleOwner, Observer { observeSearchItems(it!!) })
        loadingLiveData.observe(viewLifecycleOwner, Observer { observeLoading(it!!) })
    }

    private fun observeSearchItems(items: List<ListItem>) {
        submitSearchItems(items)
    }

    private fun observeLoading(isLoading: Boolean) {
        getBinding().searchLoading.setVisible(isLoading)
    }

    /**
     * PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items, so a
     * recreated list restores it once results arrive rather than on an empty list.
     */
    private fun setupRecyclerView() {
        searchAdapter = createSearchAdapter()
        searchAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val binding = getBinding()
        binding.searchResultList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            adapter = searchAdapter
            addOnScrollListener(scrollListener)
            addItemDecoration(
                ItemDividerDecoration(requireContext(), R.color.divider, 8.0f)
            )
            addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
        // Registered here and removed and re-added around each tab rebuild in observeTabs.
        binding.searchTabs.addOnTabSelectedListener(tabListener)
        searchViewModel.tabs.observe(viewLifecycleOwner, Observer { observeTabs(it) })
    }

    /**
     * The tab strip and its separator show only when there are at least two tabs. The listener is
     * detached while tabs are rebuilt, so the automatic selection of the first added tab and the
     * explicit selectTab do not call setTabState again.
     */
    private fun observeTabs(state: TabState) {
        val tabs = state.tabs
        val selected = state.selectedTab
        getBinding().searchTabs.setVisible(tabs != null && tabs.isNotEmpty() && tabs.size > 1)
        getBinding().tabSeparator.setVisible(getBinding().searchTabs.visibility == View.VISIBLE)
        getBinding().searchTabs.removeOnTabSelectedListener(tabListener)
        getBinding().searchTabs.removeAllTabs()
        if (tabs != null) {
            for (entry in tabs.entries) {
                val tab = getBinding().searchTabs.newTab().setText(entry.value).setTag(entry.key)
                getBinding().searchTabs.addTab(tab)
                if (tab.tag == selected) {
                    getBinding().searchTabs.selectTab(tab)
                }
            }
        }
        getBinding().searchTabs.addOnTabSelectedListener(tabListener)
    }

    /**
     * Clears the state's pending flag and, only if a programmatic scroll was running, stops it so
     * the smooth scroller does not finish.
     */
    private fun cancelPendingRefresh() {
        suggestionListState.clearPending()
        val wasPending = scrollPending
        scrollPending = false
        if (wasPending) {
            binding?.searchResultList?.stopScroll()
        }
    }

    /**
     * Items that arrive with no view are dropped. The id is taken before submitList, so the commit
     * callback carries this submission's id.
     */
    private fun submitSearchItems(items: List<ListItem>) {
        val binding = this@SearchFragment.binding ?: return
        val id = updateSearchItems(items, binding)
        searchAdapter.submitList(items) {
            onItemsSubmitted(binding, id)
        }
    }

    private fun onItemsSubmitted(binding: SearchBinding, requestId: Int) {
        scheduleResultsRefresh(binding, requestId)
    }

    /**
     * API 26 and up asks ValueAnimator directly. Older versions read the animator duration scale,
     * defaulting to 1.0 when unset, and treat 0 as disabled.
     */
    private fun areAnimationsEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ValueAnimator.areAnimatorsEnabled()
        }
        return Settings.Global.getFloat(
            requireContext().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1.0f
        ) > 0.0f
    }

    /**
     * Maps the layout manager's visible range to adapter items and sends them to the view model
     * twice: once as visibility and once for logging.
     */
    private fun reportVisibleItems(view: RecyclerView) {
        val manager = view.layoutManager as LinearLayoutManager
        val items = searchAdapter.itemsInRange(manager.visibleItemRange())
        searchViewModel.onItemsVisible(items)
        searchViewModel.logItemsVisible(items)
    }

    /**
     * Logs only for a TrackableActionItem on a geometry or POI item; other item types return
     * without logging. Connectivity, location state, item position and the current searchId are
     * sent with it.
     */
    private fun logSearchAnalytics(source: String, actionItem: ActionItem, item: SearchItem) {
        if (actionItem !is TrackableActionItem) return
        val id: String?
        val title: String?
        val category: String?
        when (item) {
            is SearchGeometryItem -> {
                id = item.id
                title = item.title
                category = item.category
            }
            is SearchPoiItem -> {
                id = item.id
                title = item.title
                category = item.category
            }
            else -> return
        }
        analyticsManager.logPlaceAt(
            source,
            connectivityStateStore.isConnected(),
            connectivityStateStore.locationState.isLocationEnabled,
            id,
            title,
            category,
            item.position,
            searchViewModel.searchId
        )
    }

    /**
     * Each delegate gets either this fragment as its action handler or searchViewModel directly.
     * The shortcuts delegate instead takes five lambdas, routed to the handle methods below, which
     * all report to bundleViewModel with the DEFAULT origin.
     */
    private fun createSearchAdapter(): DelegateListAdapter<ListItem> {
        return DelegateListAdapter(
            listOf(
                SearchActionDelegate(this),
                SearchHistoryDelegate(this),
                QuickAccessDelegate(this),
                SearchResultDelegate(this),
                AutoCorrectDelegate(this),
                SearchSuggestionDelegate(this),
                SearchProductDelegate(this),
                LatLngDelegate(this),
                ActionDelegate(this),
                GeomDelegate(this),
                SavedPlaceDelegate(this),
                NestedGridDelegate(this),
                HistoryDelegate(this),
                SectionHeaderDelegate(),
                SuggestedTermDelegate(this),
                ShortcutsDelegate(
                    { handleSearchInput(it) },
                    { handleSearchUpdate(it) },
                    { handleSavedPlaceEvent(it) },
                    { handleClearRequested() },
                    { handleRefreshRequested() }
                ),
                SuggestionChipDelegate(this),
                SuggestionRowDelegate(this),
                SuggestedSearchDelegate(this),
                AlertDelegate(this),
                AutoCompleteDelegate(this),
                ActionCarouselDelegate(this),
                WidgetDelegate(this),
                LinkDelegate(this),
                TagDelegate(this),
                EntryDelegate(this),
                ShortcutListDelegate(this),
                HistoryPoiDelegate(searchViewModel),
                HistoryExplorableDelegate(searchViewModel),
                HistoryBundleDelegate(searchViewModel, this),
                HistoryGeometryDelegate(searchViewModel),
                HistoryHeaderDelegate(),
                HistorySpacerDelegate(),
                HistoryClearDelegate(searchViewModel),
                ExplorableViewItemDelegate(searchViewModel),
                HistorySavedPlaceDelegate(searchViewModel),
                SearchEntryDelegate(this),
                SearchHeaderDelegate(this),
                SearchSpacerDelegate(),
                SearchBundleDelegate(this),
                SearchPoiDelegate(this),
                SearchInnerPoiDelegate(this),
                SearchLinkDelegate(this)
            )
        )
    }

    /**
     * Passes the current map bounds from getVisibleBounds with the selected history entry.
     */
    private fun handleSearchInput(it: HistorySearchItem) {
        bundleViewModel.onSearchHistorySelected(it, getVisibleBounds(), AnalyticsEvents.SearchOrigin.DEFAULT)
    }

    private fun handleSearchUpdate(it: HistoryPoiItem) {
        bundleViewModel.onPoiHistorySelected(it, AnalyticsEvents.SearchOrigin.DEFAULT)
    }

    /**
     * Reports the selection to bundleViewModel and also hands the id to the saved-places action
     * creator.
     */
    private fun handleSavedPlaceEvent(it: HistorySavedPlaceItem) {
        bundleViewModel.onSavedPlaceSelected(it.id, AnalyticsEvents.SearchOrigin.DEFAULT)
        savedPlacesActionCreator.handleSavedPlace(it.id)
    }

    private fun handleClearRequested() {
        bundleViewModel.clear(AnalyticsEvents.SearchOrigin.DEFAULT)
    }

    private fun handleRefreshRequested() {
        bundleViewModel.refresh(AnalyticsEvents.SearchOrigin.DEFAULT)
    }

    /**
     * A missing bundle or key restores each flag as false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        suggestionListState = SuggestionListState(
            savedInstanceState?.getBoolean("search_bundle_seen") == true,
            savedInstanceState?.getBoolean("search_user_dragged") == true
        )
    }

    /**
     * Cancels the pending scroll, pre-draw listener and delayed refresh, detaches the list, and
     * bumps requestId, so callbacks already posted fail their guard. viewCreated is kept, so the
     * next view counts as a first load.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelPendingRefresh()
        pendingVisibilityCheck?.removeListener()
        pendingVisibilityCheck = null
        binding?.searchResultList?.apply {
            pendingRefresh?.let(::removeCallbacks)
            removeOnScrollListener(scrollListener)
            adapter = null
        }
        searchAdapter = DelegateListAdapter(emptyList())
        pendingRefresh = null
        currentItems = null
        resultsPending = false
        requestId += 1
        binding = null
    }

    /**
     * When the fragment is shown again, the visibility check reruns for the last committed
     * submission.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding?.let { scheduleVisibleResultsCheck(it, visibleRequestId) }
        }
    }

    /**
     * Reruns the visibility check, which may have returned early while the list was not shown.
     */
    override fun onResume() {
        super.onResume()
        binding?.let { scheduleVisibleResultsCheck(it, visibleRequestId) }
    }

    /**
     * Only these two flags of the suggestion state survive recreation; the rest is rebuilt from
     * the next submissions.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("search_bundle_seen", suggestionListState.bundleSeen)
        outState.putBoolean("search_user_dragged", suggestionListState.userDragged)
    }

    /**
     * firstLoad is true when restoring from saved state or when this instance already had a view.
     * Binding must be set before setupRecyclerView and the observers, since both read it through
     * getBinding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstLoad = savedInstanceState != null || viewCreated
        needsInitialScroll = firstLoad
        viewCreated = true
        binding = SearchBinding.bind(view)
        setupRecyclerView()
        observeViewModels()
        searchViewModel.onViewCreated()
    }

    /**
     * Collapse goes to the shared navigation view model, expand, clear and dismiss to the state
     * view model, and retry to the fragment-scoped POI view model.
     */
    override fun onCollapse() {
        navigationViewModel.onCollapse()
    }

    override fun onExpand() {
        stateViewModel.onExpand()
    }

    override fun onClear() {
        stateViewModel.onClear()
    }

    override fun onRetry() {
        poiViewModel.retry()
    }

    override fun onDismissed() {
        stateViewModel.onDismissed()
    }

    /**
     * Notifies the search view model, logs analytics and dispatches the action, all under the
     * "search-exact" source and the current searchId.
     */
    override fun onSearchItemAction(searchId: String, actionItem: ActionItem, item: SearchItem) {
        searchViewModel.onSearchItemAction(searchId, actionItem.action, item)
        logSearchAnalytics("search-exact", actionItem, item)
        actionViewModel.onAction(actionItem, "search-exact", searchViewModel.searchId, item.position)
    }

    /**
     * Same sequence as onSearchItemAction, but with the query-banner source for both logging and
     * dispatch.
     */
    override fun onSearchEntryAction(
        searchId: String,
        actionItem: ActionItem,
        item: EntryItem
    ) {
        searchViewModel.onEntryAction(item)
        val source = AnalyticsSource.QueryBanner
        logSearchAnalytics(source.value, actionItem, item)
        actionViewModel.onAction(actionItem, source.value, searchViewModel.searchId, item.position)
    }

    override fun onPoiPreviewSelected(item: PoiPreviewItem, poi: PoiEntity.Preview) {
        searchViewModel.onPoiPreviewSelected(item, poi)
    }

    override fun onPoiSelected(
        item: PoiItem,
        poi: PoiEntity.Preview
    ) {
        searchViewModel.onPoiSelected(item, poi)
    }

    override fun onInnerPoiSelected(searchInnerPoiItemEntity: SearchInnerPoiItemEntity) {
        searchViewModel.onInnerPoiSelected(searchInnerPoiItemEntity)
    }

    override fun onSectionSelected(item: SectionItem) {
        searchViewModel.onSectionSelected(item)
    }

    override fun onAlertShown(
        searchAlertItem: SearchAlertItem
    ) {
        searchViewModel.onAlertShown(searchAlertItem)
    }

    override fun onAlertDismissed(
        searchAlertItem: SearchAlertItem
    ) {
        searchViewModel.onAlertDismissed(searchAlertItem)
    }

    override fun onNoticeShown(item: NoticeItem) {
        searchViewModel.onNoticeShown(item)
    }

    override fun onFooterShown(item: FooterItem) {
        searchViewModel.onFooterShown(item)
    }

    override fun onTagSelected(searchItem: TagItem) {
        searchViewModel.onTagSelected(searchItem.tag)
    }

    override fun onHeaderSelected(item: HeaderItem) {
        searchViewModel.onHeaderSelected(item)
    }

    override fun onSuggestedSearch(
        id: String,
        suggestion: SuggestedSearchType
    ) {
        searchViewModel.onSuggestedSearch(id, suggestion)
    }

    override fun onBundleSelected(bundleItem: BundleItem) {
        bundleViewModel.onBundleSelected(bundleItem)
    }

    override fun onWidgetSelected(searchItem: WidgetItem) {
        searchViewModel.onWidgetSelected(searchItem.widgetId, searchItem.title, searchItem.data)
    }

    /**
     * Hides the keyboard, then dispatches the tap SEARCH_ITEM_DELAY ms later on a Handler bound to
     * the calling thread's looper.
     */
    override fun onQuickAccessSelected(quickAccessItem: QuickAccessItem) {
        hideKeyboard(requireActivity())
        Handler().postDelayed(
            { dispatchQuickAccessClick(quickAccessItem) },
            SEARCH_ITEM_DELAY.toLong()
        )
    }

    override fun onSearchPoiSelected(item: SearchPoiItem) {
        searchViewModel.onSearchPoiSelected(item)
    }

    /**
     * Same keyboard-then-delay pattern as onQuickAccessSelected, for search items.
     */
    override fun onSearchItemSelected(searchItem: SearchItem) {
        hideKeyboard(requireActivity())
        Handler().postDelayed(
            { dispatchSearchItemClick(searchItem) },
            SEARCH_ITEM_DELAY.toLong()
        )
    }

    override fun onSuggestionSelected(searchItem: SuggestionItem) {
        searchViewModel.onSuggestionSelected(searchItem.query)
    }

    override fun onLinkSelected(searchItem: LinkItem) {
        searchViewModel.onLinkSelected(searchItem.url)
    }

    /**
     * The POI id is logged only for SearchPoiItem and is null otherwise. An icon without an action
     * is logged but not handled.
     */
    override fun onInlineIconSelected(inlineIcon: InlineIcon, item: SearchItem) {
        val poiId = (item as? SearchPoiItem)?.preview?.id
        analyticsManager.logInlineIcon(
            inlineIcon.id,
            "search-exact",
            poiId
        )
        inlineIcon.action?.let {
            dynamicActionHandler.handle(requireActivity(), it)
        }
    }

    /**
     * Throws ClassCastException if the host activity is not MainActivity.
     */
    override fun getVisibleBounds(): LatLngBounds {
        return (requireActivity() as MainActivity).getBundleCameraBounds()
    }

    companion object {
        /**
         * REFRESH_DELAY_MS is the wait before a changed result list is jumped to the top;
         * SEARCH_ITEM_DELAY is the gap between hiding the keyboard and dispatching a tap.
         */
        private const val REFRESH_DELAY_MS: Long = 200
        private const val SEARCH_ITEM_DELAY: Int = 100
    }
}
