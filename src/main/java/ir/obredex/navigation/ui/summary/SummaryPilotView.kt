package ir.obredex.navigation.ui.summary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.format.DistanceFormatter
import app.format.FormattedTime
import app.resource.ids.IdRes
import app.resource.ids.LayoutRes
import app.resource.ids.NotificationStrings
import app.ui.util2.setVisible

/**
 * The summary over the map while driving: the time and distance left, with the recenter and
 * overview buttons. It shows the summary in the same modes as the summary sheet's tracking row.
 */
class SummaryPilotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var tvRemainingTime: TextView
    private lateinit var tvRemainingDistance: TextView
    private lateinit var btnRecenter: View
    private lateinit var btnOverview: View

    private var distanceFormatter: DistanceFormatter? = null
    private var timeFormatType = 1

    init {
        inflate(context, LayoutRes.summaryPilotView, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvRemainingTime = findViewById(IdRes.tvPilotRemainingTime)
        tvRemainingDistance = findViewById(IdRes.tvPilotRemainingDistance)
        btnRecenter = findViewById(IdRes.btnPilotRecenter)
        btnOverview = findViewById(IdRes.btnPilotOverview)
    }

    fun setDistanceFormatter(distanceFormatter: DistanceFormatter) {
        this.distanceFormatter = distanceFormatter
    }

    fun setTimeFormat(timeFormat: Int) {
        timeFormatType = timeFormat
    }

    fun update(data: SummaryState.Data) {
        val summary = data.summaryModel
        tvRemainingTime.text = FormattedTime.Duration.format(
            summary.remainingTime,
            context.getString(NotificationStrings.remainingTimeLabel)
        )
        tvRemainingDistance.text = summary.remainingDistance.text
    }

    /**
     * The summary shows only in the sheet's data mode (0); the loading (2) and reroute question (4)
     * modes hide it.
     */
    fun setPeekHeight(peekHeight: Int) {
        tvRemainingTime.setVisible(peekHeight == 0)
        tvRemainingDistance.setVisible(peekHeight == 0)
    }

    fun setOnRecenterClickListener(listener: OnClickListener) {
        btnRecenter.setOnClickListener(listener)
    }

    fun setOnOverviewClickListener(listener: OnClickListener) {
        btnOverview.setOnClickListener(listener)
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
