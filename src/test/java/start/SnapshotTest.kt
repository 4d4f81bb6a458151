/*
 * Runs one Robolectric scenario from end to end. A main screen is started at a place, its drawer
 * header is tapped to reveal a hidden item, and a navigation is started and confirmed, then left
 * through the back dialog. A fresh launch through the splash gives a second main activity, whose
 * drawer item opens the snapshots list. The first row's share button must then carry text naming
 * both ends of the route. Each step waits on MainScreen.idleUntil before it touches a view,
 * because the views appear only as the main looper runs.
 */
package start

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.resource.StringRes
import ir.obredex.R
import ir.obredex.navigation.core.navigation.NavigationService
import ir.obredex.presentation.snapshots.SnapshotsActivity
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

// E5: snapshots turned on (five taps on the drawer's header), a snapshot taken during navigation from the navigation
// view's confirm button is saved and listed on the snapshots page, which shares it with its route's origin and destination.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class SnapshotTest {

    /**
     * JUnit runs this after the test even when an assertion throws, so LocalServer.stop is reached
     * on failure too.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun aSnapshotTakenDuringNavigationIsListed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = MainScreen.startAtEnghelabWith("p1001")
        (main as ir.weldazo.MainActivity).openNavDrawer()
        assertTrue(MainScreen.idleUntil { main.findViewById<View>(R.id.contentLayout) != null })
        // Five clicks in a row on the header; the check that follows expects the textPhone item to
        // become visible once they are done.
        repeat(5) { main.findViewById<View>(R.id.contentLayout).performClick() }
        assertTrue(MainScreen.idleUntil { main.findViewById<View>(R.id.textPhone).visibility == View.VISIBLE })

        val (nav, service) = MainScreen.startNavigation(main)
        assertTrue(MainScreen.idleUntil { nav.findViewById<View>(R.id.lanraToConfirmButton) != null })
        nav.findViewById<View>(R.id.lanraToConfirmButton).performClick()
        MainScreen.idle()

        // Back on the main screen, the drawer's snapshots item opens the list.
        nav.onBackPressed()
        MainScreen.idle()
        val backToMain = nav.getString(StringRes.backToMain)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
            .let { MainScreen.views(it, TextView::class.java) }.first { it.text.toString() == backToMain }
            .performClick()
        MainScreen.idle()
        assertTrue(nav.isFinishing)
        // Drains every queued started-activity intent, so the later nextStartedActivity reads see
        // only what the new launch starts.
        while (shadowOf(app).nextStartedActivity != null) continue
        // The app opened again from the launcher.
        Robolectric.buildActivity(Class.forName("ir.obredex.presentation.splash.SplashActivity").asSubclass(android.app.Activity::class.java),
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        // The splash queues its next activity only after the looper runs, so the test idles until
        // an intent is waiting.
        assertTrue(MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        var started = shadowOf(app).nextStartedActivity
        val main2 = Robolectric.buildActivity(ir.weldazo.MainActivity::class.java, started).setup().get()
        main2.openNavDrawer()
        assertTrue(MainScreen.idleUntil { main2.findViewById<View>(R.id.textPhone).visibility == View.VISIBLE })
        main2.findViewById<View>(R.id.textPhone).performClick()
        MainScreen.idle()
        started = shadowOf(app).nextStartedActivity
        // Skips any other intents the drawer click queued and stops at the SnapshotsActivity one;
        // if none matches, started ends up null.
        while (started != null && started.component?.className != SnapshotsActivity::class.java.name) started = shadowOf(app).nextStartedActivity
        val snapshots = Robolectric.buildActivity(SnapshotsActivity::class.java, started).setup().visible().get()
        val shown = snapshots.findViewById<RecyclerView>(R.id.item_list)
        assertTrue(MainScreen.idleUntil { (shown.adapter?.itemCount ?: 0) == 1 })
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two steps getChildAt(0) would be null.
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        shown.layout(0, 0, 1080, shown.measuredHeight)
        shown.getChildAt(0).findViewById<View>(R.id.negativeButton).performClick()
        // The started intent is a wrapper; the share intent itself sits in its EXTRA_INTENT extra.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text is passed as the assertion message so a failure shows what was actually shared.
        assertTrue(text, text.contains("Origin: 35.7, 51.42") && text.contains("Destination: 35.7001, 51.338"))
    }
}
