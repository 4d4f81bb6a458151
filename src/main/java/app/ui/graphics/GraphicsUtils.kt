/*
 * Provides drawing helpers: scaling the alpha channel of a packed color and building a
 * rounded-rectangle path whose bottom corners can be square.
 */
package app.ui.graphics

import android.graphics.Color
import android.graphics.Path

object GraphicsUtils {

    fun scaleAlpha(color: Int, scaleFactor: Float): Int {
        val originAlpha = Color.alpha(color) //- between 0 - 255
        // toInt truncates, so alpha 255 scaled by 0.5 gives 127; nothing here clamps the result to
        // 0 through 255.
        val newAlpha = (originAlpha * scaleFactor).toInt()
        return Color.argb(newAlpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    fun createRoundedRectPath(
        left: Float, top: Float, right: Float, bottom: Float,
        originXRadius: Float, originYRadius: Float, isPOI: Boolean
    ): Path {
        val path = Path()

        val xRadius = if (originXRadius < 0) 0f else originXRadius.toFloat()
        val yRadius = if (originYRadius < 0) 0f else originYRadius.toFloat()

        val width: Float = right - left
        val height: Float = bottom - top

        // Radii are capped at half the side so that opposite corners never overlap; width 40 with
        // xRadius 30 uses 20, which leaves widthMinusCorners at 0.
        val finalXRadius = if (xRadius > width / 2) width / 2 else xRadius
        val finalYRadius = if (yRadius > height / 2) height / 2 else yRadius

        val widthMinusCorners = width - 2 * finalXRadius
        val heightMinusCorners = height - 2 * finalYRadius

        // The outline runs anticlockwise on screen, with y pointing down: across the top, down the
        // left side, along the bottom, then up the right side.
        path.moveTo(right.toFloat(), top + finalYRadius)
        path.rQuadTo(0f, -finalYRadius, -finalXRadius, -finalYRadius)// top-right corner
        path.rLineTo(-widthMinusCorners, 0f)
        path.rQuadTo(-finalXRadius, 0f, -finalXRadius, finalYRadius)// top-left corner
        path.rLineTo(0f, heightMinusCorners)

        // With isPOI the bottom corners are square: the path drops the remaining yRadius, spans
        // the full width and rises again, ending where the rounded branch ends.
        if (isPOI) {
            path.rLineTo(0f, finalYRadius)
            path.rLineTo(width, 0f)
            path.rLineTo(0f, -finalYRadius)
        } else {
            path.rQuadTo(0f, finalYRadius, finalXRadius, finalYRadius)// bottom-left corner
            path.rLineTo(widthMinusCorners, 0f)
            path.rQuadTo(finalXRadius, 0f, finalXRadius, -finalYRadius)// bottom-right corner
        }

        path.rLineTo(0f, -heightMinusCorners)

        path.close()//Given close, last lineto can be removed.

        return path
    }
}
