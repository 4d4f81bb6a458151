package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.poi.PoiDetailsFragment
import app.ui.binding.ListScreenBinding
import app.ui.binding.NearbyListBinding
import app.zennetro.StopTripsFragment
import ir.obredex.presentation.poi.bottomsheet.sections.PtPoiScheduleView
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// E7: incoming trips at a stop. A stop's link opens its sheet with the next trips of the lines that call there
// (transit.json: M4 and BRT 1 at Enghelab Square, each both ways); its "more" row opens the stop's trips page, whose
// line strip narrows the list to one line.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class StopTripsTest {

    @After
    fun stopServer() = LocalServer.stop()

    // Each line's head signs at Enghelab Square: the ends of M4 and of BRT 1.
    private val ends = mapOf("M4" to setOf("Azadi Square", "Darvazeh Dowlat"), "BRT 1" to setOf("Azadi Square", "Enghelab East"))

    @Test
    fun aStopShowsItsIncomingTripsAndAllOfThemByLine() {
        val main = MainScreen.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://obredex.ir/poi?id=stop-m4-1"))) as FragmentActivity
        val schedule = {
            main.supportFragmentManager.fragments.filterIsInstance<PoiDetailsFragment>().firstOrNull()?.view
                ?.let { MainScreen.views(it, PtPoiScheduleView::class.java).firstOrNull() }
                ?.let { NearbyListBinding.bind(it.getChildAt(0)) }
        }
        assertTrue(MainScreen.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (schedule()?.secondList?.adapter?.itemCount ?: 0) > 0
        })
        assertEquals("Next trips at Enghelab Square", schedule()!!.secondTitle.text.toString())
        // three trips and the "more" row
        val sheetTrips = rows(schedule()!!.secondList)
        assertEquals(sheetTrips.toString(), 4, sheetTrips.size)
        sheetTrips.take(3).forEach(::assertTrip)

        schedule()!!.secondList.getChildAt(3).performClick()
        val page = { main.supportFragmentManager.fragments.filterIsInstance<StopTripsFragment>().firstOrNull()?.view?.let(ListScreenBinding::bind) }
        assertTrue(MainScreen.idleUntil { (page()?.rvStopTrips?.adapter?.itemCount ?: 0) == 10 })
        val trips = rows(page()!!.rvStopTrips)
        trips.forEach(::assertTrip)
        assertEquals(trips.toString(), ends.keys, trips.map { it[0] }.toSet())
        // the strip: all trips, then each line
        assertEquals(3, page()!!.secondaryList.adapter!!.itemCount)
        val lines = rows(page()!!.secondaryList).map { it.single() }
        assertEquals(ends.keys, lines.drop(1).toSet())
        page()!!.secondaryList.getChildAt(lines.indexOf("BRT 1")).performClick()
        assertTrue(MainScreen.idleUntil { rows(page()!!.rvStopTrips).all { it[0] == "BRT 1" } })
        assertEquals(trips.filter { it[0] == "BRT 1" }, rows(page()!!.rvStopTrips))
    }

    // A trip row: line, arrival (HH:mm), head sign, one of the line's ends.
    private fun assertTrip(row: List<String>) {
        assertTrue(row.toString(), row.size == 3 && Regex("\\d\\d:\\d\\d").matches(row[1]) && ends[row[0]]!!.contains(row[2]))
    }

    private fun rows(list: RecyclerView): List<List<String>> {
        MainScreen.idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { i ->
            MainScreen.views(list.getChildAt(i), TextView::class.java).map { it.text.toString() }.filter { it.isNotBlank() }
        }
    }
}
