package start

import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// E6: the report panel during navigation. NavigationTest's path to the navigation screen; its report button opens the
// panel over the map, listing the report kinds the server's panel call answered; a tapped kind closes the panel.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class NavReportTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun theReportButtonOpensThePanelOfTheServersReportKinds() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val (nav, _) = MainScreen.startNavigation(MainScreen.startAtEnghelabWith("p1001"))
        MainScreen.allViews(nav.window.decorView).first { it.id == ir.obredex.R.id.reportPanelButton }.performClick()
        assertTrue(MainScreen.idleUntil { nav.supportFragmentManager.findFragmentByTag("LanraToPanelFragment")?.view != null })
        val panel = nav.supportFragmentManager.findFragmentByTag("LanraToPanelFragment")!!
        assertTrue(panel is ui.navreport.panel.NavigationReportFragment)
        val list = MainScreen.allViews(panel.requireView()).first { it.id == ir.obredex.R.id.list } as RecyclerView
        // The server's four kinds (navreports.json), with the one the app's built-in list lacks.
        assertTrue(MainScreen.idleUntil { list.adapter?.itemCount == 4 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        val titles = MainScreen.views(list, TextView::class.java).map { it.text.toString() }
        assertTrue(titles.toString(), titles == listOf("Police", "Accident", "Road closure", "Pothole"))
        val accident = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> MainScreen.views(row, TextView::class.java).any { it.text.toString() == "Accident" } }
        accident.findViewById<View>(ir.obredex.R.id.container).performClick()
        assertTrue(MainScreen.idleUntil { nav.supportFragmentManager.findFragmentByTag("LanraToPanelFragment") == null })
    }
}
