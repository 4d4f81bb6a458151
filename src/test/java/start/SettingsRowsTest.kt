package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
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
import java.time.Duration
import org.robolectric.annotation.Config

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
        MainScreen.openDrawer(main)
        main.findViewById<ViewGroup>(R.id.navItemFeedback).getChildAt(0).performClick()
        MainScreen.idle()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        MainScreen.idle()
        assertEquals("MainSettingsFragment", MainScreen.settingsPage(settings)?.javaClass?.simpleName)

        // the route-restrictions row and the offline-maps row open their pages
        tapRow(settings, settings.getString(R.string.settings_search_title))
        assertEquals("RouteRestrictionsSettingsFragment", MainScreen.settingsPage(settings)?.javaClass?.simpleName)
        back(settings)
        tapRow(settings, settings.getString(R.string.settings_end_title))
        assertEquals("OfflineDownloadSettingsFragment", MainScreen.settingsPage(settings)?.javaClass?.simpleName)
        back(settings)

        // the map and layers row: a turned switch is kept, reaches the server, and the page opened again shows it
        tapRow(settings, settings.getString(R.string.settings_start_title))
        assertEquals("MapAndLayersSettingsFragment", MainScreen.settingsPage(settings)?.javaClass?.simpleName)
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
        assertEquals("VoiceAssistantSettingsFragment", MainScreen.settingsPage(settings)?.javaClass?.simpleName)
        assertTrue(MainScreen.idleUntil { runCatching { MainScreen.settingsRow(settings, "Standard voice"); MainScreen.settingsRow(settings, "Narrator voice") }.isSuccess })
        assertTrue(switchOf(settings, "Standard voice").isChecked)

        (switchOf(settings, "Narrator voice").parent as View).performClick()
        assertTrue(MainScreen.idleUntil { switchOf(settings, "Narrator voice").isChecked && !switchOf(settings, "Standard voice").isChecked })
        assertTrue(MainScreen.idleUntil { LocalServer.settingsOf(LocalServer.phoneUser(phone))["KEY_SELECTED_VOICE_ID"] == "5" })
        // the page opened again from its row shows the kept choice
        back(settings)
        tapRow(settings, settings.getString(R.string.settings_middle_title))
        assertTrue(MainScreen.idleUntil { switchOf(settings, "Narrator voice").isChecked && !switchOf(settings, "Standard voice").isChecked })
    }

    // Opened on the map and layers page (a destination of its intent) and then turned, the screen keeps that page with
    // the main page under it.
    @Test
    fun aTurnedScreenKeepsItsPageAndTheWayBack() {
        MainScreen.startWithWorkManager()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createIntentWithDestinations(
            RuntimeEnvironment.getApplication(), destinations = arrayListOf(R.id.action_settings_start))).setup()
        MainScreen.idle()
        controller.recreate()
        MainScreen.idle()
        assertEquals("MapAndLayersSettingsFragment", MainScreen.settingsPage(controller.get())?.javaClass?.simpleName)
        back(controller.get())
        tapRow(controller.get(), controller.get().getString(R.string.settings_start_title))
        assertEquals("MapAndLayersSettingsFragment", MainScreen.settingsPage(controller.get())?.javaClass?.simpleName)
    }

    private fun back(activity: SettingsActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        MainScreen.idle()
        assertEquals("MainSettingsFragment", MainScreen.settingsPage(activity)?.javaClass?.simpleName)
    }

    // A row's tap navigates after the page's 500 ms debounce.
    private fun tapRow(activity: SettingsActivity, title: String) {
        MainScreen.settingsRow(activity, title).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        MainScreen.idle()
    }

    private fun switchOf(activity: SettingsActivity, title: String) =
        MainScreen.views(MainScreen.settingsRow(activity, title), CompoundButton::class.java).first()
}
