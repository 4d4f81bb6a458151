package roundedbg

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import ir.obredex.R

/**
 * The padding and the drawables of a [ir.obredex.boom.view.roundedbgtextview.RoundedBackgroundTextView],
 * read from its XML attributes. A multi-line background uses drawableLeft on its first line,
 * drawableMid on the lines between and drawableRight on its last line; one line uses drawable.
 */
class RoundedBackgroundAttributes(context: Context, attrs: AttributeSet?) {

    val horizontalPadding: Int
    val verticalPadding: Int
    val drawable: Drawable?
    val drawableLeft: Drawable?
    val drawableMid: Drawable?
    val drawableRight: Drawable?

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedBackgroundTextView, 0, 0)
        try {
            horizontalPadding = typedArray.getDimensionPixelSize(
                R.styleable.RoundedBackgroundTextView_roundedTextHorizontalPadding, 0
            )
            verticalPadding = typedArray.getDimensionPixelSize(
                R.styleable.RoundedBackgroundTextView_roundedTextVerticalPadding, 0
            )
            drawable = typedArray.getDrawable(R.styleable.RoundedBackgroundTextView_roundedTextDrawable)
            drawableLeft = typedArray.getDrawable(R.styleable.RoundedBackgroundTextView_roundedTextDrawableLeft)
                ?: drawable
            drawableMid = typedArray.getDrawable(R.styleable.RoundedBackgroundTextView_roundedTextDrawableMid)
                ?: drawable
            drawableRight = typedArray.getDrawable(R.styleable.RoundedBackgroundTextView_roundedTextDrawableRight)
                ?: drawable
        } finally {
            typedArray.recycle()
        }
    }
}
