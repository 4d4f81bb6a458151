/*
 * Runs the app from its launcher start to a sent report in one Robolectric test, on FreshApp so
 * stores left by an earlier test's app are reset. MainScreen helpers do the start, sign-in and
 * drawer; the test then builds ObvoToActivity itself from the intent the main screen started, and
 * reads back what LocalServer stored.
 */
package start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToolbarFormBinding3
import ir.obredex.R
import ir.obredex.presentation.feedback.ObvoToActivity
import ir.obredex.presentation.feedback.ObvoToReportWayClosureFragment
import ir.weldazo.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Signed in, the drawer's map-problem item puts the map in pick mode; confirming the map's centre opens the report
// screen, whose road-closure form refuses a report without its kind (permanent or temporary) and sends one with it:
// the server stores it with the point and the type.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class MapReportTest {

    /**
     * Each MainScreen.start starts LocalServer, so every test stops it here.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun aClosureReportWithItsPointAndKindReachesTheServer() {
        val main = MainScreen.start() as MainActivity
        // Sign-in comes first; the stored report's user is checked against this phone's user at
        // the end.
        MainScreen.signIn(main, "09121112233")
        // The drawer's slide must finish first, or the tap on the item would be lost.
        MainScreen.openDrawer(main)
        main.findViewById<View>(R.id.textCountry).performClick()
        val confirm = main.findViewById<View>(R.id.primary_button)
        // Clicking the confirm button before it is shown and enabled would do nothing.
        assertTrue(MainScreen.idleUntil { confirm.isShown && confirm.isEnabled })
        confirm.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: android.content.Intent? = null
        // nextStartedActivity removes each intent it returns, so intents for other activities are
        // dropped until ObvoToActivity's comes; intent keeps the last one polled.
        assertTrue(MainScreen.idleUntil { intent = app.nextStartedActivity; intent?.component?.className == ObvoToActivity::class.java.name })
        val report = Robolectric.buildActivity(ObvoToActivity::class.java, intent).setup().get()
        MainScreen.idle()

        // Robolectric does no layout pass, so without this measure and layout the list has no
        // child rows and first() would throw.
        val list = MainScreen.views(report.window.decorView, RecyclerView::class.java).first()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val closure = report.getString(R.string.reportOption3Title)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> MainScreen.views(row, TextView::class.java).any { it.text == closure } }.performClick()
        MainScreen.idle()
        // single() fails unless exactly one closure form sits in the nav host.
        val form = report.supportFragmentManager.findFragmentById(R.id.feedback_nav_host)!!.childFragmentManager
            .fragments.filterIsInstance<ObvoToReportWayClosureFragment>().single().requireView()

        // The first send has no closure kind chosen, so it must be refused with nothing stored.
        form.findViewById<View>(R.id.button).performClick()
        MainScreen.idle()
        val refused = report.getString(R.string.closureRequired)
        // The message is looked up from the window's root, not inside the form.
        assertEquals(refused, form.rootView.findViewById<TextView>(R.id.message_text).text.toString())
        assertEquals(0, LocalServer.mapReports().size)

        // The first row is the kind the server must then record as permanent.
        ToolbarFormBinding3.bind(form).firstRow.performClick()
        form.findViewById<View>(R.id.button).performClick()
        assertTrue(MainScreen.idleUntil { report.isFinishing })
        // single() also proves the refused attempt stored nothing.
        val sent = LocalServer.mapReports().single()
        assertEquals("road_issue", sent["type"].asString)
        assertEquals("road_closed", sent["detailType"].asString)
        assertEquals("permanent", sent["detailData"].asJsonObject["roadClosureType"].asString)
        assertTrue(sent["latitude"].asJsonPrimitive.isNumber && sent["longitude"].asJsonPrimitive.isNumber)
        assertEquals(LocalServer.phoneUser("09121112233"), sent["user"].asString)
    }
}
