package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import ir.obredex.RaahApp
import localserver.LocalServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** StartTest's way to the main screen, for the job tests: server, settings, launcher, splash, MainActivity. */
object MainScreen {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, for the work the app hands to its background threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    // A new process starts with none of these; an earlier app in this JVM left its stores in the dispatcher, its event
    // database names and its named FirebaseApp.
    fun forgetEarlierApp() {
        app.data.repository.ActionDispatcher::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.eventlog2.EventLoggerConfigs::class.java.getDeclaredField("registeredDbNames").apply { isAccessible = true }
            .let { (it.get(null) as MutableSet<*>).clear() }
        com.google.firebase.FirebaseApp.clearInstancesForTest()
    }

    fun start(): Activity {
        forgetEarlierApp()
        // Android creates the manifest's content providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val server = LocalServer.start()
        val module = Class.forName("app.di3.NetworkModule")
        module.getMethod("setGrpcHost", String::class.java).invoke(null, LocalServer.grpcHost())
        module.getMethod("setGrpcPort", Int::class.javaPrimitiveType).invoke(null, LocalServer.grpcPort())
        module.getMethod("setGrpcPlaintext", Boolean::class.javaPrimitiveType).invoke(null, true)
        val app = RuntimeEnvironment.getApplication() as RaahApp
        app.appComponent.mapUrlConfig().apply {
            apiUrl = server
            tilesUrl = server
            stylePreviewJsonUrl = server + "dynamic/new_style_preview_vs.json"
            dayStyleJsonUrl = server + "dynamic/new_style_navigation_day.json"
            nightStyleJsonUrl = server + "dynamic/new_style_navigation_night.json"
        }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, "ir.obredex.presentation.splash.SplashActivity")
        val splash = Robolectric.buildActivity(
            Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        idle()
        pointUrlSettingsAt(splash, server)
        // The splash goes on once its background work answers.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        idle()
        return main
    }

    private fun pointUrlSettingsAt(activity: Activity, server: String) {
        val dialog = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.firstOrNull { it.javaClass.simpleName == "SplashSettingsDialog" } ?: return
        val root = dialog.requireView()
        editTexts(root).filter { it.text.contains("://") }
            .forEach { it.setText(server + Regex("^[a-z]+://[^/]+/?").replace(it.text, "")) }
        root.findViewById<View>(app.res.ResourceIds.saveButton).performClick()
        idle()
    }

    fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun editTexts(view: View) = views(view, EditText::class.java)
}
