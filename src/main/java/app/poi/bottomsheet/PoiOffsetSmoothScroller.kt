package app.poi.bottomsheet

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smooth scroller that snaps the target to the start, shifted by [offset] pixels. */
class PoiOffsetSmoothScroller(context: Context,private val offset: Int) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        // Shifts the base result by offset, so a base of -120 with an offset of 40 gives -80.
        return super.calculateDyToMakeVisible(view, snapPreference) + offset
    }
}
