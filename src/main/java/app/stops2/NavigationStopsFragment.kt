/*
 * Shows the stops along the current route, or the parking entries, so the user can add one to the
 * route or ask for its walking or navigation details. onCreateView inflates the binding, and
 * onViewCreated builds the adapter and observes StopsViewModel. About 350 ms later it asks that
 * model to load stops from the origin point. Adapter callbacks go through the view model, which
 * answers through LiveData. A selected stop is then handed to the activity-scoped
 * NavigationViewModel. The binding exists only between onCreateView and onDestroyView, and the
 * delayed load is cancelled in onDestroyView.
 */
package app.stops2

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.repository.NavigationConfigSource
import app.history2.BaseLayoutFragment
import app.module.NavigationAction
import app.module.NavigationViewModel
import app.pool.Pair2
import app.toast.Toaster
import app.ui.binding.LinearToolbarListBinding
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.stop.StopEntity
import ir.weldazo.NavigationActivity
import javax.inject.Inject

class NavigationStopsFragment : BaseLayoutFragment() {

    companion object {
        @JvmStatic
        fun createFragment(): NavigationStopsFragment {
            return createFragmentFromParking()
        }

        @JvmStatic
        fun createFragmentFromParking(isFromParkingBanner: Boolean = false): NavigationStopsFragment {
            val fragment = NavigationStopsFragment()
            val args = Bundle().apply {
                putBoolean(IS_FROM_PARKING_BANNER, isFromParkingBanner)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Argument key read by centerOnRoutingPoint; createFragment always stores false under it.
         */
        private const val IS_FROM_PARKING_BANNER = "isFromParkingBannerKey"
    }

    private var binding: LinearToolbarListBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView has cleared binding.
     */
    private val viewBinding get() = binding!!
    private lateinit var stopsAdapter: StopsAdapter
    /**
     * Built on first use in observeViewModel, so it posts to the looper of the thread that calls
     * onViewCreated.
     */
    private val loadStopsHandler by lazy { Handler() }
    @Inject lateinit var navigationConfigProvider: NavigationConfigSource

    /**
     * Scoped to this fragment, so the stop list state is dropped with it.
     */
    private val stopsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StopsViewModel::class.java)
    }

