/*
 * Opens the right-hand drawer from the main screen and follows two of its items. One starts the
 * settings activity, which is built here from the recorded intent and checked for its main
 * settings page. The other fires a view intent whose data ends in "/faq". Started activities are
 * read from the application's shadow in the order they were started.
 */
package start

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.drawerlayout.widget.DrawerLayout
import ir.obredex.R
import ir.obredex.presentation.settings.screen.SettingsActivity
import ir.weldazo.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// From the launcher to the main screen (as StartTest), the search toolbar's hamburger opens the drawer and its items
// open their screens: settings (its main page) and the FAQ page.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class DrawerTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun drawerOpensAndItsItemsOpenTheirScreens() {
        val main = MainScreen.start() as MainActivity
        val app = RuntimeEnvironment.getApplication()

        // The drawer is found by searching the window's view tree, and !! fails if it has none.
        val drawer = main.window.decorView.findDrawer()!!
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT))
        main.findViewById<View>(R.id.btn_right).performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT))

        // a drawer item passes its listener to the row inside it
        main.findViewById<ViewGroup>(R.id.navItemFeedback).getChildAt(0).performClick()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT))
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settings.component?.className)
        // The started intent is only recorded, so the settings activity is built and set up from
        // it here.
        val settingsScreen = Robolectric.buildActivity(SettingsActivity::class.java, settings).setup().get()
        idle()
        assertFalse(settingsScreen.isFinishing)
        val host = settingsScreen.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        // The nav host's primary navigation fragment is the destination it currently shows.
        assertEquals("MainSettingsFragment", host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName)

        main.openNavDrawer()
        settle(drawer)
        main.findViewById<View>(R.id.textName).performClick()
        idle()
        val faq = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, faq.action)
        assertTrue(faq.dataString!!.endsWith("/faq"))
    }

    /**
     * Depth-first: the view itself if it is a drawer layout, else the first match among its
     * children in order; null for a leaf.
     */
    private fun View.findDrawer(): DrawerLayout? = this as? DrawerLayout
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findDrawer() } }

    // runs the drawer's slide to its end, as frames would
    private fun settle(drawer: DrawerLayout) = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Twenty steps of 50 ms give the drawer one second; computeScroll advances its drag
        // scroller as drawing would.
        drawer.computeScroll()
    }

    /**
     * Runs only the tasks already due, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
