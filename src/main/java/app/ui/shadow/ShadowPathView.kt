/*
 * Draws a filled rounded rectangle in the theme background color with a soft offset shadow. The
 * shadow paint is built once, and the view runs on a software layer. onSizeChanged rebuilds the
 * path for each new size, and onDraw fills that path, so the view must be sized before it draws.
 */
package app.ui.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.resource.ids.AttrResources
import app.resource.ids.DimenResources
import app.ui.util.PathUtils
import app.ui.util2.getThemeColor

class ShadowPathView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var path: Path? = null
    private val shadowRadius = resources.getDimension(DimenResources.shadowRadius)
    private val shadowDx = resources.getDimension(DimenResources.shadowDx)
    private val shadowDy = resources.getDimension(DimenResources.shadowDy)
    private val inset = resources.getDimension(DimenResources.cornerRadius)

    private val shadowPaint =
        Paint().apply {
            isAntiAlias = true
            color = context.getThemeColor(AttrResources.backgroundColor)
            style = Paint.Style.FILL
            setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                Color.argb(28, 0, 0, 0)
            )
        }

    init {
        // Shadow layers are drawn in software rendering
        setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path!!, shadowPaint)
    }

    /**
     * Example: w = 200, shadowRadius = 8 and shadowDx = 2 give a left edge of 6 and a right edge
     * of 190. Shifted by dx and blurred by the radius, the shadow then spans 0 to 200, matching
     * the view's width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val viewWidth = w
        val viewHeight = h
        // Shrink the rounded rectangle so that the shadow stays inside the view bounds
        path =
            PathUtils.createRoundedRectPath(
                shadowRadius - shadowDx,
                shadowRadius - shadowDy,
                viewWidth - shadowRadius - shadowDx,
                viewHeight - shadowRadius - shadowDy,
                inset,
                inset
            )
    }
}
