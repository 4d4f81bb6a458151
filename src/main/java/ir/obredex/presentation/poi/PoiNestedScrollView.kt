/*
 * A NestedScrollView that sets touched on receiving a touch event, then scrolls as usual.
 */
package ir.obredex.presentation.poi

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class PoiNestedScrollView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NestedScrollView(context, attrs, defStyleAttr) {

    private var touched = false

    // Sets the flag before normal handling; nothing here resets it.
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        touched = true
        return super.onTouchEvent(ev)
    }
}
