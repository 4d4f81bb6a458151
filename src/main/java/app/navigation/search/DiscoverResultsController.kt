/*
 * Binds discover search results to a horizontal RecyclerView, map pins, a search-this-area button
 * and filter chips. The init block wires the views first and then subscribes to view-model
 * LiveData, whose callbacks do the rendering: new results replace pins and list items, list state
 * toggles visibility, and selection or highlight events scroll the list or highlight a geometry.
 * User input flows the other way, as scroll-idle positions, ScrollHelper selections, filter clicks
 * and button taps are forwarded to the view models. Dragging the map slides the bottom views
 * halfway down and marks a pending geometry; touching the hidden list or new results slide them
 * back.
 */
package app.navigation.search

import android.animation.LayoutTransition
import android.graphics.Rect
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.NavigationRepositories
import app.factory3.DynamiteActionViewModel
import app.filter.FilterAdapter
import app.filter.FilterDetailFragment
import app.filter.FiltersViewModel
import app.geo.DynamicActionHandler
import app.geo.SpacingItemDecoration
import app.geo.geometriesToLatLngs
import app.login2.LoginFragment
import app.map2.animateToFitPoints
import app.mapscreen.NavigationViewModel
import app.res.DimenRes
import app.res.ResourceIds
import app.res.StringResources
import app.scroll.ScrollHelper
import app.search.bundle.BundleAdvertBannerItem
import app.search.bundle.BundleItemDecoration
import app.search.bundle.BundlePinsMapController
import app.search.bundle.PassageDetailItem
import app.search.bundle.PoiDetailItem
import app.search.bundle.ResultsAdapter
import app.search.bundle.SearchItem
import app.snackbar.CustomSnackbar
import app.toast.Toaster
import app.ui.util.DensityUtils
import app.ui.util2.getDimensionPixelSize as getDimensionPixelSize2
import app.ui.util2.getVisibleRange
import app.ui.util2.setVisible
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.maps.MapboxMap
import ir.obredex.domain.entity.LoginPoint
import ir.obredex.presentation.widgets.SearchThisAreaView
import app.module.BoundsProvider
import poi.phone.feedback.PoiPhoneFeedbackViewModel
import search.bundle.BundleResultHolder

/**
 * Controls the discover results list: the RecyclerView of search result cards, loading more
 * results, the show/hide animation of the bottom views driven by map dragging, the
 * search-this-area button and the filter chips.
 */
