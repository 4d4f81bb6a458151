/*
 * A dismissible panel that shows a parking count from a view model and slides in from the top on
 * show and out on hide. Callers set the view model, optionally set the analytics listener, and
 * then call observeViewModel. Every visibility change is passed back through setVisible, so the
 * view model must be set before any show or hide. The close button also refreshes the view model.
 * Dismiss, back press and outside touch instead tell the listener onVisibilityChanged(true) before
 * hiding.
 */
package ir.obredex.navigation.ui.parking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.data.repository.NavigationEventListener
import app.di.providers.NavigationParkingViewModel
import app.resource.ids.AnimRes
import app.resource.ids.NotificationStrings
import databinding.NavigationParkingBinding
import ir.obredex.boom.view.OutsideTouchDispatcherLayout

class NavigationParkingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ConstraintLayout(context, attrs, defStyleAttr), OutsideTouchDispatcherLayout.OutsideTouchReceiver {
    private val binding: NavigationParkingBinding

    /**
     * Lazy, so each animation is loaded only the first time it is used.
     */
    private val slideDownTop by lazy {
        AnimationUtils.loadAnimation(context, AnimRes.slideDownTop)
    }
    private val slideUpTop by lazy {
        AnimationUtils.loadAnimation(context, AnimRes.slideUpTop)
    }
    private lateinit var viewModel: NavigationParkingViewModel

    private var analyticsManager: NavigationEventListener? = null

    init {
        binding = NavigationParkingBinding.inflate(LayoutInflater.from(context), this)
        binding.close.setOnClickListener {
            hide()
            // Only close refreshes the view model; dismiss just hides.
            viewModel.refresh()
        }
        binding.dismiss.setOnClickListener {
            analyticsManager?.apply {
                onVisibilityChanged(true)
            }
            hide()
        }
    }

    fun handleBackPressed(): Boolean {
        // Returns true when the press was used to hide the panel, and false so the caller can
        // handle it when the panel is not visible.
        return if (visibility == View.VISIBLE) {
            analyticsManager?.apply {
                onVisibilityChanged(true)
            }
            hide()
            true
        } else {
            false
        }
    }

    fun hide() {
        // Hiding twice does nothing the second time. The slide-up starts before the view becomes
        // GONE.
        if (visibility == View.VISIBLE) {
            startAnimation(slideUpTop)
            visibility = View.GONE
        }
    }

    override fun onOutsideTouch(ev: MotionEvent) {
        analyticsManager?.apply {
            onVisibilityChanged(true)
        }
        hide()
    }

    fun show() {
        // Acts only from GONE, so an INVISIBLE panel is left as it is.
        if (visibility == View.GONE) {
            visibility = View.VISIBLE
            startAnimation(slideDownTop)
        }
    }

    fun setViewModel(viewModel: NavigationParkingViewModel) {
        this.viewModel = viewModel
    }

    fun setAnalyticsManager(analyticsManager: NavigationEventListener?) {
        this.analyticsManager = analyticsManager
    }

    /**
     * Requires setViewModel to have run first.
     */
    fun observeViewModel() {
        // Needs the view's context to be a LifecycleOwner; the cast throws ClassCastException
        // otherwise.
        viewModel.getParkingStateLiveData().observe(context as LifecycleOwner) {
            binding.parkingCount.text = resources.getString(
                NotificationStrings.parkingCount,
                it.parkingCount.toString()
            )
        }
        // Any event hides the panel; the event's value is ignored.
        viewModel.events.observe(context as LifecycleOwner) {
            hide()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Reports the state read back after super, so the view model always matches what the view
        // holds.
        viewModel.setVisible(getVisibility() == View.VISIBLE)
    }
}
