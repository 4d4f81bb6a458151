/*
 * Turns a lane list into a CarIcon of arrow glyphs, one per recognised lane, coloured by whether
 * that lane is recommended. createLaneIcon maps each lane through laneToArrow, then sizes a bitmap
 * and draws the arrows into it. It keeps the last input and its result, so passing an equal list
 * again returns the same icon without redrawing.
 */
package androidauto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat

import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

class AndroidAutoLaneIconRenderer(
    context: Context,
) {
    /**
     * Clamped to 1, so the icon is never drawn smaller than its unscaled size.
     */
    private val density = context.resources.displayMetrics.density.coerceAtLeast(1f)
    private val densityDpi = context.resources.displayMetrics.densityDpi
    /**
     * Holds a copy of the last input alongside its icon. Both start empty, so an empty list
     * returns null at once.
     */
    private var cachedLanes: List<AndroidAutoLane> = emptyList()
    private var cachedIcon: CarIcon? = null

    fun createLaneIcon(lanes: List<AndroidAutoLane>): CarIcon? {
        if (lanes == cachedLanes) return cachedIcon

        val laneArrows = lanes.mapNotNull { lane ->
            laneToArrow(lane)?.let { it to lane.recommended }
        }

        // When no lane maps to an arrow, null is cached for this list as well.
        if (laneArrows.isEmpty()) {
            cachedLanes = lanes.toList()
            cachedIcon = null
            return null
        }

        // Each lane is at most 48 units wide, all lanes together at most 216.
        val laneWidth = min(48f, 216f / laneArrows.size)
        val finalHeight = 72f * density

        // Example: 3 arrows give laneWidth 48, so at density 2 the bitmap is 288 by 144 pixels.
        val bitmap = Bitmap.createBitmap(
            (laneWidth * laneArrows.size * density).roundToInt().coerceAtLeast(1),
            finalHeight.roundToInt().coerceAtLeast(1),
            Bitmap.Config.ARGB_8888,
        )
        bitmap.density = densityDpi

        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        paint.textSize = 42f * density
        paint.setShadowLayer(1.5f * density, 0f, 1f * density, Color.argb(100, 0, 0, 0))

        // Shifts the baseline by half the glyph's ascent and descent span, so the arrows sit
        // vertically centred.
        val textBaseline = bitmap.height / 2f - (paint.descent() + paint.ascent()) / 2f
        val laneCentersStart = bitmap.width.toFloat() / laneArrows.size

        laneArrows.forEachIndexed { index, (arrow, isActive) ->
            paint.color = if (isActive) RECOMMENDED_COLOR else OTHER_COLOR
            // Centres arrow i in its slot: with a width of 288 and 3 arrows, x is 48, 144 and 240.
            val x = (index + 0.5f) * laneCentersStart
            canvas.drawText(arrow, x, textBaseline, paint)
        }

        val carIcon = CarIcon.Builder(IconCompat.createWithBitmap(bitmap)).build()
        cachedLanes = lanes.toList()
        cachedIcon = carIcon
        return carIcon
    }

    private fun laneToArrow(lane: AndroidAutoLane): String? {
        // Modifier wins over type. A null or unmatched direction drops the lane, so the remaining
        // arrows close up.
        val direction = lane.modifier ?: lane.type
        return when (direction?.trim()?.lowercase(Locale.US)) {
            "left", "sharp left" -> "\u2190"
            "slight left" -> "\u2196"
            "straight" -> "\u2191"
            "slight right" -> "\u2197"
            "right", "sharp right" -> "\u2192"
            "uturn", "uturn left", "uturn-left" -> "\u21B6"
            "uturn right", "uturn-right" -> "\u21B7"
            else -> null
        }
    }

    private companion object {
        private val RECOMMENDED_COLOR = Color.rgb(54, 132, 255)
        private val OTHER_COLOR = Color.rgb(142, 151, 163)
    }
}
