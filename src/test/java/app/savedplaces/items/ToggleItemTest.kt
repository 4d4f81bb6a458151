/*
 * Inflates a ToggleItem row through its own view holder factory and checks that, with no tint
 * arguments, the bound label uses the text_default colour.
 */
package app.savedplaces.items

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.appcompat.R as AppCompatR
import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToggleItemTest {

    @Test
    fun aRowWithTheDefaultTintsShowsTheDefaultTextColour() {
        // An AppCompat theme lets AppCompat attributes in the row's layout resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppCompatR.style.Theme_AppCompat)
        val item = ToggleItem(R.string.edit_message, R.drawable.ic_chevron, onClick = {})
        // The cast throws ClassCastException if the factory builds any other holder type.
        val holder = item.viewHolderFactory(FrameLayout(context)) as OptionSwitchViewHolder
        holder.bind(item)
        val label = holder.itemView.findViewById<android.widget.TextView>(R.id.label)
        assertEquals(context.getColor(R.color.text_default), label.currentTextColor)
    }
}
