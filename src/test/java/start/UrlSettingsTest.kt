/*
 * Drives the debug splash's URL settings dialog in Robolectric. Each test marks the application
 * debuggable, points the app at the local server, launches SplashActivity from a launcher intent
 * and drains the main looper so the dialog is up. The first test types the server's other base URL
 * into the air-pollution and collector fields, saves, follows the started activity to the main
 * screen and waits for the widget's label. The second saves without edits and checks that a
 * spoofing simulation flag set beforehand is still on.
 */
package start

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.res.ResourceIds
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import ir.obredex.presentation.splash.SplashActivity
import ir.obredex.presentation.splash.SplashSettingsDialog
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

// E14: a debug build's splash opens the URL settings dialog first; the air-pollution URL typed there (the local
// server's second port) is where the main screen's air-pollution widget then fetches its data.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class UrlSettingsTest {

    /**
     * JUnit runs this after every test, failing ones too, so no test inherits a running server.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun airPollutionIsFetchedFromTheUrlTypedInTheSplashDialog() {
        val app = RuntimeEnvironment.getApplication()
        // a debug build: its manifest marks the app debuggable
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        MainScreen.forgetEarlierApp()
        // Picasso's provider is set up by hand before any activity starts, as Robolectric does not
        // create manifest content providers by itself.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        MainScreen.pointAppAtLocalServer()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Draining the looper lets the splash commit its dialog fragment before the lookup below.
        MainScreen.idle()

        // single() fails if no SplashSettingsDialog is shown, or more than one.
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<SplashSettingsDialog>().single().requireView()
        val field = dialog.findViewById<EditText>(ResourceIds.airPollutionUrl)
        // Checking the default first means a request to the typed URL later can only come from the
        // edit.
        assertEquals("https://airpollution.mapservice.example/", field.text.toString())
        field.setText(LocalServer.otherBaseUrl())
        dialog.findViewById<EditText>(ResourceIds.collectorUrl).setText(LocalServer.otherBaseUrl() + "log/v1")
        // The collector check just below reads the config right after this click.
        dialog.findViewById<View>(ResourceIds.saveButton).performClick()
        // the collector URL typed there is kept too
        assertEquals(LocalServer.otherBaseUrl() + "log/v1",
            (MainScreen.component("mapUrlConfigProvider") as app.receivers.MapUrlConfig).collectorUrl)
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line still takes it.
        assertTrue("main screen", MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val next = shadowOf(app).nextStartedActivity
        // The activity class comes from the splash's intent, so the test follows whichever screen
        // the splash starts.
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        MainScreen.idle()

        main.findViewById<MapView>(ResourceIds.mapView).map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.7440, 51.3760), 13.0))
        val label = main.findViewById<View>(ResourceIds.airPollutionView).findViewById<TextView>(ResourceIds.imageLabel)
        // idleUntil keeps draining the looper and gives false if the label never reads 134.
        assertTrue("widget label", MainScreen.idleUntil { label.text == "134" })
        // The suffix filter drops unrelated requests, and equality with a one-item list demands
        // exactly one air-pollution request, sent to the typed base URL.
        assertEquals(listOf(LocalServer.otherBaseUrl() + "v1/air-pollution/"),
            LocalServer.requestedUrls().filter { it.endsWith("/v1/air-pollution/") })
    }

    @Test
    fun savingTheDialogKeepsSpoofingSimulationOn() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        MainScreen.pointAppAtLocalServer()
        MainScreen.component("appComponentImplProvider") // registers the stores
        (MainScreen.component("gnssIntegrityActionCreatorProvider") as gnss.GnssIntegrityActionCreator).setSpoofingSimulationEnabled(true)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        MainScreen.idle()

        // Saving without typing anything.
        splash.supportFragmentManager.fragments.filterIsInstance<SplashSettingsDialog>().single().requireView()
            .findViewById<View>(ResourceIds.saveButton).performClick()
        assertTrue((MainScreen.component("gnssIntegrityStateHolderProvider") as app.store.GnssIntegrityStateHolder)
            .state.isSpoofingSimulationEnabled)
    }
}
