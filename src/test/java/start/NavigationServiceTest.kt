/*
 * Starts navigation from Enghelab to p1001 and follows the navigation service through its life. It
 * waits for the foreground notification, finds the service's start intent among the recorded
 * started services, and fires the notification's only action. It then waits for the service's stop
 * to be recorded and checks that the navigation holder is cleared and no notification remains.
 */
package start

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import ir.obredex.navigation.core.navigation.NavigationService
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// E5: the route card's start starts the navigation service, which shows the navigation notification in the
// foreground; the notification's end action shuts the navigation down and stops the service.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class NavigationServiceTest {

    /**
     * Stops the local server after every test, whether it passed or failed.
     */
    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun theNotificationsEndActionStopsTheService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = MainScreen.startAtEnghelabWith("p1001")
        // The pair's second element is the NavigationService instance that was started.
        val (_, service) = MainScreen.startNavigation(main)
        // The navigation starts its service, which goes to the foreground with the navigation notification.
        assertTrue(MainScreen.idleUntil { shadowOf(service).lastForegroundNotification != null })
        var started: Intent?
        do { started = shadowOf(app).nextStartedService } while (started != null && started.component?.className != NavigationService::class.java.name)
        assertTrue(started != null)
        val notification = shadowOf(service).lastForegroundNotification
        // `single()` fails unless the notification has exactly one action.
        val end = notification.actions.single()
        assertTrue(end.title.toString(), end.title.toString() == app.getString(res.StringIds.endNavigation))
        end.actionIntent.send()
        var stopped: Intent? = null
        // nextStoppedService removes the entry it returns, so `stopped` keeps the first one found
        // across polls instead of asking again.
        assertTrue(MainScreen.idleUntil { stopped = stopped ?: shadowOf(app).nextStoppedService; stopped != null })
        assertTrue(stopped?.component?.className == NavigationService::class.java.name)
        // Ending the navigation must also clear the shared navigation holder.
        assertTrue(navigation.NavigationHolder.navigation == null)
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
