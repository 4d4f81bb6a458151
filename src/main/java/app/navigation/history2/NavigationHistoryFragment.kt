/*
 * Shows the navigation history screen: a toolbar with origin and destination labels sits above a
 * recycler list of headers, titles, quick access entries and pinned and unpinned history entries.
 * When the view is created, the toolbar and click handlers are bound, the adapter and recycler are
 * built, and only then does the fragment subscribe to NavigationHistoryViewModel's LiveData. User
 * actions go through companion helpers, which take the fragment as a parameter, and on to the
 * history, route preview and navigation view models. The view bindings and the scroll callback
 * exist only between onCreateView and onDestroyView.
 */
package app.navigation.history2

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.NavigationRepositories
import app.geo.BindingListAdapter
import app.history2.BaseLayoutFragment
import app.history3.TitleItemDelegate
import app.mapscreen.LabelState
import app.mapscreen.NavigationViewModel
import app.mapscreen.RoutePreviewViewModel
import app.res.ColorRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.res.StringResources
import search.items.SearchQuickAccessItem
import app.search.ui.SearchQuickAccessListAdapterDelegate
import app.search2.SearchActions
import app.ui.binding.ImageCardBinding
import app.ui.binding.LinearRecyclerBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.obredex.domain.entity.NavigationHistoryEntity
import navigation.models.RoutingPoint
import app.search2.ListItemType
import navigationhistory.HeaderDelegate
import navigationhistory.PinnedItemDelegate
import navigationhistory.UnpinnedItemDelegate
import android.text.TextUtils
import ui.decoration.SectionBackgroundDecoration
import ui.divider.DividerDecoration

class NavigationHistoryFragment : BaseLayoutFragment() , SearchActions {
    override fun getLayoutId(): Int = LayoutRes.fragment_navigation_history

    /**
     * Both bindings wrap the same inflated root and are set to null in onDestroyView, so the !!
     * accesses below are valid only while the view exists.
     */
    private var binding: LinearRecyclerBinding? = null
    private var contentBinding: ImageCardBinding? = null
private lateinit var navigationToolbar: View
    private lateinit var goNavigateSearchAdapter: BindingListAdapter<ListItemType>
    /**
     * Held as a nullable so that a scroll-to-top request does nothing while no list is bound.
     */
    private var scrollToTopCallback: (() -> Unit)? = null




