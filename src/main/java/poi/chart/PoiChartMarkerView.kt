/*
 * Marker shown over a highlighted chart entry. refreshContent fills two text lines from the
 * entry's PoiChartData. draw adds a dashed vertical line from the point up to near the chart top,
 * then renders the marker layout horizontally centred on the point at the top of the canvas. The
 * marker hides itself when there is no data or when both texts are empty.
 */
package poi.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.res.LayoutRes
import app.res.ResourceIds
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import ir.obredex.domain.entity.poi.PoiChartData

class PoiChartMarkerView(context: Context) :
    MarkerView(context, LayoutRes.poiChartMarker) {

    private var offset: MPPointF? = null
    private val primaryView: TextView = findViewById(ResourceIds.tvPrimary)
    private val secondaryView: TextView = findViewById(ResourceIds.tvSecondary)
    private val paint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, ColorRes.chartMarkerLine)
        // Dashes are drawn 10 pixels on and 10 pixels off, starting at phase 0.
        pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
        strokeWidth = 4f
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)

        val checkPoint = canvas.save()

        canvas.drawLine(posX, posY, posX, 10f, paint)

        // Only x is offset; y is 0, so the layout is drawn at the canvas top rather than above the
        // point.
        canvas.translate(posX + offset.x, 0f)
        draw(canvas)

        canvas.restoreToCount(checkPoint)
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val data = e?.data as PoiChartData?
        if (data == null) {
            visibility = View.GONE
            super.refreshContent(e, highlight)
            return
        }

        // Each early exit still calls super.refreshContent, as the normal path does.
        if (data.primaryText.isNullOrEmpty() && data.secondaryText.isNullOrEmpty()) {
            visibility = View.GONE
            super.refreshContent(e, highlight)
            return
        }

        if (data.primaryText.isNullOrEmpty().not()) {
            primaryView.text = data.primaryText
            primaryView.makeVisible()
        } else {
            primaryView.hideView(false)
        }
        if (data.secondaryText.isNullOrEmpty().not()) {
            secondaryView.text = data.secondaryText
            secondaryView.makeVisible()
        } else {
            secondaryView.hideView(false)
        }

        visibility = View.VISIBLE

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Computed once from the size at the first call: a 120 by 40 view gives (-60, -40),
        // centring the marker above its anchor. Later size changes do not update it.
        if (offset == null) {
            offset = MPPointF(-(width / 2).toFloat(), -height.toFloat())
        }

        return offset!!
    }
}
