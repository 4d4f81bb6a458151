/*
 * Shows a reroute question panel and turns each of its three buttons into a request to the view
 * model. The end button also ends navigation through the controller. Visibility follows the view
 * model's offRouteFlag LiveData: true makes the panel visible and slides it back to zero, and
 * anything else slides it down and sets it GONE when the animation ends. setViewModel and
 * setNavigationEventDispatcher must both be called before any click or back press, because the
 * lateinit fields throw if read unset.
 */
package ir.obredex.navigation.ui.reroutequestion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.databinding.RerouteQuestionBinding
import app.resource.ids.R
import app.settings2.NavigationRerouteViewModel
import ir.obredex.navigation.ui.NavigationViewController
import offroute.NavigationEvent

/**
 * A View containing a dialog that asks the user's preference on off-route events.
 */
class NavigationRerouteQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set when a hide animation starts and cleared only in showView. It keeps a back press from
     * being consumed while the panel slides out but is still VISIBLE.
     */
    private var isHiding = false

    private val binding: RerouteQuestionBinding
    private lateinit var viewModel: NavigationRerouteViewModel
    private lateinit var navigationViewEventDispatcher: NavigationViewController


    init {
        // Passing true attaches the inflated layout directly to this ConstraintLayout.
        binding = RerouteQuestionBinding.inflate(LayoutInflater.from(context), this, true)

        binding.btnFreeTracking.setOnClickListener(this::onFreeTrackingClicked)

        binding.btnFinishNavigation.setOnClickListener(this::onEndClicked)
        binding.btnResumeNavigation.setOnClickListener(this::onRerouteClicked)
    }

    private fun onRerouteClicked(@Suppress("UNUSED_PARAMETER") clickedView: View) {
        hideWithAnimation()
        viewModel.requestReroute(NavigationEvent.REROUTE_DEMANDED)
    }

    private fun onEndClicked(@Suppress("UNUSED_PARAMETER") clickedView: View) {
        hideWithAnimation()
        // Navigation is ended through the controller before the END_NAVIGATION request reaches the
        // view model.
        navigationViewEventDispatcher.endNavigation()
        viewModel.requestReroute(NavigationEvent.END_NAVIGATION)
    }

    private fun onFreeTrackingClicked(@Suppress("UNUSED_PARAMETER") clickedView: View) {
        hideWithAnimation()
        viewModel.requestReroute(NavigationEvent.FREE_TRACKING)
    }

    private fun hideWithAnimation() {
        if (visibility == VISIBLE) {
            isHiding = true
            // Visibility becomes GONE only in the end action, so the view still counts as VISIBLE
            // while it slides down by start_panel_hide_amount.
            animate().translationY(resources.getDimensionPixelOffset(R.dimen.start_panel_hide_amount).toFloat()).withEndAction { hideView() }
        }
    }

    private fun hideView() {
        visibility = GONE
    }

    private fun onVisibilityChanged(isVisible: Boolean?) {
        // A null value is treated like false and hides the panel.
        if (isVisible == true) {
            showView()
        }
        else {
            hideWithAnimation() ;
        }
    }

    private fun showView() {
        // Acts only from GONE; a view that is still VISIBLE, even mid-hide, is left unchanged.
        if (visibility == GONE) {
            isHiding = false
            visibility = VISIBLE
            animate().translationY(0f)
        }
    }

    fun handleBackPress(): Boolean {
        if (visibility == VISIBLE && !isHiding) {
            // A back press while the panel is fully shown counts as choosing free tracking and
            // returns true to mark the press consumed.
            viewModel.requestReroute(NavigationEvent.FREE_TRACKING)
            hideWithAnimation()
            return true
        }
        return false
    }

    fun setNavigationEventDispatcher(navigationViewEventDispatcher: NavigationViewController) {
        this.navigationViewEventDispatcher = navigationViewEventDispatcher
    }

    fun setViewModel(viewModel: NavigationRerouteViewModel) {
        this.viewModel = viewModel
        // The cast requires the hosting context to be a LifecycleOwner, and the observer lives as
        // long as that lifecycle.
        viewModel.offRouteFlagLiveData.observe(context as LifecycleOwner, ::onVisibilityChanged)
        // Each text is applied only when non-null; otherwise the layout's own text stays.
        viewModel.rerouteButtonText?.let {
            binding.tvTitle.text = it
        }
        viewModel.rerouteMessage?.let {
            binding.btnResumeNavigation.text = it
        }
        viewModel.rerouteTitle?.let {
            binding.btnFinishNavigation.text = it
        }
    }
}
