/*
 * Goes foreground at creation, subscribes to the flux component for store changes, and asks a
 * location engine for a fix every 10 seconds on the main thread. Each fix becomes an update
 * request through LiveLocationActionCreator. The request's subscription is kept in disposables so
 * that teardown can cancel it.
 */
package ir.obredex.infrastructure.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.data.repository.MapEventHandler
import app.factory2.LiveLocationActionCreator
import app.res.AppComponent
import app.res.DrawableRes
import app.store.IntPair
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.R
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity
import javax.inject.Inject

/**
 * Foreground service that sends each new fix to the active live location link, and stops itself
 * once the live location store reports that no link is active.
 */
class LiveLocationService : Service(), MapEventHandler {

    @Inject
    lateinit var liveLocationActionCreator: LiveLocationActionCreator

    @Inject
    lateinit var flux: AppComponent

    /**
     * Holds the subscriptions of the update requests; it is disposed once, in onDestroy.
     */
    private val disposables = CompositeDisposable()
    private lateinit var locationEngine: LocationEngine

    private val locationCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            // A result without a last location sends nothing.
            val location = result.lastLocation ?: return
            liveLocationActionCreator.updateLiveLocationLink(
                disposables,
                LiveLocationUpdateLinkRequestEntity(location.latitude, location.longitude)
            )
        }

        // Engine failures are ignored: no update is sent, and the service keeps running.
        override fun onFailure(exception: Exception) = Unit
    }

    override fun onBind(intent: Intent?): IBinder? = null

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        // Shows the ongoing notification before any tracking begins; the service stays in the
        // foreground until it is destroyed.
        startForeground(NOTIFICATION_ID, buildNotification())
        // Registering makes handleEvent receive store changes; onDestroy unregisters.
        flux.register(this)
        locationEngine = location.LocationEngineFactory.createLocationEngine(this)
        // The interval and the fastest interval are both 10 000 ms, so fixes come no faster than
        // every 10 s; callbacks run on the main looper.
        locationEngine.requestLocationUpdates(
            LocationEngineRequest.Builder(UPDATE_INTERVAL_MS).setFastestInterval(UPDATE_INTERVAL_MS).build(),
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * START_NOT_STICKY: if the system kills the service, it is not recreated until someone starts
     * it again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Code 2 of the live location store: no active link is left to update.
        if (storeChangeEvent.first == 8700 && storeChangeEvent.second == 2) {
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Updates stop before disposables is disposed, so no fix can start a request after
        // cancellation. Adding to a disposed CompositeDisposable would dispose that request at
        // once.
        locationEngine.removeLocationUpdates(locationCallback)
        flux.unregister(this)
        disposables.dispose()
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        // A low-importance channel, so the ongoing notification appears without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.live_location_notification_title), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(DrawableRes.ic_location_marker)
            .setContentTitle(getString(R.string.live_location_notification_title))
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val NOTIFICATION_ID = 8700
        private const val CHANNEL_ID = "live_location"
        /**
         * Used as both the requested and the fastest fix interval.
         */
        private const val UPDATE_INTERVAL_MS = 10_000L
    }
}
