/*
 * Checks that choosing the Traffic and Public transport rows of the layers sheet flips the
 * visibility of the traffic-flow and transit-lines layers in the map's style. visibility reads
 * both layers' current values. The test records them, opens the sheet with the layers button,
 * finds each row by its text and clicks the rootView inside that row's parent. It then waits for
 * that layer's value to change.
 */
package start

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.R
import ir.obredex.presentation.layers.LayersFragment
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// E1: from the main screen the layers button opens the layers sheet; choosing its two dynamic layers (traffic and
// public transport, from the server's layers_v2.json) switches the visibility of their layers in the map's style.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class LayersSheetTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun choosingTwoLayersChangesTheMapStyle() {
        val main = MainScreen.start() as FragmentActivity
        // The style must already be loaded when start returns; otherwise the !! throws.
        val style = main.findViewById<MapView>(ResourceIds.mapView).map.style!!
        fun visibility() = listOf("traffic-flow", "transit-lines").map { style.getLayer(it)!!.visibility.value }
        val before = visibility()

        main.findViewById<View>(ResourceIds.layersButton).performClick()
        MainScreen.idle()
        // single fails if the button added no LayersFragment or more than one.
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<LayersFragment>().single()
        val list = MainScreen.views(sheet.requireView(), RecyclerView::class.java).single()
        fun row(name: String): TextView? {
            // Measures each time with an exact 1080 width and an unspecified height, so rows that
            // arrived after the last pass are laid out before the text search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, list.measuredHeight)
            return MainScreen.views(list, TextView::class.java).firstOrNull { it.text == name }
        }
        val names = listOf("Traffic", "Public transport")
        assertTrue("layer rows", MainScreen.idleUntil { names.all { row(it) != null } })
        for ((i, name) in names.withIndex()) {
            (row(name)!!.parent as View).findViewById<View>(R.id.rootView).performClick()
            // The wait's result is ignored; a layer that never changes is caught by the
            // assertNotEquals checks below.
            MainScreen.idleUntil { visibility()[i] != before[i] }
        }
        val after = visibility()
        println("layers: $before -> $after")
        assertNotEquals(before[0], after[0])
        assertNotEquals(before[1], after[1])
        // Both layers must end in the same state, for example "none" before and "visible" after
        // for each of them.
        assertEquals(after[0], after[1])
    }
}
