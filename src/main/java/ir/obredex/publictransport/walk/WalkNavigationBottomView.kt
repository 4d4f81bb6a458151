/*
 * A bottom bar for walking navigation. It inflates its layout into itself, starts hidden, sends
 * close and overview clicks to an optional WalkNavigationViewModel, and shows the remaining
 * distance, the remaining duration and the overview icon that its callers pass in. Nothing in this
 * class ever makes it visible again.
 */
package ir.obredex.publictransport.walk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

import navigation.walk.WalkNavigationViewModel

import resources.DrawableIds
import resources.LayoutIds
import resources.ViewIds

class WalkNavigationBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Clicks are silently ignored while this is null.
     */
    var walkNavigationViewModel: WalkNavigationViewModel? = null

    private val remainingDistanceView: TextView
    private val remainingDurationView: TextView
    private val overviewButton: FloatingActionButton

    init {
        visibility = View.GONE
        // Inflating attaches the layout's children to this frame, which is why the findViewById
        // calls below can find them.
        View.inflate(context, LayoutIds.walkNavigationBottomView, this)

        findViewById<Button>(ViewIds.closeButton).setOnClickListener(::onCloseClick)
        remainingDistanceView = findViewById(ViewIds.remainingDistance)
        remainingDurationView = findViewById(ViewIds.remainingDuration)
        overviewButton = findViewById<FloatingActionButton>(ViewIds.overviewButton).also {
            it.setOnClickListener(::onOverviewClick)
        }
    }

    private fun onCloseClick(v: View) {
        // The close button forwards to confirmStart.
        walkNavigationViewModel?.confirmStart()
    }

    private fun onOverviewClick(v: View) {
        walkNavigationViewModel?.toggleOverview()
    }

    /**
     * Only the icon reflects the state; the overview state itself is kept by the caller or view
     * model.
     */
    fun setOverviewState(isOverview: Boolean) {
        if (isOverview) {
            overviewButton.setImageDrawable(
                ContextCompat.getDrawable(context, DrawableIds.overviewEnabledIcon)
            )
        } else {
            overviewButton.setImageDrawable(
                ContextCompat.getDrawable(context, DrawableIds.overviewDisabledIcon)
            )
        }
    }

    /**
     * The text is shown as given, so the caller does any formatting.
     */
    fun setRemainingDistance(distance: String) {
        this.remainingDistanceView.text = distance
    }

    fun setRemainingDuration(duration: String) {
        this.remainingDurationView.text = duration
    }
}
