/*
 * Wraps a fixed layout of start, stop and report buttons in a CoordinatorLayout and passes each
 * click to an optional callback that the host sets. Start and stop share one slot, and
 * updateButtons makes exactly one of them visible. It does this first during construction, from
 * startState, and later through the public setters. Only setStartState records the choice in
 * startState.
 */
package ir.obredex.publictransport.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import androidx.coordinatorlayout.widget.CoordinatorLayout

import ir.obredex.publictransport.R

class PtStartObriNixView
/**
 * Generates the two-argument constructor that layout inflation calls, with defStyle defaulting to
 * 0.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle) {

    private lateinit var btnStart: Button
    private lateinit var btnStop: Button
    private lateinit var btnUserReport: Button

    // Each listener stays null until the host assigns it, and a click before that does nothing.
    var startGuidanceListener: (() -> Unit)? = null
    var stopGuidanceListener: (() -> Unit)? = null
    var reportGuidanceListener: (() -> Unit)? = null

    private var startState = true

    init {
        initViews(context)
    }

    // Initialized after the init block, so the first update during init still follows startState
    private val buttonsHidden = false

    private fun initViews(context: Context) {
        // The buttons can only be found after the layout is inflated into this view, so the
        // lookups must follow this call.
        inflate(context, R.layout.pt_start_turn_by_turn, this)
        btnStart = findViewById(R.id.btn_start_turn_by_turn)
        btnStart.setOnClickListener {
            startGuidanceListener?.invoke()
        }
        btnStop = findViewById(R.id.pt_iv_stop)
        btnStop.setOnClickListener {
            stopGuidanceListener?.invoke()
        }
        btnUserReport = findViewById(R.id.btn_report_turn_by_turn)
        btnUserReport.setOnClickListener {
            reportGuidanceListener?.invoke()
        }
        updateButtons(startState)
    }

    // This never changes the report button's visibility. Once construction finishes, buttonsHidden
    // is false, so every later call shows start or stop as showStart says.
    private fun updateButtons(showStart: Boolean) {
        if (buttonsHidden) {
            btnStop.visibility = GONE
            btnStart.visibility = GONE
            return
        }
        if (showStart) {
            btnStop.visibility = GONE
            btnStart.visibility = VISIBLE
        } else {
            btnStop.visibility = VISIBLE
            btnStart.visibility = GONE
        }
    }

    fun showStartButton() {
        updateButtons(true)
    }

    fun setStartState(start: Boolean) {
        startState = start
        updateButtons(start)
    }

    // Like showStartButton, this leaves startState unchanged: true shows start and false shows
    // stop.
    fun refreshButtons(show: Boolean) {
        updateButtons(show)
    }
}
