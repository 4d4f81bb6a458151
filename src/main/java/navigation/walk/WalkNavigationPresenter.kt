/*
 * Connects the walking view model to the bottom view and the device location engine.
 * Navigation-state changes start location updates on WalkNavigation, remove them on WalkStop, and
 * toggle the bottom view's overview flag. Each fix is passed to the view model through a weakly
 * held callback. Start events open a confirmation sheet whose yes button stops navigation, which
 * in turn removes location updates. The activity's destruction also removes updates, so the engine
 * does not keep calling a dead screen.
 */
package navigation.walk

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.dialog.SheetDialog
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import ir.obredex.domain.entity.location.LocationUsage
import ir.obredex.publictransport.walk.WalkNavigationBottomView
import java.lang.ref.WeakReference
import navigation.R
import navigation.util.formatDistance
import navigation.util.formatDuration

class WalkNavigationPresenter(
    private val activity: AppCompatActivity,
    private val viewModel: WalkNavigationViewModel,
    walkNavigationBottomView: WalkNavigationBottomView
) {
    private var locationEngine: LocationEngine = viewModel.getLocationEngineProvider().getLocationEngineForUsage(LocationUsage.NAVIGATION)

    init {
        walkNavigationBottomView.walkNavigationViewModel = viewModel
        // Three separate observers react to the same state, so each handler checks only the state
        // it cares about.
        viewModel.getNavigationState().observe(activity) { handleWalkStop(this, it) }
        viewModel.getNavigationState().observe(activity) { handleWalkNavigation(this, it) }
        viewModel.getNavigationState().observe(activity) { handleOverviewState(walkNavigationBottomView, it) }
        // Every start event opens the stop confirmation sheet, whatever its value.
        viewModel.getStartEvent().observe(activity) { handleLoading(this, it) }
        viewModel.getRemainingDistance().observe(activity) { handleRemainingDistance(walkNavigationBottomView, it) }
        viewModel.getRemainingDuration().observe(activity) { handleRemainingDuration(walkNavigationBottomView, it) }
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) stopLocationUpdates()
        })
    }

    /**
     * The same callback instance is used for both request and removal, so removal matches the
     * registered listener.
     */
    private val locationCallback = LocationCallback2()

    private fun createLocationRequest(): LocationEngineRequest {
        // Asks for fixes every 3000 ms, never faster, batched for at most 3000 ms, and only after
        // moving at least 5 metres.
        return LocationEngineRequest.Builder(3000L)
            .setFastestInterval(3000L)
            .setMaxWaitTime(3000L)
            .setPriority(0)
            .setDisplacement(5f)
            .build()
    }

    private fun showStopDialog() {
        SheetDialog.Factory.createWithFlag(activity)
            .setTitleText(activity.getString(R.string.title_are_you_sure))
            .setMessage(activity.getString(R.string.msg_stop_walking_navigation))
            .setPositiveButton(activity.getString(R.string.action_yes)) {
                // Inside this lambda, this is the sheet dialog, which is passed on so it can be
                // dismissed.
                onStopConfirmed(
                    this@WalkNavigationPresenter,
                    this
                )
            }.show()
    }

    /**
     * No permission check is made here; callers depend on location permission already being
     * granted.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        locationEngine.requestLocationUpdates(
            createLocationRequest(),
            locationCallback, null
        )
    }

    private fun stopLocationUpdates() {
        locationEngine.removeLocationUpdates(locationCallback)
    }

    companion object {
        /**
         * These handlers take the presenter explicitly because they live in the companion object.
         */
        private fun handleWalkStop(presenter: WalkNavigationPresenter, it: WalkNavigationViewModel.WalkState) {
            if (it == WalkNavigationViewModel.WalkState.WalkStop) presenter.stopLocationUpdates()
        }

        private fun handleWalkNavigation(presenter: WalkNavigationPresenter, it: WalkNavigationViewModel.WalkState) {
            if (it == WalkNavigationViewModel.WalkState.WalkNavigation) {
                // A weak reference lets the view model be collected even while the engine still
                // holds the callback.
                presenter.locationCallback.setViewModel(WeakReference(presenter.viewModel))
                presenter.startLocationUpdates()
            }
        }

        private fun handleOverviewState(view: WalkNavigationBottomView, it: WalkNavigationViewModel.WalkState) {
            // The overview flag is true only in WalkOverview; WalkOverviewToNavigation counts as
            // not overview.
            view.setOverviewState(it == WalkNavigationViewModel.WalkState.WalkOverview)
        }

        private fun handleLoading(presenter: WalkNavigationPresenter, it: Boolean) {
            presenter.showStopDialog()
        }

        private fun handleRemainingDistance(view: WalkNavigationBottomView, it2: Int?) {
            // Null values are skipped, so the view keeps its previous text.
            it2?.let {
                view.setRemainingDistance(formatDistance(view.context,it2))
            }
        }

        private fun handleRemainingDuration(view: WalkNavigationBottomView, it2: Int?) {
            it2?.let {
                // The value arrives in whole minutes, already divided by 60 in the view model.
                view.setRemainingDuration(formatDuration(view.context,it))
            }
        }

        private fun onStopConfirmed(
            presenter: WalkNavigationPresenter,
            dialog: SheetDialog
        ) {
            // Setting WalkStop makes handleWalkStop remove location updates.
            presenter.viewModel.stopNavigation()
            dialog.dismiss()
        }
    }
    /**
     * Forwards each non-null last location to the view model, if one is set and still alive;
     * failures are ignored.
     */
    class LocationCallback2 : LocationEngineCallback<LocationEngineResult> {

        private var viewModelRef: WeakReference<WalkNavigationViewModel>? = null

        override fun onSuccess(result: LocationEngineResult) {
            val location = result.lastLocation
            if (location != null && viewModelRef != null) {
                viewModelRef!!.get()?.onLocationChanged(location)
            }
        }

        override fun onFailure(exception: Exception) {}

        fun setViewModel(viewModelRef: WeakReference<WalkNavigationViewModel>?) {
            this.viewModelRef = viewModelRef
        }
    }

}
