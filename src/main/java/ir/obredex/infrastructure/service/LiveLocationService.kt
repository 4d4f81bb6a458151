package ir.obredex.infrastructure.service

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.data.repository.MapEventHandler
import app.factory2.LiveLocationActionCreator
import app.res.AppComponent
import app.resource.AppDrawable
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
import location.LocationEngineFactory

/**
 * Foreground service that sends each new location to the active live-location link. It stops
 * itself when the live location store reports that no link is active (store 8700, change 2).
 */
class LiveLocationService : Service(), MapEventHandler {

    @Inject
    lateinit var liveLocationActionCreator: LiveLocationActionCreator

    @Inject
    lateinit var flux: AppComponent

    private val disposables = CompositeDisposable()
    private lateinit var locationEngine: LocationEngine

    private val locationCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            val location = result.lastLocation ?: return
            liveLocationActionCreator.updateLiveLocationLink(
                disposables,
                LiveLocationUpdateLinkRequestEntity(location.latitude, location.longitude)
            )
        }

        override fun onFailure(exception: Exception) = Unit
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        startForeground(NOTIFICATION_ID, buildNotification())
        flux.register(this)
        locationEngine = LocationEngineFactory.createLocationEngine(this)
        locationEngine.requestLocationUpdates(
            LocationEngineRequest.Builder(UPDATE_INTERVAL_MS).setDisplacement(10f).build(),
            locationCallback,
            Looper.getMainLooper()
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun handleEvent(event: IntPair) {
        if (event.first == 8700 && event.second == 2) stopSelf()
    }

    override fun onDestroy() {
        locationEngine.removeLocationUpdates(locationCallback)
        flux.unregister(this)
        disposables.clear()
        super.onDestroy()
    }

    private fun buildNotification() =
        NotificationCompat.Builder(this, CHANNEL_ID.also { createChannel() })
            .setSmallIcon(AppDrawable.notificationIcon)
            .setContentTitle(getString(R.string.live_location_sharing))
            .setOngoing(true)
            .build()

    private fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.live_location_channel), NotificationManager.IMPORTANCE_LOW)
        )
    }

    private companion object {
        const val CHANNEL_ID = "live_location"
        const val NOTIFICATION_ID = 8700
        const val UPDATE_INTERVAL_MS = 10_000L
    }
}