    /**
     * Scoped to the activity, so origin point and route changes are shared with the navigation
     * screen; activity!! requires the fragment to be attached.
     */
    private val navigationViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(NavigationViewModel::class.java)
    }

    override fun getLayoutId(): Int = app.res.LayoutRes.stops

    private fun centerOnRoutingPoint() {
        // Without an origin point nothing is loaded and the list stays as it is.
        val originPoint = navigationViewModel.getOriginPoint() ?: return
        stopsViewModel.loadStopsFromLocation(
            originPoint.latLngEntity,
            arguments?.getBoolean(IS_FROM_PARKING_BANNER) ?: false
        )
    }

    private fun setupViews() {
        viewBinding.toolbar.setOnRightButtonClickListener {
            onBackClicked()
        }

        // Row button clicks go to addStopToRoute; the second callback leads to routeToStop, which
        // asks the view model for that stop's walking or navigation details.
        stopsAdapter =
            StopsAdapter({ onAddStopClicked(it) }, { onOffRouteStopClicked(it) }, navigationConfigProvider)
        viewBinding.rvStops.adapter = stopsAdapter
        viewBinding.rvStops.layoutManager = LinearLayoutManager(context)
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    private fun onAddStopClicked(stopEntity: StopEntity) {
        addStopToRoute(stopEntity)
    }

    private fun onOffRouteStopClicked(stopEntity: StopEntity) {
        routeToStop(stopEntity)
    }

    private fun addStopToRoute(stopEntity: StopEntity) {
        val originPoint = navigationViewModel.getOriginPoint() ?: return
        // The cast throws if the fragment is hosted by any activity other than NavigationActivity.
        val navigationActivity = activity as NavigationActivity
        stopsViewModel.addStop(
            stopEntity,
            originPoint.latLngEntity,
            navigationActivity.isNavigationActive
        )
    }

    private fun routeToStop(stopEntity: StopEntity) {
        val originPoint = navigationViewModel.getOriginPoint() ?: return
        stopsViewModel.navigateToStop(
            stopEntity,
            originPoint.latLngEntity
        )
    }

    private fun observeViewModel() {
        with(stopsViewModel) {
            // These observers are tied to the view lifecycle.
            snackbarMessageLiveData.observe(viewLifecycleOwner, Observer {
                updateTitle(it)
            })
            stopsLiveData.observe(viewLifecycleOwner, Observer {
                updateStops(it)
            })

            errorMessageLiveData.observe(viewLifecycleOwner, Observer {
                showErrorAndClose(it)
            })
            offRouteMessageLiveData.observe(viewLifecycleOwner, Observer {
                showErrorAndRefresh(it)
            })
            loadingLiveData.observe(viewLifecycleOwner, Observer {
                updateLoading(it)
            })
            closeRequestLiveData.observe(viewLifecycleOwner, Observer {
                closeOnRequest(it)
            })
            walkDurationLiveData.observe(viewLifecycleOwner, Observer {
                updateStopWalkDuration(it)
            })
            walkDetailLiveData.observe(viewLifecycleOwner, Observer {
                updateWalkDuration(it)
            })
            selectedStopLiveData.observe(
                viewLifecycleOwner,
                Observer { startNavigationToStop(it) }
            )
        }

        // The first load runs 350 ms after the observers are attached; onDestroyView removes it if
        // the view is destroyed first.
        loadStopsHandler.postDelayed({
            centerOnRoutingPoint()
        }, 350L)
    }

    private fun updateTitle(title: String) {
        viewBinding.toolbar.setTitle(title)
    }

    private fun updateStops(stops: List<StopEntity>?) {
        viewBinding.pbLoading.hideView(false)
        // A null list throws here; the spinner is hidden before the list is replaced.
        stopsAdapter.items = stops!!
    }

    private fun showErrorAndClose(message: String?) {
        // Errors on this channel end the screen after the toast.
        Toaster.showStyledToast(requireContext(), message!!, true, 0)
        activity?.onBackPressed()
    }

    private fun showErrorAndRefresh(message: String?) {
        Toaster.showStyledToast(requireContext(), message!!, true, 0)
        // Unlike showErrorAndClose, an off-route error keeps the screen open and shows the list
        // again.
        viewBinding.rvStops.makeVisible()
    }

    private fun updateLoading(isLoading: Boolean) {
        // Turning loading off hides the spinner and shows the list again.
        if (!isLoading) {
            viewBinding.pbLoading.hideView(false)
            viewBinding.rvStops.makeVisible()
            return
        }
        viewBinding.rvStops.hideView()
        viewBinding.pbLoading.makeVisible()
    }

    /**
     * The emitted value is ignored; any emission closes the screen.
     */
    private fun closeOnRequest(close: Boolean) {
        activity?.onBackPressed()
    }

    /**
     * Passes the new duration minus navigationViewModel.headingOverride. Example: an override of
     * 120 and a new value of 300 give 180 for stop p.first. Skipped when either value is null.
     */
    private fun updateStopWalkDuration(p: Pair2<String?, Double?>) {
        val old = navigationViewModel.headingOverride
        val new = p.second
        if (old == null || new == null)
            return
        stopsAdapter.updateOffRouteDuration(
            p.first!!,
            new - old
        )
    }

    private fun updateWalkDuration(result: NavigationStopWalkDetailEntity) {
        // A result with no duration leaves the row unchanged.
        result.duration?.let {
            stopsAdapter.updateOffRouteDuration(result.stopId, it)
        }

    }

    private fun startNavigationToStop(stop: StopEntity) {
        val lat = stop.geometry.latitude()
        val lng = stop.geometry.longitude()
        // Parking stops replace the destination; any other stop is added as an extra point, with
        // its title, on the current route.
        if (stop.isParking(navigationConfigProvider))
            navigationViewModel.changeRoute(LatLngEntity(lat, lng),NavigationAction.PARKING_DESTINATION)
        else
            navigationViewModel.addStopToRoute(LatLngEntity(lat, lng), stop.title)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LinearToolbarListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Pending delayed loads are dropped before the binding is cleared, so centerOnRoutingPoint
        // cannot run without a view.
        loadStopsHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }
}
