package ir.obredex.resource

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Every layout of src/main/res inflates in an activity under the app's theme. A layout may fail only on a view class whose
// file build/excluded.txt still leaves out of the build.
@RunWith(RobolectricTestRunner::class)
// a fresh app: layouts whose fragments inject would meet the event database names an earlier test's app left
@org.robolectric.annotation.Config(application = start.FreshApp::class)
class LayoutInflationTest {

    @Test
    fun everyLayoutInflatesUnderTheAppTheme() {
        val app = RuntimeEnvironment.getApplication()
        var context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var inflater = LayoutInflater.from(context)
        val excluded = File("build/excluded.txt").readLines().toSet()
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val failures = names.mapNotNull { name ->
            try {
                inflater.inflate(app.resources.getIdentifier(name, "layout", app.packageName), FrameLayout(context), true)
                null
            } catch (e: Throwable) {
                // a failed layout may leave half-made fragments behind: their queued work fails once, and the next
                // layouts get a fresh activity
                runCatching { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
                context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
                inflater = LayoutInflater.from(context)
                var cause: Throwable = e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                val path = "src/main/java/" + (cause as? ClassNotFoundException)?.message?.replace('.', '/')
                if (excluded.contains("$path.kt") || excluded.contains("$path.java")) null else "$name: $cause"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
