/*
 * Draws a progress line with a thumb marker, laid out horizontally or vertically. In init, XML
 * attributes supply the orientation and a starting progress. The orientation picks the draw path
 * in onDraw and the measured size in onMeasure. Setting either property later triggers a redraw.
 * Progress is a percentage of the padded length: the filled part uses the progress paint, the rest
 * uses the track paint, and the thumb drawable is centred on the boundary between them.
 */
package ir.obredex.navigation.ui.trafficjam

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.resource.ids.ColorResources
import app.resource.ids.DimenResources
import app.resource.ids.NotificationIcons
import app.resource.ids.StyleableAttrIds
import app.ui.util2.getThemeColor

class TrafficJamProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Percentage along the line; it is not clamped, so values outside 0..100 place the boundary
     * and the thumb beyond the padded ends.
     */
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    internal var orientation: ProgressOrientation = ProgressOrientation.Horizontal
        set(value) {
            field = value
            invalidate()
        }

    private val thumb: Drawable =
        ContextCompat.getDrawable(context, NotificationIcons.trafficJamThumb) as Drawable
    private val thumbSize: Float = resources.getDimension(DimenResources.trafficJamThumbSize)
    private val thickness: Int = resources.getDimensionPixelSize(DimenResources.trafficJamThickness)
    private val progressPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = context.getThemeColor(ColorResources.trafficJamProgressColor)
        strokeWidth = resources.getDimension(DimenResources.trafficJamStrokeWidth)
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * The copy keeps the progress paint's fill style, stroke width and round cap, and changes only
     * the colour.
     */
    private val trackPaint: Paint = Paint(progressPaint).apply {
        color = context.getThemeColor(ColorResources.trafficJamTrackColor)
    }

    init {
        // recycle runs in finally, so the TypedArray is released even when fromValue throws on an
        // unknown orientation code.
        context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.trafficJamProgressView, 0, 0)
            .apply {
                try {
                    orientation = ProgressOrientation.fromValue(
                        getInt(StyleableAttrIds.trafficJamProgressViewOrientation, 0)
                    )
                    progress = getInt(StyleableAttrIds.trafficJamProgressViewProgress, 0)
                } finally {
                    recycle()
                }
            }
    }

    private fun drawHorizontal(canvas: Canvas) {
        val centerY = height / 2F
        val startX = paddingLeft.toFloat()
        val endX = width.toFloat() - paddingRight

        // With width 210 and padding 10 on each side, the line runs from 10 to 200; progress 40
        // gives 10 + 190 * 40 / 100 = 86.
        val progressEndX = startX + ((endX - startX) * progress) / 100F
        canvas.drawLine(startX, centerY, progressEndX, centerY, progressPaint)
        canvas.drawLine(progressEndX, centerY, endX, centerY, trackPaint)

        val left = progressEndX - (thumbSize / 2)
        val top = centerY - (thumbSize / 2)
        val right = progressEndX + (thumbSize / 2)
        val bottom = centerY + (thumbSize / 2)
        thumb.setBounds(
            left.toInt(),
            top.toInt(),
            right.toInt(),
            bottom.toInt()
        )
        val saveCount = canvas.save()
        // Turns the thumb a quarter turn about the boundary point, which the vertical path does
        // not do; save and restoreToCount keep the rotation off later drawing.
        canvas.rotate(90F, progressEndX, centerY)
        thumb.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    private fun drawVertical(canvas: Canvas) {
        val centerX = width / 2F
        // bottomY holds the padded top edge and topY the padded bottom edge in screen coordinates,
        // where y grows downward.
        val bottomY = paddingTop.toFloat()
        val topY = height.toFloat() - paddingBottom

        // Fill grows upward from topY: with topY 200 and bottomY 10, progress 25 gives 200 - 190 *
        // 25 / 100 = 152.5.
        val progressEndY = topY - ((topY - bottomY) * progress) / 100F
        canvas.drawLine(centerX, bottomY, centerX, progressEndY, trackPaint)
        canvas.drawLine(centerX, progressEndY, centerX, topY, progressPaint)

        val left = centerX - (thumbSize / 2)
        val top = progressEndY - (thumbSize / 2)
        val right = centerX + (thumbSize / 2)
        val bottom = progressEndY + (thumbSize / 2)
        thumb.setBounds(
            left.toInt(),
            top.toInt(),
            right.toInt(),
            bottom.toInt()
        )
        thumb.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        // Any orientation other than Horizontal takes the vertical path.
        when (orientation) {
            ProgressOrientation.Horizontal -> drawHorizontal(canvas)
            else -> drawVertical(canvas)
        }
    }

    /**
     * The cross axis always takes the thickness and ignores its measure spec. The main axis uses
     * getDefaultSize, which returns the spec size for AT_MOST and EXACTLY and the suggested
     * minimum otherwise.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (orientation) {
            ProgressOrientation.Horizontal -> setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                thickness
            )
            ProgressOrientation.Vertical -> setMeasuredDimension(
                thickness,
                getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            )
        }
    }
}
