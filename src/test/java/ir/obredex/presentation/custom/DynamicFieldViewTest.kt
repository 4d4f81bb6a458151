/*
 * Gives a DynamicFieldView a callable phone field and clicks the view itself, using an activity
 * built by Robolectric as the context. The entity set as currentEntity must be passed exactly once
 * to onActionClickListener.
 */
package ir.obredex.presentation.custom

import androidx.appcompat.app.AppCompatActivity
import ir.obredex.domain.entity.poi.PoiFieldEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicFieldViewTest {

    @Test
    fun aTapOnTheFieldReportsItsAction() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val phone = PoiFieldEntity("021 1234", PoiFieldEntity.ACTION_CALLABLE, null, null, null, "0211234", null, null)
        val tapped = mutableListOf<PoiFieldEntity>()
        val view = DynamicFieldView(context)
        view.onActionClickListener = { tapped += it }

        // The listener is set first, and the click reports whatever currentEntity holds at that
        // moment.
        view.currentEntity = phone
        view.performClick()

        assertEquals(listOf(phone), tapped)
    }
}
