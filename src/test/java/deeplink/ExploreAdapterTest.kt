/*
 * Submits two checkbox setting items to an ExploreAdapter, binds one view holder to position 0 and
 * then to position 1, and clicks it. Only the callback of the item bound last may fire. It reports
 * the opposite of that item's checked value, so "b", created true, reports false. The context
 * wraps the application in an AppCompat theme, and the main looper is idled after submitList so
 * the list is applied before binding.
 */
package deeplink

import android.widget.FrameLayout
import androidx.appcompat.R as AppCompatR
import org.robolectric.RuntimeEnvironment
import android.view.ContextThemeWrapper
import app.settings.CheckBoxSettingItem
import app.settings.Event
import app.settings.SettingItemInfo
import decoration2.DividerInfoProvider.DividerPosition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ExploreAdapterTest {

    @Test
    fun checkboxRowReportsTapsToTheItemBoundLast() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppCompatR.style.Theme_AppCompat)
        val reported = mutableListOf<String>()
        val first = CheckBoxSettingItem("a", false, Event { checked: Boolean -> reported += "a=$checked" }, null, "a")
        val second = CheckBoxSettingItem("b", true, Event { checked: Boolean -> reported += "b=$checked" }, null, "b")
        val adapter = ExploreAdapter()
        // Each item carries its DividerPosition, which positionOf reads back for index 1 below.
        adapter.submitList(listOf(SettingItemInfo(DividerPosition.Start, first), SettingItemInfo(DividerPosition.End, second)))
        shadowOf(Looper.getMainLooper()).idle()

        val parent = FrameLayout(context)
        // One holder is created for the view type at position 0 and reused for both positions, so
        // the second bind must replace what the first set.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.performClick()

        assertEquals(listOf("b=false"), reported)
        assertEquals(DividerPosition.End, adapter.positionOf(1))
    }
}
