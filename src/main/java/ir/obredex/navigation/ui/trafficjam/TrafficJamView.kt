/*
 * Inflates its layout into itself and forwards the progress and title values to the child views
 * that are looked up once inflation has finished.
 */
package ir.obredex.navigation.ui.trafficjam

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.ids.IdRes
import app.resource.ids.LayoutRes

/**
 * The traffic jam ahead: how far into it the driver is, and its title with the delay.
 */
class TrafficJamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var progressView: TrafficJamProgressView
    private lateinit var titleView: TextView

    init {
        inflate(context, LayoutRes.trafficJamView, this)
    }

    /**
     * The setters below use these lateinit fields, so they need this lookup to have run first.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        progressView = findViewById(IdRes.trafficJamProgress)
        titleView = findViewById(IdRes.trafficJamTitle)
    }

    /**
     * The value is passed straight to TrafficJamProgressView without any range check here.
     */
    fun setProgress(progress: Int) {
        progressView.progress = progress
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }
}
