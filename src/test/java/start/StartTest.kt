package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.res.ResourceIds
import ir.obredex.RaahApp
import java.io.File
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
import org.robolectric.annotation.GraphicsMode

// The start command: `mvn -B -o test -Dtest=StartTest [-Dstart.uri=geo:35.7,51.4] [-Dstart.png=target/start.png]`.
// It starts the local replacement server, points the app's gRPC host and URL settings at it, launches the manifest's
// launcher (with the optional link), runs the main looper until idle, follows the splash to the next activity (with a
// link, on until the link's sheet shows), prints the activities and the screens they show, and writes a PNG of the
// last window.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private val splash = "ir.obredex.presentation.splash.SplashActivity"
    private val main = "ir.weldazo.MainActivity"

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun launcherStartsAndOpensTheMainScreen() {
        MainScreen.forgetEarlierApp()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is RaahApp)
        val server = MainScreen.pointAppAtLocalServer()
        println("start: local server $server, gRPC ${LocalServer.grpcHost()}:${LocalServer.grpcPort()}")
        val uri = System.getProperty("start.uri").orEmpty()
        val launch = if (uri.isEmpty()) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        launch.setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(launch, 0)
        assertEquals(splash, resolved?.activityInfo?.name)
        launch.setClassName(app, splash)

        val launcher = runCatching { Class.forName(splash).asSubclass(Activity::class.java) }.getOrNull()
        if (launcher == null) {
            println("start: $splash is not in the build yet")
            return
        }
        // Android creates the manifest's content providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val first = Robolectric.buildActivity(launcher, launch).setup().get()
        idle()
        MainScreen.pointUrlSettingsAt(first, server)
        report(first)

        val next = shadowOf(app).nextStartedActivity
        assertEquals(main, next?.component?.className)
        assertTrue(next!!.getBooleanExtra("EXTRA_CLEAR_NAVIGATION_DATA", false))
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val mainClass = runCatching { Class.forName(main).asSubclass(Activity::class.java) }.getOrNull()
        if (mainClass == null) {
            println("start: $main is not in the build yet; the splash asked for it")
            writePng(first)
            return
        }
        val second = Robolectric.buildActivity(mainClass, next).setup().get()
        idle()
        // A link's screen opens after a delay: the main looper's clock runs on until a sheet other than the plain
        // start's explore feed shows.
        val sheet = if (uri.isEmpty()) null else {
            MainScreen.idleUntil {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                linkSheet(second) != null
            }
            linkSheet(second)
        }
        report(second)
        val map = second.findViewById<View>(ResourceIds.mapView)
        assertTrue(map is com.mapbox.mapboxsdk.maps.MapView && map.isShown)
        if (uri.isEmpty()) {
            val search = second.findViewById<View>(ResourceIds.searchToolbar)
            assertTrue(search is ir.obredex.boom.toolbar.SearchToolbar && search.isShown)
        } else {
            assertTrue("the link $uri opened no sheet", sheet?.view?.isShown == true)
        }
        writePng(second)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun linkSheet(main: Activity): Fragment? = (main as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.firstOrNull { it.isVisible && it !is app.bottomsheet.ExploreFeedFragment }

    private fun report(activity: Activity) {
        println("start: activity ${activity.javaClass.name} (finishing=${activity.isFinishing})")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { report(it, "  ") }
        shadowOf(RuntimeEnvironment.getApplication()).latestDialog?.let { println("start:   dialog ${it.javaClass.name}") }
    }

    private fun report(fragment: Fragment, indent: String) {
        val kind = if (fragment is DialogFragment) "dialog" else "fragment"
        println("start: $indent$kind ${fragment.javaClass.name} tag=${fragment.tag} visible=${fragment.isVisible}")
        fragment.childFragmentManager.fragments.forEach { report(it, "$indent  ") }
    }

    private fun writePng(activity: Activity) {
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png") ?: "target/start.png").absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: window written to $file")
    }
}
