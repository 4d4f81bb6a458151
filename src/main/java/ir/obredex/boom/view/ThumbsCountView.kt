package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A thumbs count: the number of votes, drawn selected when the user gave this vote.
 */
class ThumbsCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setState(selected: Boolean, count: Int) {
        isSelected = selected
        text = count.toString()
    }
}
