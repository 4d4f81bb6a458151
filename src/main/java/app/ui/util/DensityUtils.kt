/*
 * Converts dp to rounded pixels with the system density: 10 dp at 480 dpi gives 30.
 */
package app.ui.util

import android.content.res.Resources
import android.util.DisplayMetrics

object DensityUtils {
    fun dpToPx(dp: Int): Int =
        Math.round(dp * (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT))
}
