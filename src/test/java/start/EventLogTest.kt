package start

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.eventlog2.EventLogger
import eventlog.EventLogCache
import ir.weldazo.MainActivity
import java.time.Duration
import java.util.concurrent.Executors
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The events the app logs are queued in its event database; once five minutes have passed since the last flush, the
// next event hands the queue to LogWorker, which uploads it in batches of 400 (the app's setting) to the server.
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshApp::class)
class EventLogTest {

    @After
    fun stopServer() = LocalServer.stop()

    @Test
    fun loggedEventsReachTheServer() {
        val main = MainScreen.startWithWorkManager() as MainActivity
        assertTrue(MainScreen.idleUntil { queued().isNotEmpty() })
        val logged = queued()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        main.openNavDrawer()
        assertTrue(MainScreen.idleUntil { LocalServer.storedEventNames().flatten().containsAll(logged) })
    }

    // More than 400 queued events go up in batches of 400 and one of the rest, each once; with the server gone the
    // upload fails and the events stay queued, the worker's retry pending.
    @Test
    fun uploadsInBatchesAndKeepsWhatFailed() {
        MainScreen.startWithWorkManager()
        val logger = MainScreen.component("eventLoggerProvider") as EventLogger
        (1..401).forEach { logger.logEvent("event-$it", "test", mapOf("n" to "$it")) }
        assertTrue(MainScreen.idleUntil { queued().count { it.startsWith("event-") } == 401 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        val logged = queued() + "event-402"
        logger.logEvent("event-402", "test", emptyMap())
        assertTrue(MainScreen.idleUntil { LocalServer.storedEventNames().flatten().containsAll(logged) })
        val batches = LocalServer.storedEventNames()
        assertEquals((logged.size + 399) / 400, batches.size)
        assertTrue(batches.dropLast(1).all { it.size == 400 })
        assertEquals((1..402).map { "event-$it" }.sorted(), batches.flatten().filter { it.startsWith("event-") }.sorted())

        LocalServer.stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        logger.logEvent("event-403", "test", emptyMap())
        val work = { WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork("events-db_ir.obredex.events.worker.LogWorker.onqueue").get().single() }
        assertTrue(MainScreen.idleUntil { work().runAttemptCount > 0 && work().state == WorkInfo.State.ENQUEUED })
        assertTrue("event-403" in queued())
    }

    // Fixes the map screen gets are logged and, 60 to a batch, reach the server's location log (the device has a SIM
    // operator's name, as the batch carries it).
    @Test
    fun fixesReachTheLocationLog() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setSimOperatorName("Operator")
        MainScreen.startAtEnghelabWith("p1001")
        val locationManager = app.getSystemService(android.location.LocationManager::class.java)
        for (i in 0 until 130) {
            shadowOf(locationManager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 35.7 + i * 0.0002; longitude = 51.42; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        assertTrue(MainScreen.idleUntil { LocalServer.storedLocationBatches() > 0 })
    }

    // The app's event queue, read off the main thread as Room requires.
    private fun queued(): List<String> = Executors.newSingleThreadExecutor().submit<List<String>> {
        EventLogCache(RuntimeEnvironment.getApplication(), "events-db", false).fetchEvents(10_000).map { it.name }
    }.get()
}
