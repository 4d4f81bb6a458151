package start

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.poi.PoiDetailsFragment
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.RemoteMessage
import ir.obredex.infrastructure.notification.MyMessagingService
import ir.obredex.presentation.splash.SplashActivity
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
import java.time.Duration

// E13: a push message opens its screen through the receiver. The process starts for the message as Android starts
// it for FCM (no screen shown): FCM's broadcast processor hands it to the app's messaging service, which posts a
// notification; its tap goes through NotificationBroadcastReceiver to the splash with the message's link, and the
// main screen opens that place's sheet with its name from the server's places.json.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class PushTest {

    @After
    fun stopServer() = LocalServer.stop()

    // The message as FCM delivers it (a high-priority data message), through FCM's own processor to the app's service;
    // the notification it posts is tapped. Returns the intent the tap started.
    private fun deliverAndTap(id: String, data: Map<String, String>): Intent {
        val app = RuntimeEnvironment.getApplication()
        val message = RemoteMessage.Builder("sender").setMessageId(id).setData(data).build()
        FcmBroadcastProcessor(app).process(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE")
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND))
        assertTrue(MainScreen.idleUntil { shadowOf(app).peekNextStartedService() != null })
        val event = shadowOf(app).nextStartedService
        assertEquals(MyMessagingService::class.java.name, event.component!!.className)
        Robolectric.buildService(MyMessagingService::class.java, event).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue("notification posted", MainScreen.idleUntil { notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications.single()
        assertEquals(data["title"], shadowOf(notification).contentTitle)
        notification.contentIntent.send()
        assertTrue(MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aPushMessageOpensItsPlace() {
        MainScreen.forgetEarlierApp()
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val server = MainScreen.pointAppAtLocalServer()
        val app = RuntimeEnvironment.getApplication()

        // The tap: the receiver opens the splash with the link, which goes on to the main screen as its code does.
        val link = deliverAndTap("m1", mapOf("title" to "Azadi Cafe", "uri" to "https://obredex.ir/poi?id=p1001"))
        assertEquals("https://obredex.ir/poi?id=p1001", link.dataString)
        val splash = Robolectric.buildActivity(
            Class.forName(link.component!!.className).asSubclass(Activity::class.java), link).setup().get()
        MainScreen.idle()
        MainScreen.pointUrlSettingsAt(splash, server)
        MainScreen.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        val main = Robolectric.buildActivity(
            Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get() as FragmentActivity
        val shown = MainScreen.idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val sheet = main.supportFragmentManager.fragments.filterIsInstance<PoiDetailsFragment>().firstOrNull()?.view
            sheet != null && MainScreen.views(sheet, TextView::class.java).any { it.text.toString() == "Azadi Cafe" }
        }
        assertTrue("the place sheet shows Azadi Cafe", shown)
    }

    // A message without a link opens the app from its splash, with no data.
    @Test
    fun aPushMessageWithoutLinkOpensTheSplash() {
        MainScreen.forgetEarlierApp()
        MainScreen.pointAppAtLocalServer()
        val opened = deliverAndTap("m2", mapOf("title" to "News", "body" to "Traffic is light"))
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        assertEquals(null, opened.data)
    }
}
