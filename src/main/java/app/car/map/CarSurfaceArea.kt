/*
 * Integer rectangle for regions of a car surface, where zero or negative width or height counts as
 * empty; intersect and fromRect return null instead of an empty area.
 */
package app.car.map

import android.graphics.Rect

data class CarSurfaceArea(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {
    val isEmpty: Boolean
        get() = left >= right || top >= bottom

    /**
     * For example, (0,0,10,10) and (5,5,20,20) give (5,5,10,10), while areas that only touch at an
     * edge give null.
     */
    fun intersect(other: CarSurfaceArea): CarSurfaceArea? =
        CarSurfaceArea(
            left = maxOf(left, other.left),
            top = maxOf(top, other.top),
            right = minOf(right, other.right),
            bottom = minOf(bottom, other.bottom)
        ).takeUnless { it.isEmpty }

    companion object {
        /**
         * Clamps each edge into 0..width and 0..height, so a rect lying wholly off the surface
         * becomes empty and yields null.
         */
        fun fromRect(rect: Rect, width: Int, height: Int): CarSurfaceArea? {
            if (rect.isEmpty) return null
            return CarSurfaceArea(
                left = rect.left.coerceIn(0, width),
                top = rect.top.coerceIn(0, height),
                right = rect.right.coerceIn(0, width),
                bottom = rect.bottom.coerceIn(0, height)
            ).takeUnless { it.isEmpty }
        }
    }
}
