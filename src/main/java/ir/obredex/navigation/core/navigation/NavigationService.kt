/*
 * Android Service that hosts an active navigation session. Callers in the same process bind to it
 * and hand it a MapboxNavigation through startNavigation. It then runs that navigation's progress
 * loop in a child coroutine scope and keeps a foreground notification up. Through the injected
 * AppComponent bus it receives integer-pair events: one store's events stop the foreground state
 * or the whole service, and another's are forwarded to the navigation's progress listeners. The
 * navigation's subscribers are registered on the bus while it runs and are unregistered in
 * stopNavigation or onDestroy.
 */
package ir.obredex.navigation.core.navigation

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.di.factory.NavigationProgressActor
import app.di.factory.NavigationServiceActor
import app.data.repository.NavigationRepositories
import app.data.repository.MapEventHandler
import app.res.AppComponent
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import dagger.android.AndroidInjection
import app.dispatch.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.eventlog2.AppLifecycleProvider
import logging.Logger
import app.store.NavigationLocationSource
import app.store.NavigationOffRouteStateProvider
import app.store.IntPair
import app.reports.AppLogger

class NavigationService : Service(), MapEventHandler {

    @Inject
    lateinit var locationStore: NavigationLocationSource

    @Inject
    lateinit var analyticsManager: NavigationRepositories

    @Inject
    lateinit var baladLogger: AppLogger

    @Inject
    lateinit var appLifecycleProvider: AppLifecycleProvider

    /**
     * Created in onCreate with a SupervisorJob, so one failing child does not cancel its siblings.
     * Cancelling it in onDestroy also ends any progress scope made from it.
     */
    private lateinit var serviceScope: CoroutineScope
    /**
     * Replaced on every startProgressUpdates call and set to null by stopNavigation.
     */
    private var progressScope: CoroutineScope? = null
    private var locationEngine: LocationEngine? = null
    private var navigation: MapboxNavigation? = null
    /**
     * Holds the bus registrations made for the current navigation, so they can all be unregistered
     * together. The list is not deduplicated.
     */
    private val storeSubscribers: MutableList<MapEventHandler> = mutableListOf()

    private fun addStoreSubscriber(subscriber: MapEventHandler) {
        flux.register(subscriber)
        storeSubscribers.add(subscriber)
    }

    /**
     * getService returns the service instance itself, which is how bound callers reach
     * startNavigation and stopNavigation.
     */
    inner class LocalBinder : Binder() {
        fun getService(): NavigationService {
            Logger.log("Local binder called.")
            return this@NavigationService
        }
    }

    private val binder: IBinder = LocalBinder()
    private lateinit var notificationProvider: NotificationProvider

    override fun onBind(intent: Intent): IBinder {
        baladLogger.log("NavigationServiceOnBind")
        analyticsManager.logNavigationServiceBound()
        return binder
    }

    /**
     * Injection must come first, because creating serviceScope reads dispatcherProvider.
     * Registering the service itself routes bus events to handleEvent.
     */
    override fun onCreate() {
        AndroidInjection.inject(this)
        serviceScope = CoroutineScope(dispatcherProvider.main() + SupervisorJob())
        baladLogger.log("NavigationServiceOnCreate")
        analyticsManager.logNavigationServiceCreated()
        super.onCreate()
        flux.register(this)
    }

    override fun onDestroy() {
        flux.unregister(this)
        navigationServiceActor.sendServiceDestroyed()
        analyticsManager.logNavigationServiceDestroyed()
        stopForeground(true)
        super.onDestroy()
        // serviceScope is cancelled after super.onDestroy(), and this also cancels a running
        // progress scope as its child. storeSubscribers is unregistered here but not cleared.
        serviceScope.cancel()
        storeSubscribers.forEach { flux.unregister(it) }

        baladLogger.log("NavigationServiceOnDestroy")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        baladLogger.log("NavigationServiceOnStartCommand")
        // Tells the system not to recreate the service after it's been killed.
        analyticsManager.logNavigationServiceStartCommand()

        return START_NOT_STICKY
    }

    override fun onTaskRemoved(intent: Intent?) {
        super.onTaskRemoved(intent)
        baladLogger.log("NavigationServiceOnTaskRemoved")
        // The explicit broadcast reaches NavigationServiceBroadcastReceiver, whose onReceive shuts
        // navigation down when the app's task is removed.
        sendBroadcast(Intent(this, NavigationServiceBroadcastReceiver::class.java))
    }

