/*
 * Draws bar charts whose bars and highlights have their top two corners rounded by cornerRadius,
 * in place of the base renderer's square rectangles. drawDataSet first paints optional full-height
 * shadows. It then turns the data set into pixel rectangles through the shared bar buffer and
 * fills each visible one, with an optional gradient and border. drawHighlighted rebuilds the
 * rectangle of each highlighted entry and fills it with the set's highlight colour and alpha,
 * using the same rounded shape.
 */
package poi.chart

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import kotlin.math.ceil
import kotlin.math.min

class RoundedBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val cornerRadius: Float
) :
    BarChartRenderer(chart, animator, viewPortHandler) {
    /**
     * Reused for every shadow rectangle: only left and right come from data, while top and bottom
     * are set to the content area each time.
     */
    private val rect = RectF()

    // only the top corners are rounded
    private val radii =
        floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)

    override fun drawHighlighted(canvas: Canvas, indices: Array<Highlight>) {
        val barData = mChart.getBarData()

        for (high in indices) {
            // A highlight is skipped when its data set is missing, when highlighting is off for
            // that set, or when the entry lies outside the visible x range.
            val set = barData.getDataSetByIndex(high.dataSetIndex) ?: continue

            if (!set.isHighlightEnabled) {
                continue
            }

            val e = set.getEntryForXValue(high.x, high.y)

            if (!isInBoundsX(e, set)) {
                continue
            }

            val trans = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = set.highLightAlpha
            // A plain bar spans 0 to y; a stacked entry with full-bar highlighting spans from its
            // negative sum below 0 to its positive sum above.
            var top = e.y
            var bottom = 0f
            if (high.stackIndex >= 0 && e.isStacked) {
                if (mChart.isHighlightFullBarEnabled) {
                    top = e.positiveSum
                    bottom = -e.negativeSum
                } else {
                    // highlighting a single stack entry is not supported
                    val range = e.ranges[high.stackIndex]
                    throw NullPointerException()
                }
            }
            // Fills mBarRect in pixels for a bar centred on x, with half the bar width on each
            // side, then records the draw position on the highlight.
            prepareBarHighlight(e.x, top, bottom, barData.barWidth / 2f, trans)
            setHighlightDrawPos(high, mBarRect)
            Path().apply {
                addRoundRect(mBarRect, radii, Path.Direction.CW)
                canvas.drawPath(this, mHighlightPaint)
            }
        }
    }


    override fun drawDataSet(canvas: Canvas, dataSet: IBarDataSet, index: Int) {

        val trans = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)

        // barBorderWidth is in dp and is converted to pixels above; a width of zero draws no
        // border.
        val drawBorder = dataSet.barBorderWidth > 0f
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // draw the bar backgrounds if enabled
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor

            val barWidthHalf = mChart.getBarData().barWidth / 2f
            // This is how many bars are revealed so far. With entryCount = 7 and phaseX = 0.5, ceil(3.5)
            // gives 4, and min keeps the count from exceeding entryCount.
            val count = min(
                ceil((dataSet.entryCount * phaseX).toDouble()).toInt(),
                dataSet.entryCount
            )

            for (i in 0 until count) {

                val e = dataSet.getEntryForIndex(i)
                val x = e.x

                val left = x - barWidthHalf
                val right = x + barWidthHalf

                rect.left = left
                rect.right = right

                // Converts left and right to pixels; top and bottom are overwritten right after,
                // so only the x span matters here.
                trans.rectValueToPixel(rect)

                // avoid drawing outofbounds values
                if (!mViewPortHandler.isInBoundsLeft(rect.right)) {
                    continue
                }

                // The first bar that starts past the right edge ends the loop, leaving later bars
                // undrawn.
                if (!mViewPortHandler.isInBoundsRight(rect.left)) {
                    break
                }

                rect.top = mViewPortHandler.contentTop()
                rect.bottom = mViewPortHandler.contentBottom()
                // Shadows round all four corners with cornerRadius, unlike the bars, which use
                // radii.
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mShadowPaint)
            }
        }

        // The buffer for this set index is loaded with the current animation phases, fed the
        // entries as value coordinates, then converted to pixels in place.
        val buffer = mBarBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.getBarData().barWidth)
        buffer.feed(dataSet)

        trans.pointValuesToPixel(buffer.buffer)

        // With one colour the paint is set once here; otherwise it is set per bar from colour
        // index j / 4.
        val singleColor = dataSet.colors.size == 1

        if (singleColor) {
            mRenderPaint.color = dataSet.color
        }

        // buffer.buffer holds four floats per bar: left, top, right and bottom at j to j+3. So j / 4 is
        // the bar index, and j = 8 is bar 2.
        var j = 0

        while (j < buffer.size()) {

            // This is the same viewport test as for the shadows, applied to the bar's right edge
            // (j+2) and left edge (j).
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break
            }

            if (!singleColor) {
                mRenderPaint.color = dataSet.getColor(j / 4)
            }

            // A single gradientColor is applied to every bar, each time spanning that bar's own
            // height.
            if (dataSet.gradientColor != null) {
                val grad = dataSet.gradientColor
                grad?.let {
                    mRenderPaint.shader = LinearGradient(
                        buffer.buffer[j],
                        buffer.buffer[j + 3],
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        it.startColor,
                        it.endColor,
                        Shader.TileMode.MIRROR
                    )
                }
            }

            // Assigned after the gradientColor gradient, so when both are set this per-bar gradient wins. It
            // runs vertically from the bottom edge (j+3) to the top edge (j+1).
            if (dataSet.gradientColors != null) {
                mRenderPaint.shader = LinearGradient(
                    buffer.buffer[j],
                    buffer.buffer[j + 3],
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    dataSet.getGradientColor(j / 4).startColor,
                    dataSet.getGradientColor(j / 4).endColor,
                    Shader.TileMode.MIRROR
                )
            }


            // A new Path is built for each bar from its four pixel edges and filled with the paint
            // set above, including any shader.
            Path().apply {
                val rectF = RectF(
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[j + 2],
                    buffer.buffer[j + 3]
                )
                addRoundRect(rectF, radii, Path.Direction.CW)
                canvas.drawPath(this, mRenderPaint)
            }



            // The border reuses the same top-rounded path and is drawn over the fill with the border paint,
            // only when barBorderWidth > 0.
            if (drawBorder) {

                Path().apply {
                    val rectF = RectF(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j + 3]
                    )
                    addRoundRect(rectF, radii, Path.Direction.CW)
                    canvas.drawPath(this, mBarBorderPaint)
                }

            }
            j += 4
        }
    }
}
