package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.res.ResourceIds
import app.update.UpdateAppDialogFragment
import ir.obredex.presentation.splash.SplashActivity
import ir.weldazo.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app's version check against the local server's released versions (the app is 7210): below the lowest
// supported version the splash holds the user with the mandatory update prompt; below the latest only, the main
// screen opens and offers the update, which "later" dismisses.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class UpdatePromptTest {

    // Each test builds the app anew, but the action dispatcher (with the app's stores), the event loggers'
    // database names and the named FirebaseApp stay for the process.
    @Before
    @After
    fun reset() {
        LocalServer.stop()
        MainScreen.forgetEarlierApp()
    }

    @Test
    fun forcedUpdateBlocksOnTheSplash() {
        val splash = launchSplash(latest = 9000, minSupported = 8000)
        val prompt = waitFor { updatePrompt(splash) }
        assertFalse(prompt.isCancelable)
        assertEquals(View.GONE, prompt.binding.btnNegative.visibility)
        prompt.requireDialog().onBackPressed()
        idle()
        assertTrue(prompt.isAdded)
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun forcedUpdatePromptComesBackAfterRotation() {
        val splash = splashController(latest = 9000, minSupported = 8000)
        waitFor { updatePrompt(splash.get()) }
        splash.recreate()
        idle()
        val prompt = updatePrompt(splash.get())!!
        assertFalse(prompt.isCancelable)
        assertEquals(View.GONE, prompt.binding.btnNegative.visibility)
    }

    @Test
    fun optionalUpdateLetsTheUserGoOn() {
        val splash = launchSplash(latest = 9000, minSupported = 100)
        waitFor { splash.isFinishing.takeIf { it } }
        assertNull(updatePrompt(splash))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val prompt = waitFor { updatePrompt(main) }
        assertTrue(prompt.isCancelable)
        prompt.binding.btnNegative.performClick()
        idle()
        assertNull(updatePrompt(main))
        assertTrue(main.findViewById<View>(ResourceIds.mapView).isShown)
    }

    private fun launchSplash(latest: Int, minSupported: Int): Activity = splashController(latest, minSupported).get()

    private fun splashController(latest: Int, minSupported: Int): ActivityController<SplashActivity> {
        MainScreen.pointAppAtLocalServer()
        LocalServer.setReleasedVersions(latest, minSupported)
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, SplashActivity::class.java.name)
        return Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
    }

    private fun updatePrompt(activity: Activity) = (activity as FragmentActivity).supportFragmentManager
        .findFragmentByTag("UpdateAppBottomSheetDialogFragment") as UpdateAppDialogFragment?

    // The config call runs on the io scheduler against the server; its answer comes back through the main looper.
    private fun <T> waitFor(value: () -> T?): T {
        repeat(100) {
            idle()
            value()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("not reached in 10 s")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
