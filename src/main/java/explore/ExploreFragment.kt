/*
 * Shows the explore listing in a RecyclerView and passes events between several ViewModels.
 * Listings, loading state and error state come from ExploreListingsViewModel and go to the adapter
 * and the loading view. Sheet, location and routing events come from activity-scoped ViewModels
 * and lead to scrolling, recentering or routing prompts. onViewCreated builds the scroll listener,
 * then wires the list and clicks, then starts observing; onDestroyView undoes the list wiring
 * before it drops the binding, which is non-null only between onCreateView and onDestroyView.
 */
package explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.history2.BaseLayoutFragment
import databinding.FragmentExploreBinding
import app.ui.util2.openUrlInCustomTab
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import explore.listing2.ListingItem
import explore.listing.ExploreListingAdapter
import loading.LoadingState
import app.mapscreen.NavigationViewModel
import app.navigation3.BottomOptionsViewModel
import app.res.LayoutRes
import app.event.BottomSheetViewModel

class ExploreFragment : BaseLayoutFragment() {

    companion object

    private var binding: FragmentExploreBinding? = null

    /**
     * Scoped to this fragment. The three below use the activity as owner, so they share their
     * instances with anything else in the same activity.
     */
    private val exploreViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ExploreListingsViewModel::class.java)
    }

    private val locationViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(BottomOptionsViewModel::class.java)
    }

    private val sheetViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(BottomSheetViewModel::class.java)
    }

    private val routingViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(NavigationViewModel::class.java)
    }

    /**
     * Throws if read outside the view's lifetime, because binding is set to null in onDestroyView.
     */
    private val requireBinding: FragmentExploreBinding get() = binding!!

    override fun getLayoutId(): Int = LayoutRes.fragment_explore

    private lateinit var onScrollListener: RecyclerView.OnScrollListener

    /**
     * Created with the fragment, so it outlives each view instance; that is why onDestroyView
     * detaches it.
     */
    private val adapter = ExploreListingAdapter()

    private lateinit var linearLayoutManager: LinearLayoutManager

    private fun observeViewModels() {
        // Every observer uses viewLifecycleOwner, so observers are removed when the view is
        // destroyed and added again on the next onViewCreated without stacking up.
        exploreViewModel.getListings().observe(viewLifecycleOwner, ::submitList)
        exploreViewModel.getLoading().observe(viewLifecycleOwner, ::updateLoading)
        exploreViewModel.getNetworkError().observe(viewLifecycleOwner, ::updateError)
        locationViewModel.targetLocation.observe(viewLifecycleOwner, ::onLocationChanged)
        sheetViewModel.sheetStateEvents.observe(viewLifecycleOwner, ::scrollToTop)
        exploreViewModel.getNavigationRequested.observe(
            viewLifecycleOwner,
            ::updateRoutingBarVisibility,
        )
        exploreViewModel.getLocationDisabled().observe(
            viewLifecycleOwner,
            ::updateRoutingButtonVisibility,
        )
        exploreViewModel.getRoutingPoint.observe(viewLifecycleOwner, ::onRoutingPointChanged)
        exploreViewModel.getRegionLink().observe(viewLifecycleOwner, ::showMessage)
    }

    private fun submitList(listings: List<ListingItem>?) {
        adapter.submitItems(listings!!)
    }

    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            requireBinding.loadingErrorView.showState(LoadingState.Loading)
        } else {
            requireBinding.loadingErrorView.showState(LoadingState.Gone)
        }
    }

    private fun updateError(isNetworkError: Boolean) {
        // Any error emission replaces the loading state: true shows the internet error and false
        // shows the server error.
        val state = if (isNetworkError) LoadingState.InternetError else LoadingState.ServerError
        requireBinding.loadingErrorView.showState(state)
    }

    private fun onLocationChanged(latLng: LatLngEntity) {
        // The emitted coordinates are not read; any new target location only asks the view model
        // to route to the center.
        exploreViewModel.routeToCenter()
    }

    private fun scrollToTop(state: Int?) {
        // Only a state of exactly 4 scrolls the list back to position 0; every other value, null
        // included, is ignored.
        if (state == 4) {
            requireBinding.recyclerView.smoothScrollToPosition(0)
        }
    }

    private fun updateRoutingBarVisibility(show: Boolean) {
        routingViewModel.locationDisabledPrompt.setValue(show)
    }

    private fun updateRoutingButtonVisibility(show: Boolean) {
        routingViewModel.locationServicesPrompt.setValue(show)
    }

    private fun onRoutingPointChanged(point: RoutingPointEntity) {
        routingViewModel.setPendingRoutingPoint(point)
    }

    private fun showMessage(url: String?) {
        requireActivity().openUrlInCustomTab(url!!)
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(requireContext())

        requireBinding.recyclerView.apply {
            adapter = this@ExploreFragment.adapter
            layoutManager = linearLayoutManager
            addOnScrollListener(onScrollListener)
        }

        requireBinding.locateButton.setOnClickListener(::onLocateClicked)
        // Row clicks from the adapter and retry taps on the loading view go straight to view model
        // methods, so no click logic lives here.
        adapter.onRegionStatusClick = exploreViewModel::onRegionStatusClicked
        adapter.onPoiClick = exploreViewModel::onPoiClicked
        requireBinding.loadingErrorView.onRetryClick = exploreViewModel::onListingsRequested
    }

    private fun onLocateClicked(view: View) {
        exploreViewModel.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentExploreBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Removing the listener and clearing the adapter before super and before nulling binding
        // keeps the fragment-level adapter from holding on to the destroyed RecyclerView.
        requireBinding.recyclerView.removeOnScrollListener(onScrollListener)
        requireBinding.recyclerView.adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The locate button is only shown while the list is scrolled near its top.
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollToTop =
                    requireBinding.recyclerView.computeVerticalScrollOffset() <= 10
                requireBinding.locateButton.visibility =
                    if (scrollToTop) View.VISIBLE else View.GONE
            }
        }

        // onScrollListener is lateinit and must be assigned before setupRecyclerView reads it, or
        // that call would throw.
        setupRecyclerView()
        observeViewModels()
    }
}
