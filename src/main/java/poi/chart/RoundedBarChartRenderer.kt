package poi.chart

import com.github.mikephil.charting.highlight.Highlight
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
    chart: com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider,
    animator: com.github.mikephil.charting.animation.ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val cornerRadius: Float
) :
    BarChartRenderer(chart, animator, viewPortHandler) {
    private val rect = RectF()

    // only the top corners are rounded
    private val radii =
        floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)

    override fun d(canvas: Canvas, indices: Array<Highlight>) {
        val barData = h.getBarData()

        for (high in indices) {
            val set = barData.e(high.c()) ?: continue

            if (!set.N()) {
                continue
            }

            val e = set.x(high.g(), high.i())

            if (!h(e, set)) {
                continue
            }

            val trans = h.d(set.s())
            d.color = set.K()
            d.alpha = set.G()
            var top = e.c()
            var bottom = 0f
            if (high.f() >= 0 && e.k()) {
                if (h.c()) {
                    top = e.h()
                    bottom = -e.g()
                } else {
                    // highlighting a single stack entry is not supported
                    val range = e.i()[high.f()]
                    throw NullPointerException()
                }
            }
            l(e.f(), top, bottom, barData.s() / 2f, trans)
            m(high, i)
            Path().apply {
                // Highlights use the same top-only radii, so the overlay matches the bar shape.
                addRoundRect(i, radii, Path.Direction.CW)
                canvas.drawPath(this, d)
            }
        }
    }


    override fun drawDataSet(canvas: Canvas, dataSet: com.github.mikephil.charting.interfaces.datasets.IBarDataSet, index: Int) {

        val trans = h.d(dataSet.s())

        l.color = dataSet.c()
        l.strokeWidth = Utils.convertDpToPixel(dataSet.z())

        val drawBorder = dataSet.z() > 0f
        val phaseX = b.a()
        val phaseY = b.b()

        // draw the bar backgrounds if enabled
        if (h.e()) {
            k.color = dataSet.E()

            val barWidthHalf = h.getBarData().s() / 2f
            // This is how many bars are revealed so far. With L() = 7 and phaseX = 0.5, ceil(3.5)
            // gives 4, and min keeps the count from exceeding L().
            val count = min(
                ceil((dataSet.L() * phaseX).toDouble()).toInt(),
                dataSet.L()
            )

            for (i in 0 until count) {

                val e = dataSet.g(i)
                val x = e.f()

                val left = x - barWidthHalf
                val right = x + barWidthHalf

                rect.left = left
                rect.right = right

                trans.j(rect)

                // avoid drawing outofbounds values
                if (!a_5.y(rect.right)) {
                    continue
                }

                // Unlike the right-edge check, which skips one bar, failing here ends the loop, so
                // no later bar gets a background.
                if (!a_5.z(rect.left)) {
                    break
                }

                rect.top = a_5.j()
                rect.bottom = a_5.f()
                // Backgrounds round all four corners, unlike the bars themselves.
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, k)
            }
        }

        val buffer = j[index]
        buffer.b(phaseX, phaseY)
        buffer.g(index)
        buffer.h(h.a(dataSet.s()))
        buffer.f(h.getBarData().s())
        buffer.e(dataSet)

        trans.e(buffer.b)

        val singleColor = dataSet.l().size == 1

        if (singleColor) {
            c.color = dataSet.t()
        }

        // buffer.b holds four floats per bar: left, top, right and bottom at j to j+3. So j / 4 is
        // the bar index, and j = 8 is bar 2.
        var j = 0

        while (j < buffer.c()) {

            if (!a_5.y(buffer.b[j + 2])) {
                j += 4
                continue
            }

            // As with the backgrounds, this stops the loop, while the right-edge check above only
            // skips one bar.
            if (!a_5.z(buffer.b[j])) {
                break
            }

            if (!singleColor) {
                c.color = dataSet.D(j / 4)
            }

            if (dataSet.A() != null) {
                val grad = dataSet.A()
                grad?.let {
                    c.shader = LinearGradient(
                        buffer.b[j],
                        buffer.b[j + 3],
                        buffer.b[j],
                        buffer.b[j + 1],
                        it.b(),
                        it.a(),
                        Shader.TileMode.MIRROR
                    )
                }
            }

            // Assigned after the A() gradient, so when both are set this per-bar gradient wins. It
            // runs vertically from the bottom edge (j+3) to the top edge (j+1).
            if (dataSet.p() != null) {
                c.shader = LinearGradient(
                    buffer.b[j],
                    buffer.b[j + 3],
                    buffer.b[j],
                    buffer.b[j + 1],
                    dataSet.O(j / 4).b(),
                    dataSet.O(j / 4).a(),
                    Shader.TileMode.MIRROR
                )
            }


            Path().apply {
                val rectF = RectF(
                    buffer.b[j],
                    buffer.b[j + 1],
                    buffer.b[j + 2],
                    buffer.b[j + 3]
                )
                addRoundRect(rectF, radii, Path.Direction.CW)
                canvas.drawPath(this, c)
            }



            // The border reuses the same top-rounded path and is drawn over the fill with paint l,
            // only when z() > 0.
            if (drawBorder) {

                Path().apply {
                    val rectF = RectF(
                        buffer.b[j],
                        buffer.b[j + 1],
                        buffer.b[j + 2],
                        buffer.b[j + 3]
                    )
                    addRoundRect(rectF, radii, Path.Direction.CW)
                    canvas.drawPath(this, l)
                }

            }
            j += 4
        }
    }
}
