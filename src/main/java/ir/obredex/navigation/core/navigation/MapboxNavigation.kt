/*
 * Bridges TrafficLocationListener callers onto the base navigation's progress-change listeners,
 * and ties this navigation's lifetime to NavigationService. startNavigation starts the service in
 * the foreground and binds to it. On connection the service is handed this object. endNavigation
 * unbinds, removes the notification and stops the service.
 */
package ir.obredex.navigation.core.navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.data.repository.MapEventHandler
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener
import traffic.TrafficLocationListener

/**
 * The running driving navigation: starts and binds NavigationService, which shows the notification
 * and tracks progress from this navigation's location engine, handing each progress to this navigation's progress
 * listeners; ending it stops the service.
 */
class MapboxNavigation(
    private val context: Context,
    val locationEngine: LocationEngine,
    val storeSubscribers: List<MapEventHandler> = emptyList(),
) : com.mapbox.services.android.navigation.v5.navigation.MapboxNavigation(), Navigator {
    /**
     * Maps each traffic listener to the wrapper registered for it, so the wrapper can be removed
     * later.
     */
    private val locationListeners = mutableMapOf<TrafficLocationListener, ProgressChangeListener>()
    private var notificationProvider: NotificationProvider? = null
    /**
     * True while the bind succeeded and the connection has not dropped; it guards unbindService.
     */
    private var bound = false
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            (binder as? NavigationService.LocalBinder)?.getService()?.startNavigation(this@MapboxNavigation)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            bound = false
        }
    }

    fun setNotificationProvider(notificationProvider: NotificationProvider) {
        this.notificationProvider = notificationProvider
    }

    override fun registerLocationListener(listener: TrafficLocationListener) {
        val progressListener = ProgressChangeListener(listener::onLocationChanged)
        // Registering the same listener again removes its old wrapper first, so it is never called
        // twice for one progress.
        locationListeners.put(listener, progressListener)?.let(::removeProgressChangeListener)
        addProgressChangeListener(progressListener)
    }

    override fun unregisterLocationListener(listener: TrafficLocationListener) {
        // Unregistering an unknown listener does nothing.
        locationListeners.remove(listener)?.let(::removeProgressChangeListener)
    }

    fun startNavigation() {
        val intent = Intent(context, NavigationService::class.java)
        ContextCompat.startForegroundService(context, intent)
        // The result of bindService decides whether endNavigation will unbind; the service itself
        // arrives later in onServiceConnected.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    fun endNavigation() {
        // Unbinding a connection that is not bound throws IllegalArgumentException, hence the
        // check.
        if (bound) context.unbindService(connection)
        bound = false
        notificationProvider?.removeNotification(context)
        // Stopping comes last; once the binding is gone, the service can be destroyed.
        context.stopService(Intent(context, NavigationService::class.java))
    }
}