    fun startNavigation(mapboxNavigation : MapboxNavigation) {
        baladLogger.log("NavigationServiceStartNavigation, isBackground: ${appLifecycleProvider.isInBackground}")

        // Must run before retrieveNotification, because initNavigation creates the lateinit
        // notificationProvider. The other order would throw UninitializedPropertyAccessException.
        initNavigation(mapboxNavigation)
        val notificationData = notificationProvider.retrieveNotification()
        startForegroundNotification(notificationData)

        // Register all subscribers to the centralized Dispatcher2
        mapboxNavigation.storeSubscribers.forEach { addStoreSubscriber(it) }
    }

    private fun initNavigation(navigation : MapboxNavigation) {
        this.navigation = navigation
        attachNotificationProvider(navigation)
        val engine = navigation.locationEngine
        // Setting the engine immediately restarts the progress loop, so each initNavigation call
        // replaces any loop already running.
        useLocationEngine(engine)
    }

    private fun attachNotificationProvider(navigation : MapboxNavigation) {
        notificationProvider = NotificationProvider(application, navigation)
        navigation.setNotificationProvider(notificationProvider)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            // Events from store 7600 drive the service; other stores but the progress store (8000) are ignored.
            7600 -> {
                handleServiceAction(storeChangeEvent.second)
            }
            // The progress store's new progress goes to the navigation's progress listeners.
            8000 -> if (storeChangeEvent.second == 1) progressStore.state.navigationProgress?.let {
                // Does nothing if no navigation is attached, for example after stopNavigation set
                // it to null.
                navigation?.onProgressChange(it.location, it.routeProgress)
            }
        }
    }

    /**
     * Action 1 only leaves the foreground state. Action 2 also stops the service and tears down
     * navigation in the same call. Any other value is ignored.
     */
    private fun handleServiceAction(action: Int) {
        when (action) {
            1 -> stopForeground(true)
            2 -> {
                stopForeground(true)
                stopSelf()
                stopNavigation()
            }
        }
    }

    /**
     * Sets the location engine to be used for location tracking.
     */
    fun useLocationEngine(locationEngine: LocationEngine) {
        this.locationEngine = locationEngine
        // Kick off updates flow
        startProgressUpdates(locationEngine)
    }

    /**
     * Starts the stream and emits navigation progress updates using a LocationEngine
     * and the NavigationProgressActor.
     */
    private fun startProgressUpdates(engine: LocationEngine) {
        // Cancels the previous loop so it does not keep running alongside the new one.
        progressScope?.cancel()
        // The new Job's parent is serviceScope's job, so cancelling serviceScope ends this scope
        // too. Cancelling only this scope leaves serviceScope running.
        progressScope = CoroutineScope(serviceScope.coroutineContext + Job(serviceScope.coroutineContext[Job]))
        navigationProgressActor.startProgressUpdates(progressScope!!, engine, locationStore.bestLocation)
    }

    private fun startForegroundNotification(data: NotificationData) {
        val notification = data.notification
        val id = data.notificationId
        // Replaces the notification's existing flags with FLAG_FOREGROUND_SERVICE alone.
        notification.flags =
            Notification.FLAG_FOREGROUND_SERVICE
        // Starts the service in the foreground
        startForeground(id, notification)
    }

    /**
     * Can run more than once. The list is cleared, so a later call unregisters nothing, and the
     * notification is removed only if startNavigation ever created a provider.
     */
    fun stopNavigation() {
        progressScope?.cancel()
        progressScope = null
        locationEngine = null
        navigation = null
        storeSubscribers.forEach { flux.unregister(it) }
        storeSubscribers.clear()
        if (::notificationProvider.isInitialized) {
            notificationProvider.removeNotification(application)
        }
    }

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var flux: AppComponent

    @Inject
    lateinit var navigationStore: NavigationOffRouteStateProvider

    @Inject
    lateinit var progressStore: app.store.NavigationStateHolder2

    @Inject
    lateinit var navigationServiceActor: NavigationServiceActor

    @Inject
    lateinit var navigationProgressActor: NavigationProgressActor
}