    /**
     * This model is scoped to the activity, so any other requester using the same activity gets
     * this same instance. The field named navigationViewModel holds a RoutePreviewViewModel, and
     * searchViewModel holds a NavigationViewModel.
     */
    private val navigationViewModel by lazy { ViewModelProvider(activity!!, viewModelFactory).get(RoutePreviewViewModel::class.java) }
    private val searchViewModel by lazy { ViewModelProvider(activity!!, viewModelFactory).get(NavigationViewModel::class.java) }
    /**
     * This model is scoped to the fragment, so history state lasts as long as the fragment and not
     * the activity.
     */
    private val historyViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(NavigationHistoryViewModel::class.java) }
    /**
     * Must be assigned before any unpinned history row is clicked, because onHistoryItemClick
     * reads it and a lateinit throws when it is unset.
     */
    lateinit var analyticsManager: NavigationRepositories
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LinearRecyclerBinding.inflate(inflater, container, false)
        // Binds a second typed view over the same root to reach the toolbar's image and text
        // children.
        contentBinding = ImageCardBinding.bind(binding!!.root)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollToTopCallback = null
        binding = null
        contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up before observing, because the historyItems observer
        // references goNavigateSearchAdapter, a lateinit that would throw if it were still unset.
        bindViews(view)
        observeViewModel()
    }

    private fun bindViews(view: View) {
        navigationToolbar = view.findViewById(ResourceIds.navigation_body_toolbar)
        setupClickListeners()
        setupRecyclerView()
    }

    private fun observeViewModel() {
        // Each observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
        // registered again when the view is recreated.
        historyViewModel.routePreview.observe(viewLifecycleOwner) { onToolbarStateChanged(this, it!!) }
        historyViewModel.originDestinationPair.observe(viewLifecycleOwner) { onOriginDestinationChanged(this, it) }
        // Each emitted list is passed straight to the adapter's submitList.
        historyViewModel.historyItems.observe(viewLifecycleOwner, goNavigateSearchAdapter::submitList)

        // Text from toastMessage is shown through the activity-scoped model's tooltip, with null
        // and 0 as its other arguments.
        historyViewModel.toastMessage.observe(viewLifecycleOwner) { onSearchTextChanged(this, it) }
        // Only a true emission scrolls the list; false is ignored.
        historyViewModel.savedPlaceAdded.observe(viewLifecycleOwner) { onScrollToTopRequested(this, it) }

    }




    /**
     * These handlers receive the fragment explicitly, and as companion members they can reach its
     * private members. Most of them take a View parameter that matches the click listener
     * signature and is not used.
     */
    companion object {

        private fun onSearchClick(fragment: NavigationHistoryFragment, view: View) {
            // A click on the search icon swaps origin and destination instead of opening a search.
            fragment.historyViewModel.swapOriginDestination()
        }

        private fun onToolbarStateChanged(fragment: NavigationHistoryFragment, labelState: LabelState) {
            fragment.renderState(labelState)
        }

        private fun onOriginDestinationChanged(
            fragment: NavigationHistoryFragment,
            pair: Pair<RoutingPoint, RoutingPoint>
        ) {
            // The pair is (origin, destination). Both labels are recoloured before the routes are
            // reset, so every change of endpoints ends in a route reset.
            fragment.updateTextColors(pair.first, true)
            fragment.updateTextColors(pair.second, false)
            fragment.historyViewModel.resetRoutes()
        }

        private fun onSearchTextChanged(fragment: NavigationHistoryFragment, text: String?) {
            fragment.searchViewModel.postTooltip(text, null, 0)
        }

        private fun onScrollToTopRequested(fragment: NavigationHistoryFragment , requested: Boolean) {
            // Does nothing when the callback is null, for example after onDestroyView.
            if (requested) fragment.scrollToTopCallback?.invoke()
        }

        private fun scrollToTop(view: RecyclerView) {
            view.scrollToPosition(0)
        }

        private fun onChangeOriginClick(fragment: NavigationHistoryFragment, view: View) {
            fragment.navigationViewModel.onRoutePlanClicked()
        }

        private fun onChangeDestinationClick(fragment: NavigationHistoryFragment, view: View) {
            fragment.navigationViewModel.onRouteOptionsClicked()
        }

        private fun onBackClick(fragment: NavigationHistoryFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        private fun onHistoryItemClick(fragment: NavigationHistoryFragment, entity: NavigationHistoryEntity) {
            // Routes to the entry with the flag false, then logs the same entry through
            // analyticsManager.
            fragment.searchViewModel.routeToHistoryEntry(entity, false)
            fragment.analyticsManager.logLocationHistory(entity)
        }

    }

    private fun renderState(labelState: LabelState) {
        // A visible state fills the toolbar's images and texts; a hidden state only hides the
        // toolbar and leaves the earlier content in place.
        if (labelState.isVisible) {
            navigationToolbar.makeVisible()
            contentBinding!!.apply {
                fourthImage.setImageResource(labelState.limit)
                firstImage.setImageResource(labelState.order)
                // An empty or null label falls back to a placeholder: primary "" gives
                // origin_placeholder. If the fragment is detached, activity is null and the text
                // is set to null.
                fourthText.text = if (TextUtils.isEmpty(labelState.primary)) activity?.resources?.getString(
                                    StringResources.origin_placeholder)
                else labelState.primary
                secondText.text = if (TextUtils.isEmpty(labelState.secondary)) activity?.resources?.getString(
                                    StringResources.destination_placeholder)
                else labelState.secondary
            }

        } else {
            navigationToolbar.hideView(false)
        }
    }

    /**
     * Creates the adapter for the navigation history list, with delegates for the header,
     * titles, quick access items and the unpinned and pinned history entries.
     */
    private fun createHistoryAdapter(): BindingListAdapter<ListItemType> {
        return BindingListAdapter(
            listOf(
                HeaderDelegate(),
                TitleItemDelegate(),
                searchQuickAccessDelegate(),
                UnpinnedItemDelegate(
                    {
                        // Unpinned rows route to the entry and log it, and their second action
                        // adds the entry to favorites. Pinned rows navigate to the entry or delete
                        // it through the history model.
                        onHistoryItemClick(this , it)
                    },
                    historyViewModel::addToFavorites
                ),
                PinnedItemDelegate(
                    historyViewModel::navigateToHistoryEntry,
                    historyViewModel::deleteHistoryEntry
                )
            )
        )
    }


    private fun searchQuickAccessDelegate() =
        SearchQuickAccessListAdapterDelegate(this)



    /**
     * For the origin, a current-location point hides firstText and uses the current_location_text
     * color, while any other point shows firstText and uses location_text. For the destination,
     * only secondText's color changes.
     */
    private fun updateTextColors(point: RoutingPoint, isOrigin: Boolean) {
        if (point is RoutingPoint.CurrentLocationPoint) {
            if (isOrigin) {
                contentBinding!!.firstText.apply {
                    hideView(false)

                }
                contentBinding!!.fourthText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.current_location_text))
            } else
                contentBinding!!.secondText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.current_location_text))
        } else {
            if (isOrigin) {
                contentBinding!!.firstText.apply {
                    makeVisible()

                }
                contentBinding!!.fourthText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.location_text))
            }
            else
                contentBinding!!.secondText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.location_text))
        }
    }

    private fun setupRecyclerView() {
        goNavigateSearchAdapter = createHistoryAdapter()
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = goNavigateSearchAdapter
            // With itemAnimator set to null, rows change in place without animation whenever a new
            // list is submitted.
            this.itemAnimator = null


            // Decorations
            val background = SectionBackgroundDecoration(
                context,
                ColorRes.section_background,
                8f
            )

            // Decorations draw in the order they are added, so the section background is drawn
            // before the dividers.
            this.addItemDecoration(background)
            val dividerDecoration = DividerDecoration(context, ColorRes.divider)
           addItemDecoration(dividerDecoration)


            // Captures this RecyclerView; scrollToPosition(0) jumps to the top without a smooth
            // scroll.
            scrollToTopCallback = { scrollToTop(this) }
            // Routes are reset once when the list is built. Each later originDestinationPair
            // emission resets them again.
            historyViewModel.resetRoutes()
        }
    }

    private fun setupClickListeners() {
        // The toolbar is shown at once, before the first LabelState decides whether it stays
        // visible.
        navigationToolbar.makeVisible()
        contentBinding!!.apply {
            // fourthText is the origin label and secondText the destination label, matching
            // renderState; secondImage acts as back and thirdImage as swap.
            fourthText.setOnClickListener { onChangeOriginClick(this@NavigationHistoryFragment, it) }
            secondText.setOnClickListener { onChangeDestinationClick(this@NavigationHistoryFragment, it) }
            secondImage.setOnClickListener { onBackClick(this@NavigationHistoryFragment, it) }
            thirdImage.setOnClickListener { onSearchClick(this@NavigationHistoryFragment, it) }
        }
    }

    override fun onClearSearch() {
        // Clearing the search calls onShareRouteClicked on the route preview model.
        navigationViewModel.onShareRouteClicked()
    }

    /**
     * A refresh request has no effect on this screen.
     */
    override fun onRefresh() {}

    override fun onScrollEnd() {
        // Reaching the end of the list opens the favorites page.
        historyViewModel.openFavoritePage()
    }

    override fun onQuickAccessClick(quickAccessItem: SearchQuickAccessItem) {
        // Wraps the quick access item as a coordinate point and sets it as the chosen location.
        historyViewModel.setQuickAccessLocation(RoutingPoint.CoordinatePoint(quickAccessItem))
    }

    override fun onDismiss() {
        // Dismissal calls onRouteEditClicked on the route preview model.
        navigationViewModel.onRouteEditClicked()
    }


}
