/*
 * Sets one recommendation on a PoiRecommendView and reaches its list through
 * RecyclerOnlyBinding.bind on the view's first child. A holder is created and bound by hand,
 * without a layout pass. Clicking it must pass the same entity to onPoiClickListener.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import androidx.appcompat.app.AppCompatActivity
import app.poi.recommend.PoiRecommendAdapter
import app.ui.binding.RecyclerOnlyBinding
import ir.obredex.domain.entity.poi.PoiRecommendEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoiRecommendViewTest {

    @Test
    fun recommendationsAreListedAndATappedOneIsReported() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val cafe = PoiRecommendEntity("p1", "Azadi Cafe", "azadi-cafe", "", "cafe", null)
        val tapped = mutableListOf<PoiRecommendEntity>()
        val view = PoiRecommendView(context, null)
        view.onPoiClickListener = { tapped += it }

        view.setItems(listOf(cafe))

        // The view's child at index 0 must be the root that RecyclerOnlyBinding binds, or the list
        // lookup fails.
        val list = RecyclerOnlyBinding.bind(view.getChildAt(0)).list
        val adapter = list.adapter as PoiRecommendAdapter
        // Counting the items checks that setItems reached the adapter before any holder exists.
        assertEquals(1, adapter.itemCount)
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.performClick()
        assertEquals(listOf(cafe), tapped)
    }
}
