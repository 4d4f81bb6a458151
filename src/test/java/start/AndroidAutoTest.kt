package start

import android.content.Intent
import android.net.Uri
import androidx.car.app.CarContext
import androidx.car.app.SessionInfo
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.car.app.model.MessageTemplate
import androidx.lifecycle.Lifecycle
import ir.obredex.androidauto.core.host.BaladCarAppService
import ir.obredex.presentation.splash.SplashActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// E8: with the app running on the phone, the car host (androidx.car.app's test host) binds the app's car app
// service and gets its session for the main display; a navigate intent with a geo: point sent from the car is
// forwarded to the phone's launcher activity with its point; other intents stay in the car.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class AndroidAutoTest {

    @After
    fun stopServer() = LocalServer.stop()

    // The host starts the session; its first screen is the navigation screen, which says no navigation runs while
    // the phone navigates nowhere.
    @Test
    fun theSessionsFirstScreenIsTheNavigationScreen() {
        MainScreen.start()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(BaladCarAppService::class.java)
        val car = TestCarContext.createCarContext(app)
        SessionController(service.onCreateSession(SessionInfo.DEFAULT_SESSION_INFO), car, Intent())
            .moveToState(Lifecycle.State.RESUMED)
        MainScreen.idle()
        val screen = car.getCarService(TestScreenManager::class.java).screensPushed.single()
        assertEquals("androidauto2.AndroidAutoSession", screen.javaClass.name)
        val template = screen.onGetTemplate() as MessageTemplate
        assertEquals(app.getString(carresources.StringRes.inactiveBody), template.message.toString())
    }

    @Test
    fun aNavigateIntentFromTheCarReachesThePhonesLauncher() {
        MainScreen.start()
        val app = RuntimeEnvironment.getApplication()
        while (shadowOf(app).nextStartedActivity != null) Unit

        val service = Robolectric.setupService(BaladCarAppService::class.java)
        val session = SessionController(service.onCreateSession(SessionInfo.DEFAULT_SESSION_INFO),
            TestCarContext.createCarContext(app), Intent()).session

        val point = "geo:35.7001,51.338"
        session.onNewIntent(Intent(CarContext.ACTION_NAVIGATE, Uri.parse(point)))
        MainScreen.idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        assertEquals(CarContext.ACTION_NAVIGATE, started.action)
        assertEquals(point, started.dataString)

        session.onNewIntent(Intent(CarContext.ACTION_NAVIGATE, Uri.parse("https://example.org/a")))
        session.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse(point)))
        MainScreen.idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
