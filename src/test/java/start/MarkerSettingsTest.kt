/*
 * Opens settings pages through links on LocalServer's base URL and checks which page each one
 * shows and what a chosen row does. startWithWorkManager runs first, so the local server and the
 * app's WorkManager exist before either SettingsActivity is built.
 */
package start

import android.content.Intent
import android.net.Uri
import ir.obredex.R
import ir.obredex.presentation.settings.screen.SettingsActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The settings link open/marker lists the navigation markers; a chosen one is kept and closes the page. The link
// open/select-voice-assistant opens the voice selection page.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class MarkerSettingsTest {

    /**
     * Each start launches LocalServer, so it is stopped after every test.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun aChosenMarkerIsKeptAndTheVoiceLinkOpensItsPage() {
        MainScreen.startWithWorkManager()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(LocalServer.baseUrl() + "open/marker"))).setup().get()
        MainScreen.idle()
        // settingsPage gives the nav host's primary fragment, compared here by simple class name.
        assertEquals("SelectMarkerSettingsFragment", MainScreen.settingsPage(settings)?.javaClass?.simpleName)

        MainScreen.settingsRow(settings, settings.getString(R.string.marker_pride)).performClick()
        val store = MainScreen.component("settingsStoreProvider") as app.store.SettingsStore
        // The choice reaches the store through the main looper, so the test waits for the marker
        // key to change.
        assertTrue(MainScreen.idleUntil { store.settings["key_navigation_marker"] == 7 })
        assertTrue(settings.isFinishing)

        val voices = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(LocalServer.baseUrl() + "open/select-voice-assistant"))).setup().get()
        MainScreen.idle()
        assertEquals("SelectVoiceSettingsFragment", MainScreen.settingsPage(voices)?.javaClass?.simpleName)
        // settingsRow throws until a row with this title is laid out; runCatching turns that into
        // false, so idleUntil retries for up to 20 seconds.
        assertTrue(MainScreen.idleUntil { runCatching { MainScreen.settingsRow(voices, "Standard voice") }.isSuccess })
    }
}
