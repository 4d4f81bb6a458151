/*
 * Opens the splash with a link whose host and path nothing accepts, reads the toast it shows, then
 * starts the activity it launches and checks that no place sheet is pushed. The splash is pointed
 * at the local server only after its greeting has been read.
 */
package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.poi.PoiDetailsFragment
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// E3: a VIEW link no parser accepts is an unknown link: the splash greets with the version (no "loading link"
// message), the main screen opens as on a plain start and no place sheet is pushed.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class RejectedLinkTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun aRejectedLinkOpensThePlainMainScreen() {
        MainScreen.forgetEarlierApp()
        // Registers Picasso's provider so its setup runs before any screen loads images.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val server = MainScreen.pointAppAtLocalServer()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/nothing/here"))
        // Targets the splash by class name, so the test does not depend on intent resolution.
        link.setClassName(app, "ir.obredex.presentation.splash.SplashActivity")
        val splash = Robolectric.buildActivity(
            Class.forName(link.component!!.className).asSubclass(Activity::class.java), link).setup().get()
        MainScreen.idle()
        // The string is looked up by name; `substringBefore('%')` keeps the text before its first
        // format placeholder, so any version number filled in still matches.
        val greeting = app.getString(app.resources.getIdentifier("holder_app_version", "string", app.packageName))
        // With no toast, the list is empty and the assertion below fails with its message.
        val toast = ShadowToast.getLatestToast()?.view?.let { MainScreen.views(it, TextView::class.java) }
            ?.map { it.text.toString() }.orEmpty()
        assertTrue("splash greets with the version: $toast", toast.any { it.startsWith(greeting.substringBefore('%')) })
        MainScreen.pointUrlSettingsAt(splash, server)
        MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        // The next screen is the plain main activity.
        assertEquals("ir.weldazo.MainActivity", next.component!!.className)
        val main = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        MainScreen.idle()
        // Gives delayed work 500 ms of looper time, in case it would push a sheet later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue("no place sheet",
            (main as FragmentActivity).supportFragmentManager.fragments.none { it is PoiDetailsFragment })
    }
}
