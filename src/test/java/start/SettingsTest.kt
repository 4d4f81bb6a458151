package start

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.api.SessionTokenStore
import app.data.repository.UserAccountApi
import ir.obredex.R
import ir.obredex.RaahApp
import ir.obredex.data.source.device.preference.PendingUploadPreferences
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

// From the main screen a signed-in user opens settings from the drawer, follows a settings link to the map and
// layers page and turns two of its switches: both are kept on the device and reach the server's settings.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class SettingsTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun twoChangedSettingsPersistAndReachTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val main = MainScreen.startWithWorkManager() as MainActivity
        val phone = "09121234567"
        signIn(phone)

        MainScreen.openDrawer(main)
        main.findViewById<ViewGroup>(R.id.navItemFeedback).getChildAt(0).performClick()
        MainScreen.idle()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        MainScreen.idle()
        assertEquals("MainSettingsFragment", MainScreen.settingsPage(controller.get())?.javaClass?.simpleName)

        // a settings link opens its page
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(LocalServer.baseUrl() + "open/map")))
        MainScreen.idle()
        val settings = controller.get()
        assertEquals("MapAndLayersSettingsFragment", MainScreen.settingsPage(settings)?.javaClass?.simpleName)

        val rotation = switchOf(settings, settings.getString(R.string.map_rotation))
        val traffic = switchOf(settings, settings.getString(R.string.live_traffic))
        val newRotation = !rotation.isChecked
        val newTraffic = !traffic.isChecked
        val store = component<app.store.SettingsStore>((app as RaahApp).appComponent, "settingsStoreProvider")
        (rotation.parent as View).performClick()
        assertTrue(MainScreen.idleUntil { store.settings["KEY_MAP_ROTATION_ENABLED"] == newRotation })
        (traffic.parent as View).performClick()
        assertTrue(MainScreen.idleUntil { store.settings["KEY_MAP_SHOW_LIVE_TRAFFIC"] == newTraffic })
        // the server gets them once the debounced sync has run
        assertTrue(MainScreen.idleUntil {
            val stored = LocalServer.settingsOf(LocalServer.phoneUser(phone))
            stored["KEY_MAP_ROTATION_ENABLED"] == "$newRotation" && stored["KEY_MAP_SHOW_LIVE_TRAFFIC"] == "$newTraffic"
        })
        // a page opened afresh shows the kept values
        val again = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(LocalServer.baseUrl() + "open/map"))).setup().get()
        MainScreen.idle()
        assertEquals(newRotation, switchOf(again, again.getString(R.string.map_rotation)).isChecked)
        assertEquals(newTraffic, switchOf(again, again.getString(R.string.live_traffic)).isChecked)
    }

    // A guest's change is kept on the device; only a signed-in user's settings are queued for the server.
    @Test
    fun aGuestsChangeIsKeptButNotUploaded() {
        MainScreen.startWithWorkManager() as MainActivity
        val settings = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(LocalServer.baseUrl() + "open/map"))).setup().get()
        MainScreen.idle()
        val rotation = switchOf(settings, settings.getString(R.string.map_rotation))
        val newRotation = !rotation.isChecked
        (rotation.parent as View).performClick()
        val component = (RuntimeEnvironment.getApplication() as RaahApp).appComponent
        val store = component<app.store.SettingsStore>(component, "settingsStoreProvider")
        assertTrue(MainScreen.idleUntil { store.settings["KEY_MAP_ROTATION_ENABLED"] == newRotation })
        Thread.sleep(3000) // past the upload's 2-second debounce
        MainScreen.idle()
        assertTrue(component<PendingUploadPreferences>(component, "pendingUploadPreferencesProvider").getPendingKeys().isEmpty())
        assertEquals(null, LocalServer.settingsOf("")["KEY_MAP_ROTATION_ENABLED"])
    }

    // Signs in through the app's account repository: the code the server sent to the phone, then the verification
    // (the sign-in screen's own test is the login job's).
    private fun signIn(phone: String) {
        val component = (RuntimeEnvironment.getApplication() as RaahApp).appComponent
        val account = component<UserAccountApi>(component, "userAccountApiProvider")
        account.register(phone).blockingGet()
        account.login(phone, LocalServer.issuedCode(phone)).blockingGet()
        assertTrue(component<SessionTokenStore>(component, "sessionTokenStoreProvider").isLoggedIn())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> component(component: Any, provider: String): T =
        (component.javaClass.getDeclaredField(provider).apply { isAccessible = true }.get(component) as javax.inject.Provider<T>).get()

    private fun switchOf(activity: SettingsActivity, title: String) =
        MainScreen.views(MainScreen.settingsRow(activity, title), CompoundButton::class.java).first()
}
