package colors

import android.graphics.Color

/** Scales the red, green and blue channels of [color] down by [percent] percent; alpha is kept. */
fun darken(color: Int, percent: Int): Int {
    val factor = (100 - percent) / 100f
    return Color.argb(
        Color.alpha(color),
        (Color.red(color) * factor).toInt(),
        (Color.green(color) * factor).toInt(),
        (Color.blue(color) * factor).toInt()
    )
}
