/*
 * Checks that PoiDetailsRowsView lists a place's field entities through a PoiFieldAdapter and
 * passes a tapped field to the bind callback. The adapter sits on the list inside the view's first
 * child. The test creates and binds the holder for position 0 itself, then clicks its container.
 */
package app.poi.details

import androidx.appcompat.app.AppCompatActivity
import app.poi.model.ShowingPoiDetails
import app.ui.binding.ImageTextRowItemBinding
import app.ui.binding.LinearListBinding
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PoiFieldEntity
import ir.obredex.presentation.poi.bottomsheet.sections.PoiDetailsRowsView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoiDetailsRowsViewTest {

    @Test
    fun rowsListThePlaceFieldsAndReportATappedOne() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A callable field with display text and a separate dial string; the site field beside it
        // carries only text.
        val phone = PoiFieldEntity("021 1234", PoiFieldEntity.ACTION_CALLABLE, null, null, null, "0211234", null, null)
        val site = PoiFieldEntity("example.com", null, null, null, null, null, null, null)
        val tapped = mutableListOf<PoiFieldEntity>()
        val view = PoiDetailsRowsView(context, null)

        val details = ShowingPoiDetails(PoiEntity.Details("p1", poiRowEntities = listOf(phone, site)), null)
        view.bind(details) { tapped += it }

        val list = LinearListBinding.bind(view.getChildAt(0)).list
        val adapter = list.adapter as PoiFieldAdapter
        // One row per field entity, in the order given.
        assertEquals(2, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(holder, 0)
        ImageTextRowItemBinding.bind(holder.itemView).container.performClick()
        // Clicking the first row passes the phone field, unchanged, to the callback.
        assertEquals(listOf(phone), tapped)
    }
}
