package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that stays checked or unchecked; the checked state is shown through the selected
 * drawable state.
 */
open class SelectableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    val isChecked: Boolean
        get() = isSelected

    fun check() {
        isSelected = true
    }

    fun uncheck() {
        isSelected = false
    }

    fun toggle() {
        isSelected = !isSelected
    }
}
