/*
 * A ProgressBar whose progress drawable is a SegmentedProgressDrawable, built from a segment count
 * and two colors resolved through AnalyticsSource; construction installs three segments, and each
 * later setNumSegments call replaces the drawable.
 */
package ir.obredex.boom.view.progressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import drawable.SegmentedProgressDrawable
import res.AnalyticsSource

class SegmentedProgressbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ProgressBar(context, attrs, defStyleAttr) {

    init {
        setNumSegments(3)
    }

    /**
     * Each call builds a new drawable and re-reads both colors from the view's current context.
     */
    fun setNumSegments(numSegments: Int) {
        progressDrawable = SegmentedProgressDrawable(
            numSegments, ContextCompat.getColor(this.context, AnalyticsSource.segmented_progress_active), ContextCompat.getColor(
                this.context, AnalyticsSource.segmented_progress_inactive
            )
        )
    }
}
