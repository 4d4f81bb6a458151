package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.R
import ir.obredex.presentation.settings.screen.SettingsActivity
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
import java.time.Duration

// The main settings page's rows open their pages (main_graph's actions): from the drawer's settings, the
// route-restrictions row and the offline-maps row open theirs; the map and layers row opens its page, where a turned
// switch is kept on the device, reaches the server's settings and shows again when the row opens the page anew.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class SettingsRowsTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun aRowOpensItsPageWhoseChangeIsKeptAndSynced() {
        val main = MainScreen.startWithWorkManager() as MainActivity
        val phone = "09121234569"
        MainScreen.signIn(main, phone)
        main.openNavDrawer()
        MainScreen.idle()
        main.findViewById<ViewGroup>(R.id.navItemFeedback).getChildAt(0).performClick()
        MainScreen.idle()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        MainScreen.idle()
        assertEquals("MainSettingsFragment", shownPage(settings)?.javaClass?.simpleName)

        // the route-restrictions row and the offline-maps row open their pages
        tapRow(settings, settings.getString(R.string.settings_search_title))
        assertEquals("RouteRestrictionsSettingsFragment", shownPage(settings)?.javaClass?.simpleName)
        back(settings)
        tapRow(settings, settings.getString(R.string.settings_end_title))
        assertEquals("OfflineDownloadSettingsFragment", shownPage(settings)?.javaClass?.simpleName)
        back(settings)

        // the map and layers row: a turned switch is kept, reaches the server, and the page opened again shows it
        tapRow(settings, settings.getString(R.string.settings_start_title))
        assertEquals("MapAndLayersSettingsFragment", shownPage(settings)?.javaClass?.simpleName)
        val newScale = !switchOf(settings, settings.getString(R.string.map_scale)).isChecked
        (switchOf(settings, settings.getString(R.string.map_scale)).parent as View).performClick()
        assertTrue(MainScreen.idleUntil {
            LocalServer.settingsOf(LocalServer.phoneUser(phone))["KEY_MAP_SCALE_ENABLED"] == "$newScale"
        })
        back(settings)
        tapRow(settings, settings.getString(R.string.settings_start_title))
        assertEquals(newScale, switchOf(settings, settings.getString(R.string.map_scale)).isChecked)
    }

    // The voice row opens the voice page listing the server's voices; a chosen voice is downloaded, shown chosen, its
    // id reaches the server's settings, and the page opened again shows it chosen.
    @Test
    fun theVoiceRowListsTheServersVoicesAndAChoiceIsKeptAndSynced() {
        val main = MainScreen.startWithWorkManager() as MainActivity
        val phone = "09121234570"
        MainScreen.signIn(main, phone)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(LocalServer.baseUrl() + "open/main")))
            .setup().get()
        MainScreen.idle()
        tapRow(settings, settings.getString(R.string.settings_middle_title))
        assertEquals("VoiceAssistantSettingsFragment", shownPage(settings)?.javaClass?.simpleName)
        assertTrue(MainScreen.idleUntil { runCatching { rowOf(settings, "Standard voice"); rowOf(settings, "Narrator voice") }.isSuccess })
        assertTrue(switchOf(settings, "Standard voice").isChecked)

        (switchOf(settings, "Narrator voice").parent as View).performClick()
        assertTrue(MainScreen.idleUntil { switchOf(settings, "Narrator voice").isChecked && !switchOf(settings, "Standard voice").isChecked })
        assertTrue(MainScreen.idleUntil { LocalServer.settingsOf(LocalServer.phoneUser(phone))["KEY_SELECTED_VOICE_ID"] == "5" })
        // the page opened again from its row shows the kept choice
        back(settings)
        tapRow(settings, settings.getString(R.string.settings_middle_title))
        assertTrue(MainScreen.idleUntil { switchOf(settings, "Narrator voice").isChecked && !switchOf(settings, "Standard voice").isChecked })
    }

    private fun back(activity: SettingsActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        MainScreen.idle()
        assertEquals("MainSettingsFragment", shownPage(activity)?.javaClass?.simpleName)
    }

    // A row's tap navigates after the page's 500 ms debounce.
    private fun tapRow(activity: SettingsActivity, title: String) {
        rowOf(activity, title).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        MainScreen.idle()
    }

    private fun shownPage(activity: SettingsActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)?.childFragmentManager?.primaryNavigationFragment

    private fun switchOf(activity: SettingsActivity, title: String) =
        MainScreen.views(rowOf(activity, title), CompoundButton::class.java).first()

    private fun rowOf(activity: SettingsActivity, title: String): View {
        val list = MainScreen.views(shownPage(activity)!!.requireView(), RecyclerView::class.java).first()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> MainScreen.views(row, TextView::class.java).any { it.text == title && it !is CompoundButton } }
        return row
    }
}
