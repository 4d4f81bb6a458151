/*
 * Wraps an inflated layout in a clickable frame that passes its current PoiFieldEntity to a
 * replaceable callback, but only when that entity has an action.
 */
package ir.obredex.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.reports.logMessage
import app.ui.binding.LinearActionsBinding
import ir.obredex.domain.entity.poi.PoiFieldEntity

class DynamicFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding =
        LinearActionsBinding.inflate(LayoutInflater.from(context), this, true)

    var currentEntity: PoiFieldEntity? = null

    init {
        this.setOnClickListener { view ->
            currentEntity?.let {
                if (it.action != null) {
                    // The callback property is read at click time, so it does not matter that it
                    // is declared below this init block or assigned after construction.
                    onActionClickListener(it)
                }
            }
        }
    }

    var onActionClickListener: (PoiFieldEntity) -> Unit = {
        "Click event has not defined".logMessage()
    }
}
