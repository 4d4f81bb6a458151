/*
 * A CardView that flattens itself on devices below Lollipop: every constructor ends with the same
 * styling step, so those devices get a flat, square-cornered card, while Lollipop and later keep
 * CardView's usual styling.
 */
package ir.obredex.presentation.custom

import android.content.Context
import android.os.Build
import android.util.AttributeSet

import androidx.cardview.widget.CardView

class MySupportCardView : CardView {

    constructor(context: Context) : super(context) {
        applyPreLollipopStyle()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyPreLollipopStyle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyPreLollipopStyle()
    }

    // Removes elevation, corner radius and corner-overlap padding below Lollipop.
    private fun applyPreLollipopStyle() {
        // This runs after super has read any XML attributes, so below Lollipop these values
        // override whatever the layout declared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return
        }

        cardElevation = 0f
        maxCardElevation = 0f
        radius = 0f
        preventCornerOverlap = false
    }
}
