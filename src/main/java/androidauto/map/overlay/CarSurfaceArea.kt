/*
 * Clips pixel rectangles to a surface and intersects them, returning null whenever the result
 * would have no area.
 */
package androidauto.map.overlay

import android.graphics.Rect
import kotlin.math.max
import kotlin.math.min

/** Inset or crop region expressed in surface pixel coordinates. */
internal data class CarSurfaceArea(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    /**
     * Zero or negative width or height counts as empty.
     */
    val isEmpty: Boolean
        get() = left >= right || top >= bottom

    /**
     * Areas that only touch, such as right 10 against left 10, intersect to null.
     */
    fun intersect(other: CarSurfaceArea): CarSurfaceArea? {
        val intersection = CarSurfaceArea(
            left = max(left, other.left),
            top = max(top, other.top),
            right = min(right, other.right),
            bottom = min(bottom, other.bottom),
        )
        return intersection.takeUnless { intersection.isEmpty }
    }

    companion object {
        fun fromRect(rect: Rect, surfaceWidth: Int, surfaceHeight: Int): CarSurfaceArea? {
            if (rect.isEmpty) return null

            // Clamping can collapse a Rect: on a 100-wide surface, left 120 and right 150 both
            // become 100, giving null.
            val area = CarSurfaceArea(
                left = rect.left.coerceIn(0, surfaceWidth),
                top = rect.top.coerceIn(0, surfaceHeight),
                right = rect.right.coerceIn(0, surfaceWidth),
                bottom = rect.bottom.coerceIn(0, surfaceHeight),
            )
            return area.takeUnless { it.isEmpty }
        }
    }
}
