package ir.obredex.navigation.ui.report

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The button that opens the panel of road reports. It counts as open from its click until the
 * panel closes it.
 */
class LanraToPanelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {

    private var open = false

    override fun performClick(): Boolean {
        open = true
        return super.performClick()
    }

    fun isOpen(): Boolean = open

    fun close() {
        open = false
    }
}
