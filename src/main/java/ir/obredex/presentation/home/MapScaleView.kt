/*
 * Shows a distance label next to a separator line and sizes that label for the map scale.
 * hide(true) posts hideRunnable 400 ms later, and hideRunnable then calls hide(false). show() and
 * every hide() first cancel any pending hideRunnable, so only the most recent call decides the
 * visibility. The two getters report the separator's height and left margin so the caller can
 * place its own scale line to match.
 */
package ir.obredex.presentation.home

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.res.StringResources
import app.ui.binding.SeparatorLabelRowBinding

class MapScaleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = SeparatorLabelRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so
     * hideRunnable runs on that thread.
     */
    private val handler = Handler()

    private val hideRunnable = Runnable {
        hide(false)
    }

    fun hide(animate: Boolean) {
        handler.removeCallbacks(hideRunnable)
        if (animate) {
            handler.postDelayed(hideRunnable, 400L)
        } else {
            visibility = GONE
        }
    }

    fun show() {
        handler.removeCallbacks(hideRunnable)
        visibility = VISIBLE
    }

    /**
     * Picks the format by size and truncates rather than rounds: 850.7 gives "850" meters, 2345
     * gives "2.3" km, and 12500 gives "12" km. String.format uses the default locale, so the
     * decimal separator follows the device locale.
     */
    fun setDistance(distance: Double) {
        if (distance < 1000) {
            binding.label.text = context.resources.getString(StringResources.distanceInMeters, distance.toInt().toString())
        } else if (distance < 10000) {
            binding.label.text = context.resources.getString(StringResources.distanceInKilometers,  String.format("%.1f", (distance / 1000)))
        } else {
            binding.label.text = context.resources.getString(StringResources.distanceInKilometers,  (distance / 1000).toInt().toString())
        }
    }

    fun getMeasureLineHeight(): Int = binding.separator.height

    /**
     * Returns 0 when the layout params carry no margins.
     */
    fun getMeasureLineMargin(): Int {
        val separatorLp = binding.separator.layoutParams
        return if (separatorLp is ViewGroup.MarginLayoutParams) {
            separatorLp.leftMargin
        } else 0
    }
}
