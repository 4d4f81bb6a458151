package start

import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        val nav = startNavigation()
        MainScreen.allViews(nav.window.decorView).first { it.id == ir.obredex.R.id.reportPanelButton }.performClick()
        assertTrue(MainScreen.idleUntil { nav.supportFragmentManager.findFragmentByTag("LanraToPanelFragment")?.view != null })
        val panel = nav.supportFragmentManager.findFragmentByTag("LanraToPanelFragment")!!
        assertTrue(panel is ui.navreport.panel.LanraToFragment)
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

    // NavigationTest's path: the route card's start opens the navigation screen, returned running.
    private fun startNavigation(): ir.weldazo.NavigationActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = MainScreen.startAtEnghelabWith("p1001")
        main.findViewById<View>(ResourceIds.rowSecondButton).performClick()
        val list = MainScreen.allViews(main.window.decorView).first { it.id == ResourceIds.steps_list && it is RecyclerView } as RecyclerView
        assertTrue(MainScreen.idleUntil { (list.adapter?.itemCount ?: 0) > 0 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        while (shadowOf(app).nextStartedActivity != null) continue
        MainScreen.allViews(list).first { it.id == ResourceIds.btnStart }.performClick()
        assertTrue(MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val next = shadowOf(app).nextStartedActivity
        assertTrue(next.toString(), next.component?.className == "ir.weldazo.NavigationActivity")
        val nav = Robolectric.buildActivity(ir.weldazo.NavigationActivity::class.java, next).setup().visible().get()
        MainScreen.idle()
        return nav
    }
}
