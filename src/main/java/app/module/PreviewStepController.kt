/*
 * Drives a step-by-step preview of a route on the navigation screen. startPreview() draws the
 * route, loads it into PreviewStepViewModel and shows the prev, next and back controls. The view
 * model then emits UI effects that this class applies to the map, banner and picInPicView while
 * previewActive is true. Clicks move the view model's step, and stopPreview() undoes the UI
 * changes and resets the view model.
 */
package app.module

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.data.repository.NavigationRepositories
import app.format.DistanceFormatter
import app.res.ResourceIds
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Feature
import ir.obredex.navigation.ui.NavigationView
import ir.obredex.navigation.ui.NavigationViewModel
import ir.obredex.navigation.ui.picinpic.NavigationPicInPicView
import navigation.preview.PreviewStepUiEffect
import navigation.preview.PreviewStepViewModel

class PreviewStepController(
    owner: LifecycleOwner,
    rootView: View,
    private val navigationView: NavigationView,
    private val navigationUiViewModel: NavigationViewModel,
    private val previewStepViewModel: PreviewStepViewModel,
    private val analyticsManager: NavigationRepositories,
    private val picInPicView: NavigationPicInPicView?,
    private val onBackToDriving: Runnable
) {
    private val distanceFormatter = DistanceFormatter(rootView.context, null, 50)
    private val previewControlsOverlay: View = rootView.findViewById(ResourceIds.previewControlsOverlay)
    private val prevBtn: View = previewControlsOverlay.findViewById(ResourceIds.previewPrevButton)
    private val nextBtn: View = previewControlsOverlay.findViewById(ResourceIds.previewNextButton)
    private val backToDrivingBtn: View = previewControlsOverlay.findViewById(ResourceIds.previewBackToDrivingButton)

    /**
     * Gates every effect, overlay and picInPicView update; only startPreview sets it and only
     * stopPreview clears it.
     */
    private var previewActive = false
    /**
     * These two flags let each analytics call fire once per preview; startPreview resets both to
     * false.
     */
    private var nextTracked = false
    private var prevTracked = false

    init {
        prevBtn.setOnClickListener(::onPrevClicked)
        nextBtn.setOnClickListener(::onNextClicked)
        backToDrivingBtn.setOnClickListener(::onBackClicked)

        previewStepViewModel.uiEffect.observe(owner, ::onPreviewStepUiEffect)
        previewStepViewModel.canGoPrevious.observe(owner) { updatePrevEnabled(it) }
        previewStepViewModel.canGoNext.observe(owner) { updateNextEnabled(it) }
        navigationUiViewModel.waypointReachedLiveData.observe(owner) { onOverlayVisibilityChanged(it) }
    }

    private fun onPrevClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (!prevTracked) {
            analyticsManager.onNavigationResumed()
            prevTracked = true
        }
        previewStepViewModel.previous()
    }

    private fun onNextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (!nextTracked) {
            analyticsManager.onStarted()
            nextTracked = true
        }
        previewStepViewModel.next()
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackToDriving.run()
    }

    private fun updatePrevEnabled(enabled: Boolean?) {
        prevBtn.isEnabled = enabled == true
    }

    private fun updateNextEnabled(enabled: Boolean?) {
        nextBtn.isEnabled = enabled == true
    }

    /**
     * A true value hides the overlay, and null or false shows it; nothing changes while no preview
     * is active.
     */
    private fun onOverlayVisibilityChanged(hidden: Boolean?) {
        if (previewActive) setOverlayVisible(hidden == true)
    }

    private fun formatDistance(meters: Double): String =
        distanceFormatter.formatDistance(meters).text

    /**
     * Drops effects that arrive before startPreview or after stopPreview; a null map instance
     * skips only the map updates, and the banner still updates.
     */
    private fun onPreviewStepUiEffect(effect: PreviewStepUiEffect?) {
        if (effect == null || !previewActive) return
        navigationView.mapboxMapInstance?.let {
            it.setRouteProgress(effect.progress)
            // The camera moves to zoom 16 with the effect's bearing only when a camera point is
            // given; otherwise only the route progress changes.
            effect.cameraPoint?.let { point ->
                it.setCamera(point, 16.0, effect.cameraBearing)
            }
        }
        navigationView.updateBanner(effect.progress, effect.banner)
        picInPicView?.showBanner(
            effect.banner,
            effect.progress?.let { formatDistance(it.distanceRemaining) }
        )
    }

    private fun setOverlayVisible(hidden: Boolean) {
        if (!previewActive) return
        previewControlsOverlay.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * Re-sends the current step's banner to picInPicView; it does nothing without an active
     * preview, a picInPicView or a current effect.
     */
    fun refreshPicInPic() {
        if (!previewActive) return
        val effect = picInPicView ?: return
        val current = previewStepViewModel.getCurrentUiEffect() ?: return
        effect.showBanner(
            current.banner,
            current.progress?.let { formatDistance(it.distanceRemaining) }
        )
    }

    fun startPreview(directionsRoute: DirectionsRoute) {
        val features: List<Feature>? = directionsRoute.featureCollection()?.features()
        if (!features.isNullOrEmpty()) {
            navigationView.mapboxMapInstance?.showPreviewFeatures(features)
        }
        navigationView.mapboxMapInstance?.showRoute(directionsRoute)

        navigationView.setPreviewBottomSheetDisabled(true)
        navigationView.hideInstructionView()
        // Set before loadRoute, so effects the view model emits for the new route pass the
        // previewActive check.
        previewActive = true
        nextTracked = false
        prevTracked = false
        previewStepViewModel.loadRoute(directionsRoute)
        // Applies the current waypoint-reached value at once instead of waiting for the next
        // LiveData change.
        setOverlayVisible(navigationUiViewModel.waypointReachedLiveData.value == true)
    }

    fun stopPreview() {
        // Exit analytics fire only when a preview was running, so repeated stopPreview calls
        // report once.
        if (previewActive) analyticsManager.onNavigationExited()
        previewActive = false
        previewControlsOverlay.visibility = View.GONE
        previewStepViewModel.reset()
        navigationView.hideInstructionView()
        navigationView.setPreviewBottomSheetDisabled(false)
    }
}
