/*
 * Shows a top banner offering a faster route, driven by states from NavigationViewModel. subscribe
 * routes each FasterRouteAlertState into applyState, which calls showAlert or hideAlert. showAlert
 * fills in the minutes saved and a reason, wires the buttons to the new route and starts a
 * 15-second progress countdown. Swipes, the decline button and a countdown that runs out all end
 * in dismissAlert, which calls the view model and cancels the countdown. Only hideAlert changes
 * visibility.
 */
package ir.obredex.navigation.ui.fasterroute

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.mapbox.api.directions.v5.models.DirectionsRoute
import app.resource.ids.AnimRes
import app.resource.ids.IdRes
import app.resource.ids.LayoutRes
import app.resource.ids.StringRes
import app.ui.util2.Edge
import app.ui.util2.SwipeTouchListener
import ir.obredex.domain.entity.lanrato.RouteProgressEntity
import ir.obredex.navigation.ui.NavigationViewModel
import java.util.concurrent.TimeUnit
import kotlin.math.max

class FasterRouteAlertView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    i: Int = -1
) :
    ConstraintLayout(context, set, i) {

    /**
     * Loaded lazily because the companion helpers need the view's context; both slide animations
     * use an overshoot interpolator with tension 2.
     */
    private val slideUpTopAnimation: Animation by lazy { createSlideUpAnimation(context) }

    private val slideDownTopAnimation: Animation by lazy { createSlideDownAnimation(context) }

    private var navigationViewModel: NavigationViewModel? = null

    /**
     * Holds the latest countdown so dismissAlert and the next showAlert can cancel it; it is never
     * reset to null.
     */
    private var animator: ObjectAnimator? = null

    /**
     * These views are assigned only in bindViews, from onFinishInflate; reading them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tvFasterRouteDetails: TextView

    private lateinit var tvFasterRouteTimeImprovement: TextView

    private lateinit var progressBar: ProgressBar

    private lateinit var btnAccept: MaterialButton

    private lateinit var btnDecline: MaterialButton

    private val directionListener = { direction: Edge -> onDirectionChanged(direction) }

    init {
        inflate(context, LayoutRes.d, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        bindViews()
    }

    private fun bindViews() {
        tvFasterRouteDetails = findViewById(IdRes.v0)
        tvFasterRouteTimeImprovement = findViewById(IdRes.F0)
        progressBar = findViewById(IdRes.z)
        btnAccept = findViewById(IdRes.d)
        btnDecline = findViewById(IdRes.l)
        setOnTouchListener(SwipeTouchListener(context, directionListener))
    }

    fun subscribe(
        lifecycleOwner: LifecycleOwner,
        navigationViewModel: NavigationViewModel
    ) {
        this.navigationViewModel = navigationViewModel
        // subscribe must run before the accept button is tapped, since onAcceptClicked dereferences
        // navigationViewModel with !!.
        navigationViewModel.fasterRouteState.observe(lifecycleOwner, { applyState(it) })
    }

    /**
     * Acts only while visible: true calls startRouteOverview, false calls endRouteOverview, then
     * the countdown is cancelled; visibility is left to hideAlert.
     */
    private fun dismissAlert(shouldApply: Boolean) {
        if (visibility != View.VISIBLE) {
            return
        }

        if (shouldApply) {
            navigationViewModel?.startRouteOverview()
        } else {
            navigationViewModel?.endRouteOverview()
        }
        animator?.cancel()
    }

    private fun onDirectionChanged(direction: Edge) {
        // Every swipe except one toward the bottom takes the same path as the decline button.
        if (direction != Edge.BOTTOM) {
            dismissAlert(true)
        }
    }

    private fun applyState(state: FasterRouteAlertState) {
        when (state) {
            is FasterRouteAlertState.ShowAlert -> {
                showAlert(state.currentRoute, state.newRoute)
            }
            FasterRouteAlertState.Dismissed -> {
                hideAlert()
            }
        }
    }

    fun hideAlert() {
        if (visibility == View.VISIBLE) {
            // The slide-up animation starts before the view is set to GONE; a call while already
            // hidden does nothing.
            startAnimation(slideUpTopAnimation)
            visibility = View.GONE
        }
    }

    fun showAlert(currentRoute: RouteProgressEntity, newRoute: DirectionsRoute) {
        // Stops any earlier countdown first, so its listener is flagged cancelled and cannot time
        // out this new alert.
        animator?.cancel()
        val currentDuration = currentRoute.legDurationRemaining
        // Requires a first leg with a duration; a null legs list, an empty one or a null duration
        // throws.
        val newDuration = newRoute.legs()!!.first().duration()!!
        val improvement = currentDuration - newDuration
        // Seconds saved are truncated to minutes and floored at 1: 1500 s against 1200 s gives 300
        // s, so 5; a 30 s or negative saving shows 1.
        val improvementMinutes: Long =
            max(TimeUnit.SECONDS.toMinutes(improvement.toLong()), 1)

        // If the current leg has no step list, the ?: true makes the longest new step the reason.
        val locationNameFirstStep = newRoute.legs()?.firstOrNull()

        // Sort the steps by their duration, longest first, and find the first whose name is not among the current leg's steps.
        // if such step does not exist, the following expression returns null
        val improvementReason = locationNameFirstStep?.steps()
            ?.sortedWith(LegStepDurationComparator())
            ?.firstOrNull { between ->
                currentRoute.currentLeg.steps()
                    ?.none { step -> step.name() == between.name() } ?: true
            }?.name()
        
        // A null or empty reason falls back to the string that takes only the minutes.
        tvFasterRouteDetails.text = if (improvementReason.isNullOrEmpty()) {
            context.getString(
                StringRes.e,
                improvementMinutes.toString()
            )
        } else {
            context.getString(
                StringRes.f,
                improvementMinutes.toString(),
                improvementReason
            )
        }

        tvFasterRouteTimeImprovement.text = improvementMinutes.toString()

        // Listeners are reassigned on every showAlert, so Accept always carries the latest route
        // and its unrounded saving in seconds.
        btnAccept.setOnClickListener { onAcceptClicked(newRoute, improvement) }
        btnDecline.setOnClickListener { onDeclineClicked(it) }

        progressBar.progress = progressBar.max
        startProgressAnimation()
        // Only a GONE banner slides in; a visible one just gets new text and a restarted
        // countdown, and an INVISIBLE one stays hidden.
        if (this.visibility == View.GONE) {
            visibility = View.VISIBLE
            startAnimation(slideDownTopAnimation)
        }
    }

    private fun onAcceptClicked(newRoute: DirectionsRoute, improvement: Double) {
        navigationViewModel!!.onFasterRouteAcceptedWith(newRoute, improvement)
    }

    private fun onDeclineClicked(view: View) {
        dismissAlert(true)
    }

    private fun startProgressAnimation() {
        // The bar was just filled; with one value, ofInt animates progress from that max down to
        // 0, linearly over 15000 ms.
        animator = ObjectAnimator.ofInt(progressBar, "progress", 0).apply {
            interpolator = LinearInterpolator()
            duration = 15000
            addListener(object : Animator.AnimatorListener {
                private var cancelled = false

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after cancel(), so a cancelled countdown
                    // is skipped here and only a finished one reaches dismissAlert(false).
                    if (!cancelled) {
                        // A countdown that runs out calls endRouteOverview through
                        // dismissAlert(false).
                        dismissAlert(false)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            start()
        }
    }

    companion object {

        private fun createSlideDownAnimation(context: Context): Animation {
            return AnimationUtils.loadAnimation(context, AnimRes.a).apply {
                interpolator = OvershootInterpolator(2f)
            }
        }

        private fun createSlideUpAnimation(context: Context): Animation {
            return AnimationUtils.loadAnimation(context, AnimRes.b).apply {
                interpolator = OvershootInterpolator(2f)
            }
        }
    }
}
