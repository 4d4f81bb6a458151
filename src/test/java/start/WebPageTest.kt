package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import webview.WebViewFragment
import java.net.URL

// E13: a car services link opens the web view on the local server's car services page: the link's path goes
// as "next" to the car auth URL (login is optional for car services in config.json, so a guest gets an empty
// token), and the server answers that URL with the page of webpages.json.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class WebPageTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun carServicesLinkLoadsItsPageFromTheServer() {
        val main = MainScreen.start() as FragmentActivity
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://car.example/insurance"))
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(main, link)

        assertTrue(MainScreen.idleUntil { loaded(main) != null })
        val url = Uri.parse(loaded(main))
        assertEquals("127.0.0.1", url.host)
        assertEquals("/android/auth", url.path)
        assertEquals("/insurance", url.getQueryParameter("next"))
        assertEquals("", url.getQueryParameter("token"))
        val page = URL(url.toString()).readText()
        assertTrue(page, page.contains("<title>Car insurance</title>"))
    }

    private fun loaded(main: FragmentActivity): String? =
        main.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull()?.webView
            ?.let { shadowOf(it).lastLoadedUrl }
}