class DiscoverResultsController(
    private val rootView: CoordinatorLayout,
    private val activity: AppCompatActivity,
    private val mapboxMap: MapboxMap,
    private val analyticsManager: NavigationRepositories,
    private val discoverViewModel: SearchViewModel,
    private val homeViewModel: NavigationViewModel,
    private val filtersViewModel: FiltersViewModel,
    private val poiPhoneViewModel: PoiPhoneFeedbackViewModel,
    private val dynamiteActionsHandlerViewModel: DynamiteActionViewModel,
    private val dynamicActionHandler: DynamicActionHandler
) : ScrollHelper.Listener {

    private val searchThisAreaView =
        rootView.findViewById<SearchThisAreaView>(ResourceIds.searchThisArea)
    private val filtersRecycler = rootView.findViewById<RecyclerView>(ResourceIds.rvFilters)
    private val filtersAdapter = FilterAdapter(::onFilterItemClicked, ::onFiltersClicked)
    private val flBottom = rootView.findViewById<View>(ResourceIds.flBottom)
    private val llBottomWeatherLayout = rootView.findViewById<View>(ResourceIds.llBottomWeatherLayout)
    private val discoverShowList = rootView.findViewById<ExtendedFloatingActionButton>(ResourceIds.discoverShowList)
    private val rvBundleResult = rootView.findViewById<RecyclerView>(ResourceIds.rvBundleResult)
    /**
     * True while the bottom views are slid down by hideBottomViews; it guards both slide methods
     * so a repeated call does not restart an animation, and the touch listener reads it to decide
     * whether to consume a touch.
     */
    private var isListHidden: Boolean = false
    private val resultsAdapter =
        ResultsAdapter(activity.resources.displayMetrics, discoverViewModel, discoverViewModel)
    private val pinsRenderer =
        BundlePinsMapController(activity, mapboxMap, onBundleClick = discoverViewModel::onBundleGeometryClicked)
    private val scrollHelper = ScrollHelper()
    /**
     * Map taps on the search layer are turned into a selected feature location and handed to the
     * view model.
     */
    private val searchMapClickHandler =
        SearchMapClickHandler(activity.applicationContext, mapboxMap) {
            discoverViewModel.onFeatureLocationSelected(it)
        }

    /**
     * Set when a map drag begins and cleared when new results arrive; while set, selecting a
     * bundle also highlights that bundle's geometry on the map.
     */
    private var isPendingGeometry: Boolean = false

    /**
     * Views and listeners must exist before observers run, because LiveData that already holds a
     * value delivers it on subscription and the callbacks touch these views.
     */
    init {
        setupViews()
        observeViewModels()
    }


    /**
     * The cast holds because setupViews installs a LinearLayoutManager; only the items currently
     * on screen are reported back to the view model.
     */
    private fun reportVisibleBundles(recyclerView: RecyclerView) {
        val llm = recyclerView.layoutManager as LinearLayoutManager
        discoverViewModel.updateSearchItems(
            resultsAdapter.getItemsInRange(llm.getVisibleRange())
        )
    }

    /**
     * Only acts when the list is visible, so a hidden list never slides. Every view moves by half
     * the list's measured height, e.g. 300 px gives 150 px down; the other views start inside
     * withStartAction so they move together with the list, and the button shrinks.
     */
    private fun hideBottomViews() {
        if (!isListHidden && rvBundleResult.visibility == View.VISIBLE) {
            isListHidden = true
            rvBundleResult.animate()
                .translationY((rvBundleResult.measuredHeight / 2f))
                .withStartAction {
                    flBottom.animate()
                        .translationY((rvBundleResult.measuredHeight / 2f))
                    llBottomWeatherLayout.animate()
                        .translationY((rvBundleResult.measuredHeight / 2f))
                    discoverShowList.animate()
                        .translationY((rvBundleResult.measuredHeight / 2f))
                    discoverShowList.shrink()
                }

        }

    }

    /**
     * Reverses hideBottomViews: every view returns to translation 0, and the button is extended
     * and given a fixed 48 dp height.
     */
    private fun showBottomViews() {
        if (isListHidden) {
            isListHidden = false
            rvBundleResult.animate()
                .translationY(0f)
                .withStartAction {
                    flBottom.animate()
                        .translationY(0f)
                    llBottomWeatherLayout.animate()
                        .translationY(0f)
                    discoverShowList.animate()
                        .translationY(0f)
                    discoverShowList.extend()
                    discoverShowList.setHeight(DensityUtils.dpToPx(48))
                }

        }
    }

    /**
     * A negative position passes the size check and is raised to 0, so with a non-empty list -1
     * selects the first bundle; a position at or beyond the size is ignored.
     */
    private fun selectBundleAt(position: Int) {
        val searchResults = discoverViewModel.searchResults.value ?: return
        if (searchResults.allBundleItems.isNotEmpty()
            && searchResults.allBundleItems.size > position
        ) {
            val positionH = position.coerceAtLeast(0)
            if (isPendingGeometry) {
                renderGeometry(searchResults.allBundleItems[positionH].geometry)
            }
            pinsRenderer.selectFeature(positionH)
        }
    }

    /**
     * All observers use the activity as lifecycle owner, so callbacks run only while it is active
     * and are removed when it is destroyed.
     */
    private fun observeViewModels() {
        discoverViewModel.errorCode.observe(activity) { code ->
            searchThisAreaView.setState(code)
        }
        discoverViewModel.geometries.observe(activity) { geometries ->
            fitCameraToGeometries(geometries)
        }
        discoverViewModel.searchResults.observe(activity) { bundleResult ->
            showBundleResults(bundleResult)
        }
        discoverViewModel.selectedPosition.observe(activity) { selectedIndex ->
            selectBundleAt(selectedIndex)
        }
        discoverViewModel.selectedGeometry.observe(activity) { selectedGeometry ->
            renderGeometry(selectedGeometry)
        }
        discoverViewModel.highlightedIndex.observe(activity) { highlightedIndex ->
            scrollToBundle(highlightedIndex)
        }
        discoverViewModel.emptyState.observe(activity) { isEmptyState ->
            setBottomViewsVisible(isEmptyState)
        }
        discoverViewModel.listState.observe(activity) { listState ->
            updateViewsState(listState)
        }
        discoverViewModel.messageEvents.observe(activity, poiPhoneViewModel::submitPhone)
        discoverViewModel.dialogEvents.observe(activity) {
            homeViewModel.locationDisabledPrompt.setValue(it)
        }
        discoverViewModel.snackbarEvents.observe(activity) {
            homeViewModel.locationServicesPrompt.setValue(it)
        }
        discoverViewModel.errorMessageEvents.observe(activity) { message ->
            Toaster.showStyledToast(activity, message, duration = 1)
        }
        discoverViewModel.loginEvents.observe(activity, ::showLoginRequiredDialog)
        // The triple's second and third values are passed to the action handler; the view model is
        // told about the entity only when the handler returns true.
        discoverViewModel.actionEvents.observe(activity) {
            if (dynamiteActionsHandlerViewModel.handleAction(
                    it.second,
                    it.third,
                    discoverViewModel.currentSearchQuery,
                    it.first.viewType
                )
            ) {
                discoverViewModel.onActionEntity(it.second, it.third)
            }
        }
        discoverViewModel.dynamicActions.observe(activity) { dynamicAction ->
            dynamicActionHandler.handle(activity, dynamicAction)
        }
        filtersViewModel.filterItems.observe(activity) {
            filtersAdapter.submitFilterItems(it)
        }
        filtersViewModel.filterActiveState.observe(activity) {
            filtersRecycler.visibility = if (it) View.VISIBLE else View.GONE
        }
        filtersViewModel.selectedFilter.observe(activity) {
            FilterDetailFragment.newInstance(it).show(
                activity.supportFragmentManager,
                "FilterChoicesBottomSheet"
            )
        }
    }

    /**
     * Padding keeps the fitted points clear of overlays: left and right use mapFitPadding, top
     * adds the top bar height, bottom is one item height plus two list margins. For example 16,
     * 56, 120 and 8 px give a Rect of 16, 72, 16, 136.
     */
    private fun fitCameraToGeometries(geometries: List<Geometry>) {
        val paddingLeftRight = activity.getDimensionPixelSize2(DimenRes.mapFitPadding)
        val queryBoxHeight = activity.getDimensionPixelSize2(DimenRes.poiItemHeight)
        val paddingTopBottom = activity.getDimensionPixelSize2(DimenRes.bundleListMargin)
        val paddingTop = activity.getDimensionPixelSize2(DimenRes.topBarHeight)
        val mapPadding = Rect(
            paddingLeftRight,
            paddingTop + paddingLeftRight,
            paddingLeftRight,
            queryBoxHeight + paddingTopBottom * 2
        )
        val latLng = mapboxMap.animateToFitPoints(
            geometries.geometriesToLatLngs(),
            mapPadding,
            1500
        )
        // The location returned by the camera fit is stored in the view model.
        discoverViewModel.updateCameraLocation(latLng)
    }

    /**
     * Bottom views are shown first so the highlighted card is not scrolled to while off screen.
     */
    private fun scrollToBundle(position: Int) {
        showBottomViews()
        rvBundleResult.smoothScrollToPosition(position)
    }

    /**
     * Unlike showBottomViews, this cancels any running slide and snaps every view to translation 0
     * at once, then restores the button if the list was hidden.
     */
    private fun setBottomViewsVisible(isEmptyState: Boolean) {
        rvBundleResult.animate().cancel()
        flBottom.animate().cancel()
        llBottomWeatherLayout.animate().cancel()
        discoverShowList.animate().cancel()
        flBottom.translationY = 0f
        llBottomWeatherLayout.translationY = 0f
        rvBundleResult.translationY = 0f
        discoverShowList.translationY = 0f
        if (isListHidden) {
            isListHidden = false
            discoverShowList.extend()
            discoverShowList.setHeight(DensityUtils.dpToPx(48))
        }
    }

    /**
     * Advert banners are removed before the emptiness check, so a page holding only adverts is
     * handled as no results.
     */
    private fun showBundleResults(bundleResult: BundleResultHolder) {
        val bundleItemsWithoutAd = bundleResult.allBundleItems.filter { it !is BundleAdvertBannerItem }
        if (bundleItemsWithoutAd.isEmpty()) {
            CustomSnackbar.create(rootView, 0)
                .setMessage(activity.resources.getString(StringResources.noResultsFound))
                .show()
            // no result
            pinsRenderer.setFeatureCollection(
                FeatureCollection.fromFeatures(
                    arrayOf<Feature>()
                )
            )
            // Clearing both pins and list keeps them from showing results of an earlier search.
            resultsAdapter.submitItems(emptyList(), true)
            return
        }
        // New results end the pending-geometry state started by a map drag.
        isPendingGeometry = false
        showBottomViews()
        // Pins are updated before the list-type check, so the map shows results even when the list
        // itself is not filled.
        pinsRenderer.setFeatureCollection(bundleResult.allFeatures)

        // results are listed only while the list is shown (2) or collapsed (3)
        if (discoverViewModel.listState.value!!.listType != 2
            && discoverViewModel.listState.value!!.listType != 3
        ) {
            return
        }
        // Requires a non-empty list, which the early return above guarantees.
        adjustResultsHeight(bundleItemsWithoutAd)
        resultsAdapter.submitItems(bundleItemsWithoutAd, bundleResult.isFirstPage)
        // Posting waits until the new items are laid out, so the reported visible range matches
        // them.
        rvBundleResult.post {
            reportVisibleBundles(rvBundleResult)
        }
    }

    /**
     * Height follows the first item's type only: a POI or passage card height plus 8 dp. Any other
     * first type leaves the current height unchanged.
     */
    private fun adjustResultsHeight(bundleItemsWithoutAd: List<SearchItem>) {
        val layoutParams = rvBundleResult.layoutParams
        if (bundleItemsWithoutAd[0] is PoiDetailItem) {
            layoutParams.height =
                rvBundleResult.context.getDimensionPixelSize2(DimenRes.poiItemHeight) + DensityUtils.dpToPx(8)
        } else if (bundleItemsWithoutAd[0] is PassageDetailItem) {
            layoutParams.height =
                rvBundleResult.context.getDimensionPixelSize2(DimenRes.passageItemHeight) + DensityUtils.dpToPx(8)
        }
        rvBundleResult.layoutParams = layoutParams
    }

    /**
     * Type 4 turns off the search layer and pins; type 2 shows list and button; type 3 shows only
     * the button; type 1 also resets the scroll helper. Any other value hides list and button.
     */
    private fun updateViewsState(state: DiscoverViewsState) {
        searchMapClickHandler.setSearchLayerVisible(state.listType != 4)
        pinsRenderer.setEnabled(state.listType != 4)
        rvBundleResult.setVisible(state.listType == 2)
        discoverShowList.setVisible(state.listType == 2 || state.listType == 3)
        if (state.listType == 1) {
            scrollHelper.reset()
        }
    }

    /**
     * The LayoutTransition calls assume the view already has one; the click handler assumes the
     * activity implements BoundsProvider, or the cast throws.
     */
    private fun setupViews() {
        searchThisAreaView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        searchThisAreaView.layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
        searchThisAreaView.layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
        searchThisAreaView.setOnClickListener {
            discoverViewModel.searchThisArea((activity as BoundsProvider).getBounds())
        }
        // Reverse horizontal layout starts the first item at the end edge instead of the start
        // edge.
        rvBundleResult.setHasFixedSize(true)
        rvBundleResult.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
        rvBundleResult.adapter = resultsAdapter
        rvBundleResult.isNestedScrollingEnabled = false
        rvBundleResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Only the idle state reports, so positions are sent once per settled scroll,
                    // not per frame. If no item is fully visible the position is
                    // RecyclerView.NO_POSITION, -1.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val llm = recyclerView.layoutManager as LinearLayoutManager
                        val lastVisiblePosition =
                            llm.findLastCompletelyVisibleItemPosition()
                        discoverViewModel.setPoiIndex(lastVisiblePosition)
                        reportVisibleBundles(recyclerView)
                    }
                }
            }
        })
        val decoration =
            BundleItemDecoration(
                activity.resources.getDimension(DimenRes.bundleItemSpacing).toInt()
            )
        rvBundleResult.addItemDecoration(decoration)
        // The helper reports selected positions back through onBundleItemSelected.
        scrollHelper.setListener(this)
        scrollHelper.attachToRecyclerView(rvBundleResult)
        discoverShowList.setOnClickListener {
            discoverViewModel.setDiscoverModeDefault()
        }
        // a touch on the hidden list brings the bottom views back and is consumed
        rvBundleResult.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returning true routes the rest of the gesture to the empty onTouchEvent below, so it
            // neither scrolls the list nor clicks a card.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (isListHidden) {
                    showBottomViews()
                    return true
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        mapboxMap.addOnMoveListener(object : MapboxMap.OnMoveListener {
            // Dragging the map moves the list out of the way and marks that the next selection
            // should highlight its geometry.
            override fun onMoveBegin(detector: MoveGestureDetector) {
                hideBottomViews()
                isPendingGeometry = true
            }

            override fun onMove(detector: MoveGestureDetector) {
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
            }
        })

        // Filter chips use the same reversed horizontal order as the results list.
        filtersRecycler.apply {
            layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, true)
            addItemDecoration(
                SpacingItemDecoration(
                    0,
                    8.0.dpToPixels(),
                    12.0.dpToPixels(),
                    8.0.dpToPixels(),
                    true
                )
            )
            adapter = filtersAdapter
        }
    }

    private fun onFilterItemClicked(filterId: String) {
        filtersViewModel.toggleFilter(filterId)
    }

    private fun onFiltersClicked() {
        filtersViewModel.applyFilters()
    }


    /**
     * The login point is passed straight to the login fragment, which is shown with an empty tag.
     */
    private fun showLoginRequiredDialog(@LoginPoint loginPoint: Int) {
        val fragment = LoginFragment.newInstance(loginPoint)
        fragment.show(activity.supportFragmentManager, "")
    }

    /**
     * Converts dp to pixels with the screen density and truncates toward zero, e.g. 8.0 dp at
     * density 2.0 gives 16 px.
     */
    private fun Double.dpToPixels(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toFloat(),
            activity.resources.displayMetrics
        ).toInt()

    /**
     * The load-more position starts loading the next page; every other position selects that
     * result, with true passed as the second argument.
     */
    override fun onBundleItemSelected(adapterPosition: Int) {
        if (resultsAdapter.isLoadMorePosition(adapterPosition)) {
            discoverViewModel.loadMoreBundleResults()
        } else {
            discoverViewModel.selectSearchResultAt(adapterPosition, true)
        }
    }

    /**
     * A null geometry is forwarded as is to the map click handler.
     */
    private fun renderGeometry(geometry: Geometry?) {
        searchMapClickHandler.highlightGeometry(geometry)
    }

}
