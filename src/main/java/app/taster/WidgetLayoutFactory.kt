/*
 * Builds equal-width column params: width 0 with weight 1, and an 8 dp right margin for every
 * index after 0.
 */
package app.taster

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

object WidgetLayoutFactory {

    fun createParams(context: Context, index: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
            if (index > 0) {
                rightMargin = (8 * context.resources.displayMetrics.density).toInt()
            }
        }

}
