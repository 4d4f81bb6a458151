/*
 * Shows a paged list of points of interest and forwards user actions to ExplorePoiListViewModel.
 * setupViews wires the toolbar, list, divider and adapter callbacks, then observeLiveData routes
 * each view model stream to a UI handler, including navigation and phone calls through
 * activity-scoped view models. When scrolling stops, the visible items are reported as impressions
 * and the layout manager state is handed to the view model. New item lists re-apply any carried
 * scroll state. The binding exists only between onCreateView and onDestroyView.
 */
package app.di.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.history2.BaseLayoutFragment
import app.mapscreen.NavigationViewModel
import app.geo.DynamicActionHandler
import app.res.DrawableRes
import app.res.LayoutRes
import app.toast.Toaster
import app.ui.binding.ToolbarErrorListBinding
import app.ui.util2.getVisibleRange
import decoration.DrawableDividerDecoration
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.RoutingPointEntity
import javax.inject.Inject
import poi.phone.feedback.PoiPhoneFeedbackViewModel
import daltetec.PoiFeedAdapter
import loadingerror.toErrorState

class PoiListFragment : BaseLayoutFragment() {

    /**
     * Scoped to this fragment, while the two view models below come from the activity, so they are
     * shared with its other users of the same factory.
     */
    private val poiViewModel: ExplorePoiListViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ExplorePoiListViewModel::class.java)
    }
    /**
     * activity!! throws if this is first read while the fragment is detached.
     */
    private val navigationViewModel: NavigationViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(NavigationViewModel::class.java)
    }
    private val mapViewModel: PoiPhoneFeedbackViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(PoiPhoneFeedbackViewModel::class.java)
    }

    /**
     * Assigned in setupViews; the scroll listener and restoreLayoutState read it, so it must not
     * be touched before onViewCreated.
     */
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var scrollListener: RecyclerView.OnScrollListener
    private val adapter = PoiFeedAdapter()
    /**
     * Non-null only from onCreateView to onDestroyView; every !! below assumes the view exists.
     */
    private var binding: ToolbarErrorListBinding? = null

    @Inject
    lateinit var dynamicActionHandler: DynamicActionHandler

    override fun getLayoutId(): Int = LayoutRes.fragment_poi_list

    private fun updatePageTitle(title: String) {
        binding!!.toolbar.setTitle(title)
    }

    // Reports the visible items together with their adapter positions.
    private fun submitVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val indexRange = layoutManager.getVisibleRange()
        val poiStates = adapter.getItemsInRange(indexRange)
        // If the visible range starts at 4 and three items come back, the pairs are (first, 4),
        // (second, 5), (third, 6).
        val itemPairs = poiStates.mapIndexed { index, poiState -> poiState to indexRange.start + index }
        poiViewModel.trackImpressions(itemPairs)
    }

    private fun showLoadingError(loadingErrorType: LoadingErrorTypeEntity) {
        binding!!.errorView.showState(
            loadingErrorType.toErrorState()
        )

        // Loading, ServerError and InternetError dim the list and toolbar to half opacity; any
        // other type restores full opacity.
        val isInternetOrServerError = loadingErrorType == LoadingErrorTypeEntity.ServerError
            || loadingErrorType == LoadingErrorTypeEntity.InternetError
        val alpha = if (loadingErrorType == LoadingErrorTypeEntity.Loading || isInternetOrServerError) 0.5f else 1f
        binding!!.recyclerView.alpha = alpha
        binding!!.toolbar.alpha = alpha
    }

    private fun onShowingItemsChanged(showingItems: ExplorePoiListShowingItemsHolder) {
        adapter.submitItems(showingItems.showingItems)
        // Skipped once the view is destroyed; otherwise the restore runs on a later main-thread
        // message rather than inside this callback.
        binding?.let { binding ->
            binding.recyclerView.post { restoreLayoutState(showingItems, binding) }
        }
    }

    private fun restoreLayoutState(
        showingItems: ExplorePoiListShowingItemsHolder,
        binding: ToolbarErrorListBinding
    ) {
        // With no carried state the scroll position is left as it is, but the visible items are
        // still reported.
        showingItems.retrievedState?.let { layoutManager.onRestoreInstanceState(it) }
        submitVisibleItems(binding.recyclerView)
    }

    private fun showToast(message: String) {
        Toaster.showStyledToast(requireContext(), message)
    }

    private fun setSearchQuery(message: String) {
        navigationViewModel.showSearchQuery(message)
    }

    private fun onRoutingPointChanged(routingPoint: RoutingPointEntity) {
        navigationViewModel.routeTo(routingPoint, false)
    }

    private fun handleDynamicAction(it: DynamicAction) {
        dynamicActionHandler.handle(requireActivity(), it)
    }

    private fun observeLiveData() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again for each new view.
        poiViewModel.errorType.observe(viewLifecycleOwner, ::showLoadingError)
        poiViewModel.viewState.observe(viewLifecycleOwner, ::onShowingItemsChanged)
        poiViewModel.title.observe(viewLifecycleOwner, ::showToast)
        poiViewModel.message.observe(viewLifecycleOwner, ::setSearchQuery)
        poiViewModel.callRequest.observe(viewLifecycleOwner, mapViewModel::submitPhone)
        poiViewModel.emptyMessage.observe(viewLifecycleOwner, ::updatePageTitle)
        poiViewModel.routingPoint.observe(viewLifecycleOwner, ::onRoutingPointChanged)
        poiViewModel.actions.observe(viewLifecycleOwner, ::handleDynamicAction)
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun setupViews() {
        scrollListener = object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    submitVisibleItems(recyclerView)
                    // Saving happens only when scrolling comes to rest, so the view model gets the
                    // resting position rather than every intermediate one.
                    layoutManager.onSaveInstanceState()?.run { poiViewModel.saveScrollState(this) }
                }
            }
        }
        binding!!.toolbar.setOnRightButtonClickListener(::onBackClicked)
        binding!!.recyclerView.addOnScrollListener(scrollListener)
        binding!!.recyclerView.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.addItemDecoration(
            DrawableDividerDecoration(
                requireContext(),
                ContextCompat.getDrawable(requireContext(), DrawableRes.divider),
                0f, 0f
            )
        )
        // The adapter is a field, so it outlives each view; its click callbacks go straight to the
        // view model, and further pages are requested through onLoadMore.
        adapter.onPoiItemClick = poiViewModel::onPoiClick
        adapter.onPoiItemCallClick = poiViewModel::onCallClick
        adapter.onPoiItemNavigationClick = poiViewModel::onRouteClick
        adapter.onPoiItemImageClick = poiViewModel::onImageClick
        adapter.onPoiBadgeClick = poiViewModel::onInlineIconClick
        adapter.onLoadMore = poiViewModel::loadNextPage
        binding!!.errorView.onRetryClick = poiViewModel::reload
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ToolbarErrorListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener and the adapter before dropping the binding, so the destroyed
        // recycler view no longer holds this fragment's listener or adapter.
        binding!!.recyclerView.removeOnScrollListener(scrollListener)
        binding!!.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first, because it assigns layoutManager, which restoreLayoutState
        // uses when a view state arrives.
        setupViews()
        observeLiveData()
    }

    companion object
}
