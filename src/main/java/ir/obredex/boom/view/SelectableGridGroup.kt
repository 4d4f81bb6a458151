/*
 * Shows items as a mode 1 group, where each toggles on its own, then sets each button's flex basis
 * to one third, so each takes a third of a wrapped row.
 */
package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import app.ui.graphics.SelectableItemInfo

/**
 * A [SelectableGroup] whose items each take a third of the row.
 */
class SelectableGridGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SelectableGroup(context, attrs, defStyleAttr) {

    fun setMultiChoiceItems(items: List<SelectableItemInfo>) {
        setModeAndItems(1, items)
        // Runs after setModeAndItems, because that call replaces the children whose params are set
        // here.
        for (i in 0 until childCount) {
            (getChildAt(i).layoutParams as LayoutParams).flexBasisPercent = 1f / 3
        }
    }
}
