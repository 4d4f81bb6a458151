/*
 * Builds a rounded-rectangle Path, and a speech-bubble Path that joins that rectangle with a
 * diamond-shaped arrow through a Region union.
 */
package app.ui.util

import android.graphics.Path
import android.graphics.Region

object PathUtils {

    fun createRoundedRectPath(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float
    ): Path {
        val p = Path().apply {
            var newRadiusX = radiusX
            var newRadiusY = radiusY
            // Negative radii are clamped to zero before any geometry is computed.
            if (radiusX < 0f) newRadiusX = 0f

            if (radiusY < 0f) newRadiusY = 0f

            val width = right - left
            val height = bottom - top

            // Radii are capped at half the side, so the straight edges stay at least zero long:
            // width 100 with radiusX 80 uses 50, which leaves widthMinusCorners 0.
            if (newRadiusX > width / 2f) newRadiusX = width / 2f

            if (newRadiusY > height / 2f) newRadiusY = height / 2f

            val widthMinusCorners = width - 2 * newRadiusX

            val heightMinusCorners = height - 2 * newRadiusY

            // Starts on the right edge just below the top corner and goes counter-clockwise on
            // screen. Each rQuadTo bends one corner with its control point on the sharp corner,
            // and each rLineTo runs one straight edge, so the path ends back at the start.
            moveTo(right, top + newRadiusY)
            rQuadTo(0f, -newRadiusY, -newRadiusX, -newRadiusY)
            rLineTo(-widthMinusCorners, 0f)
            rQuadTo(-newRadiusX, 0f, -newRadiusX, newRadiusY)
            rLineTo(0f, heightMinusCorners)
            rQuadTo(0f, newRadiusY, newRadiusX, newRadiusY)
            rLineTo(widthMinusCorners, 0f)
            rQuadTo(newRadiusX, 0f, newRadiusX, -newRadiusY)
            rLineTo(0f, -heightMinusCorners)
            close()
        }

        return p
    }

    fun createBubblePath(
        width: Int,
        height: Int,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        arrowX: Float,
        arrowY: Float,
        arrowSize: Float
    ): Path {

        val rect = createRoundedRectPath(left, top, right, bottom, radiusX, radiusY)

        // A diamond centred on the arrow point with arrowSize as its half-diagonal: arrowSize 10
        // at (50, 0) spans x 40 to 60 and y -10 to 10.
        val triangle = Path().apply {
            moveTo(arrowX, arrowY + arrowSize)
            lineTo(arrowX - arrowSize, arrowY)
            lineTo(arrowX, arrowY - arrowSize)
            lineTo(arrowX + arrowSize, arrowY)
            lineTo(arrowX, arrowY + arrowSize)
            close()
        }

        // Both paths are rasterised into Regions clipped to the 0..width by 0..height box, so
        // parts outside it are cut off and curves become whole-pixel edges.
        val bounds = Region(0, 0, width, height)

        val r1 = Region().apply {
            setPath(rect, bounds)
        }

        val r2 = Region().apply {
            setPath(triangle, bounds)
        }

        // Merges the arrow into r1 in place; boundaryPath then gives the outline of the combined
        // shape.
        r1.op(r2, Region.Op.UNION)

        return r1.boundaryPath
    }
}
