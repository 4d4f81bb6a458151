/*
 * Records a debug-only navigation sensor session, doing all session work on one lazily created
 * background handler thread. startNavigation checks the build flag and a settings key, then posts
 * work that opens a session writer and starts four capture recorders and an event logger, all of
 * which write through appendLine. The public callbacks take their timestamps on the calling thread
 * and post the record. A record is dropped when no handler exists yet or no session is open.
 * stopNavigation posts the finish behind any records already queued, and a failed start or stop
 * releases the recorders and closes the writer.
 */
package app.capture

import analytics.AppBuildConfig
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import app.state2.GnssIntegrityStoreState
import app.store.SettingsStore
import com.mapbox.api.directions.v5.models.DirectionsRoute
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import logging.Logger
import app.storage2.CellWifiScanner

class NavSensorCapture(
    context: Context,
    private val appBuildConfig: AppBuildConfig,
    private val settingsStore: SettingsStore,
    private val radioSignalCollector: CellWifiScanner,
) {

    private val appContext = context.applicationContext
    private val lock = Object()

    /**
     * This is read from caller threads and published by ensureHandler, hence volatile. It is never
     * cleared, so once the first enabled start creates the thread, later callbacks keep posting to
     * it even between sessions.
     */
    @Volatile
    private var handler: Handler? = null
    /**
     * The fields below are written only by code that runs as posts on the handler. A null
     * sessionWriter means no session is open.
     */
    private var sessionWriter: SessionStore.SessionWriter? = null
    private var navContextRecorder: EngineEventLogger? = null
    private var locationRecorder: LocationCapture? = null
    private var orientationRecorder: GnssCapture? = null
    private var motionRecorder: ImuSensorCapture? = null
    private var radioRecorder: RadioSignalSampler? = null

    /**
     * The timestamps come from postToRecorder's default arguments, so they are taken when this is
     * called, not when the post runs.
     */
    fun recordRouteStart(route: DirectionsRoute?) {
        if (route == null) return
        postToRecorder { recorder, elapsedNanos, wallMillis ->
            recorder.logRoute(elapsedNanos, wallMillis, route)
        }
    }

    /**
     * Only this entry point checks isCaptureEnabled. The other callbacks do nothing because no
     * handler or logger exists until a start succeeds. Both events share one timestamp pair taken
     * before posting.
     */
    fun startNavigation(navigationSessionId: String?, route: DirectionsRoute, integrityState: GnssIntegrityStoreState) {
        if (!isCaptureEnabled()) return
        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
        val wallMillis = System.currentTimeMillis()
        ensureHandler().post {
            try {
                startSession(navigationSessionId, wallMillis)
                navContextRecorder?.logRoute(elapsedNanos, wallMillis, route)
                navContextRecorder?.logGnssState(elapsedNanos, wallMillis, integrityState)
            } catch (error: Exception) {
                Logger.error(error, "Nav sensor capture failed to start")
                releaseRecorders()
                discardSession()
            }
        }
    }

    fun stopNavigation() {
        // With no handler, capture never started, so there is nothing to finish.
        val targetHandler = handler ?: return
        targetHandler.post {
            try {
                finishSession()
            } catch (error: Exception) {
                Logger.error(error, "Nav sensor capture failed to stop")
                releaseRecorders()
                discardSession()
            }
        }
    }

    /**
     * This runs on the calling thread and reads the directory directly, so it works without any
     * started session.
     */
    fun listSessions(): List<SessionStore.FinishedSession> {
        val directory = sessionDirectory() ?: return emptyList()
        val sessionStore = SessionStore(directory)
        return sessionStore.listFinishedSessions()
    }

    fun onLocationUpdate(location: Location?) {
        postLocationUpdate(location) { recorder, elapsedNanos, wallMillis, updated ->
            recorder.logEngineLocation(elapsedNanos, wallMillis, updated)
        }
    }

    fun onIntegrityState(state: GnssIntegrityStoreState) {
        postToRecorder { recorder, elapsedNanos, wallMillis ->
            recorder.logGnssState(elapsedNanos, wallMillis, state)
        }
    }

    /**
     * Same frozen copy and timing as onLocationUpdate, but logged through logNavigationLocation.
     */
    fun onSnapshot(location: Location?) {
        postLocationUpdate(location) { recorder, elapsedNanos, wallMillis, updated ->
            recorder.logNavigationLocation(elapsedNanos, wallMillis, updated)
        }
    }

    private fun startSession(navigationSessionId: String?, wallMillis: Long) {
        val targetHandler = handler ?: return
        // A second start while a session is open keeps the first session. The caller still logs
        // the new route and integrity state into it.
        if (sessionWriter != null) {
            return
        }
        val directory = sessionDirectory() ?: return
        val store = SessionStore(directory)
        val sessionName = buildSessionName(navigationSessionId)
        val metadata = mutableMapOf<String, Any?>(
            "navigationSessionId" to navigationSessionId,
            "applicationId" to appBuildConfig.packageName,
            "versionName" to appBuildConfig.versionName,
            "manufacturer" to Build.MANUFACTURER,
            "model" to Build.MODEL,
            "sdkInt" to Build.VERSION.SDK_INT,
            "engineLocationCapturePoint" to "location_engine_callback",
        )
        val writer = store.createSession(sessionName, wallMillis, metadata)
        sessionWriter = writer
        // Every recorder writes through appendLine, so a failed write is logged and swallowed
        // rather than thrown into the recorder.
        val logger = EngineEventLogger { eventType, payload ->
            appendLine(eventType, payload)
        }
        navContextRecorder = logger
        val locationRecorder = LocationCapture(appContext) { eventType, payload ->
            appendLine(eventType, payload)
        }
        val orientationRecorder = GnssCapture(appContext) { eventType, payload ->
            appendLine(eventType, payload)
        }
        val motionRecorder = ImuSensorCapture(appContext) { eventType, payload ->
            appendLine(eventType, payload)
        }
        val radioRecorder = RadioSignalSampler(radioSignalCollector) { eventType, payload ->
            appendLine(eventType, payload)
        }
        // Fields are assigned before any start call, so if a later start throws, releaseRecorders
        // can still reach and stop the recorders already started.
        locationRecorder.also { recorder -> this.locationRecorder = recorder }
        orientationRecorder.also { recorder -> this.orientationRecorder = recorder }
        motionRecorder.also { recorder -> this.motionRecorder = recorder }
        radioRecorder.also { recorder -> this.radioRecorder = recorder }
        locationRecorder.start(targetHandler)
        orientationRecorder.start(targetHandler)
        motionRecorder.start(targetHandler)
        radioRecorder.start(targetHandler)
        Logger.info("Nav sensor capture started in %s", writer.directory.absolutePath)
    }

    private fun finishSession() {
        val writer = sessionWriter ?: return
        // Recorders are stopped first so no line is written after finish.
        releaseRecorders()
        val directory = try {
            writer.finish(System.currentTimeMillis())
        } catch (error: Exception) {
            Logger.error(error, "Nav sensor capture failed to finish session")
            null
        }
        // This is cleared even when finish throws, so a later start can open a new session.
        sessionWriter = null
        if (directory != null) {
            Logger.info("Nav sensor capture exported %s", directory.absolutePath)
        }
    }

    private fun releaseRecorders() {
        // The logger has no stop. Clearing it makes postToRecorder drop queued navigation events.
        navContextRecorder = null
        locationRecorder?.stop()
        orientationRecorder?.stop()
        motionRecorder?.stop()
        radioRecorder?.stop()
        locationRecorder = null
        orientationRecorder = null
        motionRecorder = null
        radioRecorder = null
    }

    private fun appendLine(eventType: String, payload: String) {
        try {
            sessionWriter?.writeLine(eventType, payload)
        } catch (error: Exception) {
            Logger.warn(error, "Nav sensor capture failed to write %s", eventType)
        }
    }

    /**
     * Double-checked locking: the volatile fast path skips the lock, and the recheck inside it
     * stops two racing callers from each starting a thread.
     */
    private fun ensureHandler(): Handler {
        handler?.let { return it }
        synchronized(lock) {
            handler?.let { return it }
            val thread = HandlerThread(NAV_SENSOR_THREAD)
            thread.start()
            val created = Handler(thread.looper)
            handler = created
            return created
        }
    }

    private fun sessionDirectory(): File? {
        // Falls back to internal storage when external storage is unavailable.
        return appContext.getExternalFilesDir(NAV_SENSOR_STORAGE_DIR)
            ?: File(appContext.filesDir, NAV_SENSOR_STORAGE_DIR)
    }

    private fun isCaptureEnabled(): Boolean {
        if (!appBuildConfig.debug) {
            return false
        }
        // A missing key or a non-Boolean value counts as disabled.
        return settingsStore.settings["KEY_NAV_SENSOR_CAPTURE_ENABLED"] as? Boolean ?: false
    }

    private fun discardSession() {
        // The field is cleared before finishing, and unlike finishSession no export path is
        // logged.
        val writer = sessionWriter ?: return
        sessionWriter = null
        try {
            writer.finish(System.currentTimeMillis())
        } catch (error: Exception) {
            Logger.error(error, "Nav sensor capture failed to finish session")
        }
    }

    private fun buildSessionName(navigationSessionId: String?): String {
        // An id of "nav 1/a" becomes "nav_1_a", giving a name such as
        // <yyyyMMdd-HHmmss>_nav_1_a_<first 8 UUID characters>.
        val timestamp = timestampFormat.format(Date())
        val uniqueSuffix = UUID.randomUUID().toString().substring(0, 8)
        return buildFileName(navigationSessionId, timestamp, uniqueSuffix)
    }

    private fun postToRecorder(
        elapsedNanos: Long = SystemClock.elapsedRealtimeNanos(),
        wallMillis: Long = System.currentTimeMillis(),
        action: (EngineEventLogger, Long, Long) -> Unit,
    ) {
        // Events are dropped here if no handler exists, and inside the post if no session logger
        // exists when it runs.
        val targetHandler = handler ?: return
        targetHandler.post {
            val recorder = navContextRecorder ?: return@post
            try {
                action(recorder, elapsedNanos, wallMillis)
            } catch (error: Exception) {
                Logger.warn(error, "Nav sensor capture failed to record navigation context")
            }
        }
    }

    private fun postLocationUpdate(
        location: Location?,
        action: (EngineEventLogger, Long, Long, Location) -> Unit,
    ) {
        if (location == null || handler == null) {
            return
        }
        // Both timestamps are passed explicitly so the record keeps the time of the callback, not
        // the time of the post.
        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
        val wallMillis = System.currentTimeMillis()
        // Copy so later changes by the caller do not reach the queued record.
        val snapshot = Location(location)
        postToRecorder(elapsedNanos, wallMillis) { recorder, frozenElapsed, frozenWall ->
            action(recorder, frozenElapsed, frozenWall, snapshot)
        }
    }

    companion object {
        private const val NAV_SENSOR_STORAGE_DIR = "nav-sensor-capture"
        private const val NAV_SENSOR_THREAD = "nav-sensor-capture"
        private val timestampFormat = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)
    }
}
