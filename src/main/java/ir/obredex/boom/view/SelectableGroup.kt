/*
 * Shows items as wrapping buttons and keeps each item's isSelect flag, its button's checked state
 * and the listener in step. setModeAndItems builds one button per item, in order. A click updates
 * the flags on the caller's item objects according to mode, repaints every button from them, then
 * hands the whole list to the listener.
 */
package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import app.ui.graphics.SelectableItemInfo
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * A wrapping row of [SelectableButton]s, one per item. Mode 0 keeps at most one item selected,
 * mode 1 lets each item be toggled on its own.
 */
open class SelectableGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    var items: List<SelectableItemInfo> = emptyList()
        private set

    private var mode = 0
    private var onSelectedChangeListener: ((List<SelectableItemInfo>) -> Unit)? = null

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setOnSelectedChangeListener(listener: (List<SelectableItemInfo>) -> Unit) {
        onSelectedChangeListener = listener
    }

    fun setModeAndItems(mode: Int, items: List<SelectableItemInfo>) {
        this.mode = mode
        this.items = items
        // Clearing first keeps child index equal to item index, which onItemClicked relies on when
        // it looks buttons up by position.
        removeAllViews()
        items.forEachIndexed { index, item ->
            addView(SelectableButton(context).apply {
                text = item.title
                if (item.isSelect) check() else uncheck()
                setOnClickListener { onItemClicked(index) }
            })
        }
    }

    private fun onItemClicked(index: Int) {
        if (mode == 0) {
            // In mode 0, clicking item 2 of three sets the flags to false, false, true, and
            // clicking an already selected item leaves it selected; any other mode toggles just
            // the clicked item.
            items.forEachIndexed { i, item -> item.isSelect = i == index }
        } else {
            items[index].isSelect = !items[index].isSelect
        }
        items.forEachIndexed { i, item ->
            val button = getChildAt(i) as SelectableButton
            if (item.isSelect) button.check() else button.uncheck()
        }
        onSelectedChangeListener?.invoke(items)
    }
}
