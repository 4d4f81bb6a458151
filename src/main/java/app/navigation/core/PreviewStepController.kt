/*
 * Drives step-by-step route preview on the navigation screen. The constructor binds the prev, next
 * and back-to-driving buttons and observes the preview view model. Each UI effect then moves the
 * map camera, updates progress, and fills the instruction banner and the optional
 * picture-in-picture view. startPreview() and stopPreview() toggle the shared previewActive flag.
 * While that flag is false, incoming effects and overlay visibility changes are ignored. The
 * overlay is hidden whenever the instruction list is visible.
 */
package app.navigation.core

import app.data.repository.NavigationRepositories
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.resource.ResourceIds
import com.mapbox.api.directions.v5.models.DirectionsRoute
import app.format.DistanceFormatter
import ir.obredex.navigation.ui.NavigationView
import ir.obredex.navigation.ui.NavigationViewModel
import ir.obredex.navigation.ui.picinpic.NavigationPicInPicView
import navigation.preview.PreviewStepUiEffect
import navigation.preview.PreviewStepViewModel

class PreviewStepController constructor(
    owner: LifecycleOwner,
    rootView: View,
    private val navigationView: NavigationView,
    private val navigationUiViewModel: NavigationViewModel,
    private val previewStepViewModel: PreviewStepViewModel,
    private val analyticsManager: NavigationRepositories,
    private val picInPicView: NavigationPicInPicView?,
    private val onBackToDriving: Runnable,
) {
    private lateinit var previewControlsOverlay: View
    private lateinit var prevBtn: View
    private lateinit var nextBtn: View
    private lateinit var backToDrivingBtn: View

    /**
     * Gates effect handling and overlay visibility; true only between startPreview() and
     * stopPreview().
     */
    private var previewActive = false
    /**
     * This flag and prevClicked make each analytics call fire at most once per preview;
     * startPreview() resets both.
     */
    private var nextClicked = false
    private var prevClicked = false

    private val distanceFormatter = DistanceFormatter(rootView.context, null, 50)

    /**
     * bindViews must run first, because wireClicks and observe touch the lateinit views, which
     * throw if they are read before they are assigned.
     */
    init {
        bindViews(rootView)
        wireClicks()
        observe(owner)
    }

    private fun bindViews(root: View) {
        previewControlsOverlay = root.findViewById(ResourceIds.preview_controls_overlay)
        prevBtn = previewControlsOverlay.findViewById(ResourceIds.preview_prev_btn)
        nextBtn = previewControlsOverlay.findViewById(ResourceIds.preview_next_btn)
        backToDrivingBtn = previewControlsOverlay.findViewById(ResourceIds.preview_back_to_driving_btn)
    }

    private fun wireClicks() {
        prevBtn.setOnClickListener { onPrevClicked(it) }
        nextBtn.setOnClickListener { onNextClicked(it) }
        backToDrivingBtn.setOnClickListener { onBackToDrivingClicked(it) }
    }

    /**
     * All four LiveData observers are tied to owner's lifecycle, so they stop delivering once that
     * owner is destroyed.
     */
    private fun observe(owner: LifecycleOwner) {
        previewStepViewModel.uiEffect.observe(
            owner,
            this::onPreviewStepUiEffect
        )

        previewStepViewModel.canGoPrevious.observe(
            owner,
            this::updatePrevButton
        )

        previewStepViewModel.canGoNext.observe(
            owner,
            this::updateNextButton
        )

        navigationUiViewModel.retrieveInstructionListVisibilityLiveData().observe(
            owner,
            this::onOverviewToggled
        )
    }

    private fun onPrevClicked(view: View?) {
        if (!prevClicked) {
            analyticsManager.onNavigationResumed()
            prevClicked = true
        }
        previewStepViewModel.previous()
    }

    private fun onNextClicked(view: View?) {
        if (!nextClicked) {
            analyticsManager.onDetailsClosed()
            nextClicked = true
        }
        previewStepViewModel.next()
    }

    private fun onBackToDrivingClicked(view: View?) {
        onBackToDriving.run()
    }

    /**
     * A null value from LiveData counts as false and disables the button.
     */
    private fun updatePrevButton(enabled: Boolean?) {
        prevBtn.isEnabled = enabled == true
    }

    private fun updateNextButton(enabled: Boolean?) {
        nextBtn.isEnabled = enabled == true
    }

    /**
     * Here "enabled" is the visibility of the instruction list: true hides the controls and false
     * shows them, but only during a preview.
     */
    private fun onOverviewToggled(enabled: Boolean?) {
        if (previewActive) setPreviewControlsHidden(enabled == true)
    }

    private fun formatDistance(meters: Double): String? =
        distanceFormatter.formatDistance(meters).text

    /**
     * Effects that arrive outside a preview are dropped. The camera is moved only when the effect
     * carries a point, at a fixed zoom of 16 and the effect's bearing.
     */
    private fun onPreviewStepUiEffect(effect: PreviewStepUiEffect?) {
        if (effect == null || !previewActive) return

        navigationView.getNavigationMap()?.let { mapController ->
            mapController.updateProgress(effect.progress)

            effect.cameraPoint?.let { focus ->
                mapController.moveCamera(
                    focus,
                    16.0,
                    effect.cameraBearing
                )
            }
        }

        val progress = effect.progress
        val banner = effect.banner
        // The main banner needs both values. The picture-in-picture view below still receives a
        // null banner or distance as it is.
        if (progress != null && banner != null) navigationView.showInstructionRoute(progress, banner)

        // The distance comes from progress.distanceRemaining(), in meters, formatted through
        // distanceFormatter.
        picInPicView?.showBanner(
            effect.banner,
            effect.progress?.let { formatDistance(it.distanceRemaining()) }
        )
    }

    /**
     * Re-shows the latest effect in the picture-in-picture view, for example after that view
     * reappears; it does nothing outside a preview or when no effect exists yet.
     */
    fun updatePicInPic() {
        if (previewActive) {
            picInPicView?.let { view ->
                previewStepViewModel.currentUiEffect()?.let { effect ->
                    view.showBanner(
                        effect.banner,
                        effect.progress?.let { formatDistance(it.distanceRemaining()) }
                    )
                }
            }
        }
    }

    /**
     * Route features, if any, are added to the map before the route itself is drawn.
     */
    fun startPreview(directionsRoute: DirectionsRoute) {
        val features = directionsRoute.featureCollection()?.features()
        if (!features.isNullOrEmpty()) {
            navigationView.getNavigationMap()?.addFeatures(features)
        }

        navigationView.getNavigationMap()?.showRoute(directionsRoute)
        navigationView.setPreviewBottomSheetDisabled(true)
        navigationView.hideInstructionView()

        // previewActive must be true before setPreviewControlsHidden below, which returns early
        // otherwise. It should also be set before loadRoute, so that effects from the new route
        // pass the guard in onPreviewStepUiEffect.
        previewActive = true
        nextClicked = false
        prevClicked = false

        previewStepViewModel.loadRoute(directionsRoute)
        setPreviewControlsHidden(navigationUiViewModel.retrieveInstructionListVisibilityLiveData().value == true)
    }

    fun stopPreview() {
        // Resume analytics are sent only if a preview was actually running, so repeated calls do
        // not report twice.
        if (previewActive) analyticsManager.onResumed()

        previewActive = false
        // The overlay is hidden directly because setPreviewControlsHidden returns early once
        // previewActive is false.
        previewControlsOverlay.visibility = View.GONE

        previewStepViewModel.reset()

        navigationView.hideInstructionView()

        navigationView.setPreviewBottomSheetDisabled(false)
    }

    // The controls are hidden while the overview is shown.
    private fun setPreviewControlsHidden(hidden: Boolean) {
        // Keeps the overlay from reappearing when the overview toggles after the preview has
        // stopped.
        if (!previewActive) return
        previewControlsOverlay.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
