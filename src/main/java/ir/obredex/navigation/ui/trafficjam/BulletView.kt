/*
 * Draws one filled path: a rounded rectangle inset by arrowLength on the arrow's side, plus, when
 * the arrow is visible, a triangle whose tip reaches that edge of the view. Changing the colour,
 * the arrow side or the arrow visibility calls invalidate. onDraw rebuilds the whole path from the
 * current width and height each time, so no geometry is kept between frames.
 */
package ir.obredex.navigation.ui.trafficjam

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import res.AppDimens

/**
 * A filled rounded bubble with a triangular arrow on one side. The arrow takes
 * bulletArrowLength of the view's size on its side.
 */
class BulletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class ArrowPosition(val value: Int) {
        Left(0),
        Top(1),
        Right(2),
        Bottom(3);

        companion object {
            /**
             * first throws NoSuchElementException for any value outside 0..3.
             */
            fun fromInt(value: Int): ArrowPosition = values().first { it.value == value }
        }
    }

    /**
     * Serves both as the inset on the arrow's side and as half the width of the arrow's base.
     */
    private val arrowLength = resources.getDimension(AppDimens.bulletArrowLength)
    private val cornerRadius = resources.getDimension(AppDimens.bulletPadding)
    /**
     * Starts black until setBulletBackgroundColor replaces it.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private val path = Path()
    private val bubble = RectF()
    private var arrowVisible = true

    var arrowPosition: ArrowPosition = ArrowPosition.Left
        set(value) {
            field = value
            invalidate()
        }

    fun setBulletBackgroundColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setArrowVisible(visible: Boolean) {
        arrowVisible = visible
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Only the side facing the arrow is inset. For example, with Right, width 200 and
        // arrowLength 10, the bubble spans x 0..190, which leaves a 10 px strip for the arrow.
        bubble.set(
            if (arrowPosition == ArrowPosition.Left) arrowLength else 0f,
            if (arrowPosition == ArrowPosition.Top) arrowLength else 0f,
            if (arrowPosition == ArrowPosition.Right) w - arrowLength else w,
            if (arrowPosition == ArrowPosition.Bottom) h - arrowLength else h
        )
        // The same Path object is reused on every draw, so without reset the shapes from earlier
        // frames would pile up.
        path.reset()
        path.addRoundRect(bubble, cornerRadius, cornerRadius, Path.Direction.CW)
        if (arrowVisible) {
            val cx = bubble.centerX()
            val cy = bubble.centerY()
            // The triangle's base sits on the bubble's edge, centred on that side and 2 ×
            // arrowLength wide. Its tip touches the view's edge at 0, w or h.
            when (arrowPosition) {
                ArrowPosition.Left -> arrow(bubble.left, cy - arrowLength, 0f, cy, bubble.left, cy + arrowLength)
                ArrowPosition.Top -> arrow(cx - arrowLength, bubble.top, cx, 0f, cx + arrowLength, bubble.top)
                ArrowPosition.Right -> arrow(bubble.right, cy - arrowLength, w, cy, bubble.right, cy + arrowLength)
                ArrowPosition.Bottom -> arrow(cx - arrowLength, bubble.bottom, cx, h, cx + arrowLength, bubble.bottom)
            }
        }
        // The rectangle and the triangle are drawn in a single call with one paint, so they fill
        // in the same colour.
        canvas.drawPath(path, paint)
    }

    /**
     * Adds a closed triangle through the three points as a separate subpath of the shared path.
     */
    private fun arrow(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.moveTo(x1, y1)
        path.lineTo(x2, y2)
        path.lineTo(x3, y3)
        path.close()
    }
}
