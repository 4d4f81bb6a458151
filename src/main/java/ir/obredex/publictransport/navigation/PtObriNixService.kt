/*
 * Runs public-transport turn-by-turn guidance as a foreground service that keeps one ongoing
 * notification, id 1338, in step with the route held in PtRouteStateSource. onStartCommand builds
 * the RemoteViews layout, wires its arrow buttons and starts high-accuracy location updates, and
 * each fix is passed to PtGuidanceActor. Store events that reach handleEvent with code 3000 either
 * redraw the notification from the stored route progress or end guidance. The arrow and end
 * buttons send app-internal broadcasts, which NavigationActionReceiver turns into leg browsing or
 * stopping. legIndex and currentLeg are shared by the progress path and the browsing path, and
 * every start and stop resets both.
 */
package ir.obredex.publictransport.navigation

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import ir.obredex.domain.entity.location.LocationUsage
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.obrinix.PtRouteLeg
import ir.obredex.domain.entity.pt.obrinix.PtRouteProgress
import ir.weldazo.MainActivity
import javax.inject.Inject
import app.res.AppComponent
import app.obrinix.PtGuidanceActor
import app.obrinix.RouteProgressTracker
import app.store.PtRouteStateSource
import app.store.IntPair
import app.auth.DistanceFormatter
import app.location.LocationEngineManager
import app.format.TimeFormatter
import app.data.repository.MapEventHandler
import app.reports.pendingFlagImmutable
import logging.Logger2
import res.DrawableIds
import res.LayoutIds
import res.StringIds
import res.ViewIds

/**
 * Implements MapEventHandler so that registering with the AppComponent in onCreate lets store
 * events reach handleEvent.
 */
class PtObriNixService : Service(), MapEventHandler {

    /**
     * The service registers itself here in onCreate and unregisters in onDestroy, so the
     * registration lasts exactly as long as the service.
     */
    @Inject
    lateinit var flux: AppComponent
    @Inject
    lateinit var ptGuidanceActor: PtGuidanceActor

    @Inject
    lateinit var ptGuidanceStore: PtRouteStateSource

    @Inject
    lateinit var distanceFormatter: DistanceFormatter

    @Inject
    lateinit var ptAnalyticsManager: RouteProgressTracker

    @Inject
    lateinit var baladLocationEngineProvider: LocationEngineManager

    /**
     * Assigned in onCreate. Any notify, cancel or channel call made before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationManager: NotificationManager

    /**
     * Stays null until the first onStartCommand. Every setter uses ?., so icon and text updates
     * made before then do nothing.
     */
    private var remoteViews: RemoteViews? = null

    /**
     * Index of the leg the notification shows. The button handlers keep it within 0 until
     * legs.size - 1, and buildProgressNotification overwrites it with the progress leg.
     */
    private var legIndex = 0
    /**
     * Set only when the user browses with the arrow buttons. While it is non-null, showProgress
     * drops progress for any other leg. Null means the notification follows live progress.
     */
    private var currentLeg: PtRouteLeg? = null

    // Custom BroadcastReceiver to handle notification actions
    private lateinit var broadCastReceiver: NavigationActionReceiver

    /**
     * Each getter reads the night mode again on every access, so icons picked after a
     * configuration change match the new theme.
     */
    private val taxiIconRes get() = if (uiNightMode == Configuration.UI_MODE_NIGHT_YES) DrawableIds.taxiNight else DrawableIds.taxi
    private val metroIconRes get() = if (uiNightMode == Configuration.UI_MODE_NIGHT_YES) DrawableIds.metroNight else DrawableIds.metro
    private val previousArrowIconRes get() = if (uiNightMode == Configuration.UI_MODE_NIGHT_YES) DrawableIds.previousArrowNight else DrawableIds.previousArrow
    private val nextArrowIconRes get() = if (uiNightMode == Configuration.UI_MODE_NIGHT_YES) DrawableIds.nextArrowNight else DrawableIds.nextArrow
    private val walkIconRes get() = if (uiNightMode == Configuration.UI_MODE_NIGHT_YES) DrawableIds.walkNight else DrawableIds.walk
    private val busIconRes get() = if (uiNightMode == Configuration.UI_MODE_NIGHT_YES) DrawableIds.busNight else DrawableIds.bus

    /**
     * Masks uiMode down to its night bits, which gives UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
     * UI_MODE_NIGHT_UNDEFINED.
     */
    private val uiNightMode: Int
        get() = (applicationContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    /**
     * Lazy because the provider is injected in onCreate and does not exist yet when the field
     * initializers run.
     */
    private val locationEngineLazy = lazy { createLocationEngine() }
    private val nextStepIntentLazy = lazy { createNextStepIntent() }
    private val previousStepIntentLazy = lazy { createPreviousStepIntent() }
    private val endNavigationIntentLazy = lazy { createEndNavigationIntent() }

    private val locationEngine by locationEngineLazy
    /**
     * Each PendingIntent is created on first access, after the service has a Context.
     */
    private val nextStepPendingIntent by nextStepIntentLazy
    private val previousStepPendingIntent by previousStepIntentLazy
    private val endNavigationPendingIntent by endNavigationIntentLazy

    /**
     * Read from the store on every access, so it follows route changes and can be null when no
     * route is stored.
     */
    private val ptRouteEntity: PtRouteEntity?
        get() = ptGuidanceStore.getPtRoute()


    private fun createLocationEngine(): LocationEngine {
        return baladLocationEngineProvider.getLocationEngineForUsage(LocationUsage.NAVIGATION)
    }

    private fun createNextStepIntent(): PendingIntent {
        // The action string matches one registered in onCreate's IntentFilter. Request codes 322,
        // 323 and 324 give the three button intents separate entries.
        return PendingIntent.getBroadcast(
            this, 322, Intent("NEXT_STEP"),
            pendingFlagImmutable(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }


    // 1 refreshes the progress notification, 3 ends the navigation
    private fun handleStoreAction(actionType: Int) {
        when (actionType) {
            1 -> refreshProgress()
            3 -> stopNavigation()
        }
    }


    private fun createPreviousStepIntent(): PendingIntent {
        return PendingIntent.getBroadcast(
            this, 323, Intent("PREVIOUS_STEP"),
            pendingFlagImmutable(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * These buttons exist only in the custom layout, which is shown on SDK levels above LOLLIPOP.
     * Older levels get the same intents as notification actions instead.
     */
    private fun bindRemoteViewClicks() {
        remoteViews?.setOnClickPendingIntent(ViewIds.nextButton, nextStepPendingIntent)
        remoteViews?.setOnClickPendingIntent(ViewIds.previousButton, previousStepPendingIntent)
    }


    /**
     * Example with 3 legs and legIndex 1: the guard passes and legIndex becomes 2, which is the
     * last leg. The previous button becomes active, the next button gets its disabled icon and the
     * leg icon shows the last-leg drawable. At legIndex 2 a press does nothing.
     */
    private fun advanceToNextLeg() {
        val nextArrowIconRes = nextArrowIconRes
        val totalLegs = ptRouteEntity?.ptDirectionsRoute?.legs ?: return
        if (legIndex < totalLegs.size - 1) {
            legIndex++
            remoteViews?.setImageViewResource(ViewIds.previousButton, nextArrowIconRes)
            val isLastStep = legIndex == totalLegs.size - 1
            if (isLastStep) {
                remoteViews?.setImageViewResource(ViewIds.nextButton, DrawableIds.previousArrowDisabled)
            }

            // Reads the route from the store again. The leg stored in currentLeg is what makes
            // showProgress ignore progress for other legs.
            currentLeg = ptRouteEntity!!.ptDirectionsRoute.legs[legIndex]
            currentLeg?.let { leg -> updateLegIcon(leg, isLastStep) }

            // Reposting under the same id replaces the foreground notification instead of adding a
            // second one. The idle notification shows the leg's full duration, not live progress.
            notificationManager.notify(1338, buildIdleNotification())
        }
    }

    /**
     * Example: legIndex 1 becomes 0, which disables the previous button and re-enables the next
     * button. At 0 a press does nothing.
     */
    private fun goToPreviousLeg() {
        if (legIndex <= 0) return
        legIndex--

        if (legIndex == 0) {
            remoteViews?.setImageViewResource(ViewIds.previousButton, DrawableIds.nextArrowDisabled)
        } else {
            remoteViews?.setImageViewResource(ViewIds.previousButton, nextArrowIconRes)
        }
        remoteViews?.setImageViewResource(ViewIds.nextButton, previousArrowIconRes)

        currentLeg = ptRouteEntity!!.ptDirectionsRoute.legs[legIndex]
        // isLastLeg is left false here, so the leg's type icon is shown even when stepping back
        // from the last leg.
        currentLeg?.let { leg -> updateLegIcon(leg) }

        notificationManager.notify(1338, buildIdleNotification())
    }

    /**
     * Derives both button states from legIndex alone: the previous button is disabled at 0 and the
     * next button at legs.size - 1. With a single leg both are disabled.
     */
    private fun updateStepIcons() {
        val totalLegs = ptRouteEntity?.ptDirectionsRoute?.legs ?: return

        if (legIndex == 0) {
            remoteViews?.setImageViewResource(ViewIds.previousButton, DrawableIds.nextArrowDisabled)
        } else {
            remoteViews?.setImageViewResource(ViewIds.previousButton, nextArrowIconRes)
        }

        if (legIndex == totalLegs.size - 1) {
            remoteViews?.setImageViewResource(ViewIds.nextButton, DrawableIds.previousArrowDisabled)
        } else {
            remoteViews?.setImageViewResource(ViewIds.nextButton, previousArrowIconRes)
        }
    }

    /**
     * Progress reaches the notification only when no leg has been browsed, or when its leg equals
     * the browsed one. The leg is looked up by the progress's own index into its own route.
     */
    private fun showProgress(progress: PtRouteProgress) {
        val currentPtDirectionRouteLegIndex = progress.legIndex
        val currentLeg = progress.directionsRoute.legs[currentPtDirectionRouteLegIndex]
        if (currentLeg != this.currentLeg && this.currentLeg != null) return
        notificationManager.notify(1338, buildProgressNotification(progress))

        // Reported only after the notification is posted, so dropped progress is not reported
        // either.
        ptAnalyticsManager.reportProgress(progress, true)
    }

    private fun refreshProgress() {
        ptGuidanceStore.getRouteProgress()?.let { progress ->
            showProgress(progress)
        }
    }

    /**
     * The when is used as a value, so it must cover every PtStepType. A new step type needs a
     * branch here.
     */
    private fun updateLegIcon(leg: PtRouteLeg, isLastLeg: Boolean = false) {
        if (isLastLeg) {
            remoteViews?.setImageViewResource(ViewIds.legIcon, DrawableIds.lastLegIcon)
        } else {
            val resId = when (leg.type) {
                PtStepType.TAXI -> taxiIconRes
                PtStepType.METRO -> metroIconRes
                PtStepType.BUS -> busIconRes
                PtStepType.WALK -> walkIconRes
            }
            remoteViews?.setImageViewResource(ViewIds.legIcon, resId)
        }
    }

    /**
     * Apart from building the Notification, this updates the shared remoteViews icons and text and
     * sets legIndex. With a null progress, title and subtitle stay empty, which is the placeholder
     * used for startForeground.
     */
    private fun buildProgressNotification(progress: PtRouteProgress?, vibrate: Boolean = false): Notification {
        val channelId = "pt_turn_by_turn_service"
        var legDuration = ""
        var legTitle: String? = ""
        if (progress != null) {
            val currentPtDirectionRouteLegIndex = progress.legIndex
            val currentPtDirectionRouteStepIndex = progress.stepIndex
            val currentLeg = progress.directionsRoute.legs[currentPtDirectionRouteLegIndex]
            // True only when the progress leg is the last leg of the stored route. If no route is
            // stored the comparison is against null and gives false.
            val isLastLeg =
                currentPtDirectionRouteLegIndex == ptRouteEntity?.ptDirectionsRoute?.legs?.size?.minus(
                    1
                )

            updateLegIcon(currentLeg, isLastLeg)
            // Live progress overrides any browsed index, so the next arrow press starts from the
            // leg being travelled.
            this.legIndex = currentPtDirectionRouteLegIndex
            updateStepIcons()

            legTitle = currentLeg.notificationStart

            val timeRemaining = progress.legDurationRemaining()

            val formattedTime = TimeFormatter.formatDuration(this@PtObriNixService, timeRemaining)
            // Subtitle per step type. Text is mostly a formatted distance or status followed by
            // the time in parentheses with a trailing space.
            legDuration = when (progress.type) {
                PtStepType.TAXI -> {
                    // Arrival needs both distances to be exactly 0.0. A leg with 0.0 m left but
                    // 0.5 m left on the step still shows distance and time.
                    if (progress.legDistanceRemaining == 0.0 && progress.stepDistanceRemaining == 0.0) {
                        String.format(getString(StringIds.taxiArrived), formattedTime)
                    } else {
                        "${
                            distanceFormatter.formatDistance(progress.stepDistanceRemaining).toString().trim()
                        } ( $formattedTime) "
                    }
                }

                PtStepType.METRO, PtStepType.BUS -> {
                    val steps = currentLeg.steps
                    if (steps != null) {
                        // Example: 5 stations with stepIndex 4 leaves 1 remaining. If less than 10
                        // m of the leg is also left, the get-off text is shown instead of the
                        // station count.
                        val remainingSteps = steps.size - currentPtDirectionRouteStepIndex
                        val statusText =
                            getString(StringIds.remainingStations, remainingSteps.toString().toPersianDigits())
                        currentLeg.steps?.get(progress.stepIndex)
                        if (remainingSteps == 1 && progress.legDistanceRemaining < 10) {
                            if (progress.type == PtStepType.BUS) {
                                String.format(getString(StringIds.busGetOff), formattedTime)
                            } else
                                String.format(getString(StringIds.metroGetOff), formattedTime)
                        } else "$statusText ( $formattedTime) "
                    } else ""
                }

                PtStepType.WALK -> {
                    // Below 50 m the title changes. With both distance and time at 0 it shows the
                    // arrival text and an empty subtitle. Otherwise, when notificationEnding is
                    // non-null, it shows that text, and 30 m left keeps the distance and time
                    // subtitle. At 50 m or more the title stays notificationStart.
                    if (progress.legDistanceRemaining < 50) {
                        if (progress.legDistanceRemaining == 0.0 && timeRemaining == 0.0) {
                            legTitle = getString(StringIds.walkArrived)
                            ""
                        } else {
                            val legEnding = currentLeg.notificationEnding
                            if (legEnding != null) {
                                val legTitleRemaining =
                                    distanceFormatter.formatDistance(progress.legDistanceRemaining).toString().trim()
                                legTitle = legEnding
                                "$legTitleRemaining ( $formattedTime) "
                            } else ""
                        }
                    } else "${
                        distanceFormatter.formatDistance(progress.legDistanceRemaining).toString().trim()
                    } ( $formattedTime) "
                }
            }

        }
        // Tapping the notification opens MainActivity. Request code 321 is shared with
        // buildIdleNotification, so both notifications use the same PendingIntent.
        val contentIntent = PendingIntent.getActivity(
            this, 321, Intent(this, MainActivity::class.java),
            pendingFlagImmutable(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        // Channels exist only from Android O. On older levels the id is an empty string, which the
        // builder ignores.
        val channelInitializationId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelTitle = getString(StringIds.channelName)
                createNotificationChannel(channelId, channelTitle)
            } else ""

        remoteViews?.setTextViewText(ViewIds.titleText, legTitle)
        remoteViews?.setTextViewText(ViewIds.subtitleText, legDuration)

        val builder = NotificationCompat.Builder(this, channelInitializationId)
            .setSmallIcon(DrawableIds.notificationIcon)
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_NAVIGATION)

        // Above LOLLIPOP the custom layout carries the text and arrows, with a single end action.
        // On LOLLIPOP and below, plain title and text are shown with three actions, and below
        // LOLLIPOP those actions have no icon.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .addAction(DrawableIds.actionIcon, getString(StringIds.endNavigation), endNavigationPendingIntent)
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            builder.setContentTitle(legTitle).setContentText(legDuration)
                .addAction(DrawableIds.actionIcon, getString(StringIds.exitNavigation), endNavigationPendingIntent)
                .addAction(DrawableIds.actionIcon, getString(StringIds.previousStep), previousStepPendingIntent)
                .addAction(DrawableIds.actionIcon, getString(StringIds.nextStep), nextStepPendingIntent)
        } else {
            builder.setContentTitle(legTitle).setContentText(legDuration)
                .addAction(0, getString(StringIds.exitNavigation), endNavigationPendingIntent)
                .addAction(0, getString(StringIds.previousStep), previousStepPendingIntent)
                .addAction(0, getString(StringIds.nextStep), nextStepPendingIntent)
        }

        // Only the first foreground notification asks for vibration. setOnlyAlertOnce keeps later
        // updates under the same id from alerting again.
        if (vibrate) {
            builder.setVibrate(longArrayOf(1000L))
        }

        return builder.build()
    }

    /**
     * Describes the browsed leg from its static data: full duration and total station count rather
     * than remaining values. Unlike the progress notification, it does not touch legIndex or the
     * icons.
     */
    private fun buildIdleNotification(): Notification {
        val contentIntent = PendingIntent.getActivity(
            this, 321, Intent(this, MainActivity::class.java),
            pendingFlagImmutable(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        val channelInitializationId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("pt_turn_by_turn_service", getString(StringIds.channelName))
        } else ""


        val legTitle = currentLeg?.notificationStart
        var legDuration = ""
        currentLeg?.let { leg ->
            val timeRemaining: Double = leg.duration
            val formattedTime = TimeFormatter.formatDuration(this@PtObriNixService, timeRemaining)

            // A null type leaves legDuration empty. TAXI and WALK produce an empty status, so
            // their subtitle is only the time in parentheses.
            val statusText = when (currentLeg?.type ?: return@let) {
                PtStepType.TAXI -> ""
                PtStepType.METRO, PtStepType.BUS -> getString(
                    StringIds.remainingStations,
                    currentLeg?.steps?.size.toString().toPersianDigits()
                )

                PtStepType.WALK -> ""
            }
            legDuration = "$statusText ( $formattedTime) "
        }


        remoteViews?.setTextViewText(ViewIds.titleText, legTitle)
        remoteViews?.setTextViewText(ViewIds.subtitleText, legDuration)

        val builder = NotificationCompat.Builder(this, channelInitializationId)
            .setSmallIcon(DrawableIds.notificationIcon)
            .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setVibrate(longArrayOf(0))
            .setOngoing(true)
            .setContentIntent(contentIntent)
            .setOnlyAlertOnce(true)

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .addAction(DrawableIds.actionIcon, getString(StringIds.endNavigation), endNavigationPendingIntent)
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            builder.setContentTitle(legTitle).setContentText(legDuration)
                .addAction(DrawableIds.actionIcon, getString(StringIds.exitNavigation), endNavigationPendingIntent)
                .addAction(DrawableIds.actionIcon, getString(StringIds.previousStep), previousStepPendingIntent)
                .addAction(DrawableIds.actionIcon, getString(StringIds.nextStep), nextStepPendingIntent)
        } else {
            builder.setContentTitle(legTitle).setContentText(legDuration)
                .addAction(0, getString(StringIds.exitNavigation), endNavigationPendingIntent)
                .addAction(0, getString(StringIds.previousStep), previousStepPendingIntent)
                .addAction(0, getString(StringIds.nextStep), nextStepPendingIntent)
        }

        return builder.build()
    }


    /**
     * Called on every notification build. The system keeps an existing channel's importance when
     * it is created again with the same id, so only the first call sets IMPORTANCE_HIGH.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(
            channelId, channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(chan)
        return channelId
    }

    private fun createEndNavigationIntent(): PendingIntent {
        return PendingIntent.getBroadcast(
            this, 324, Intent(
                "END_NAVIGATION"
            ), pendingFlagImmutable(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * Analytics are reported only when turn-by-turn was active and a progress exists. Stopping the
     * service also triggers onDestroy, which checks isGuidanceActive again.
     */
    private fun stopNavigation() {
        if (ptGuidanceStore.getIsGuidanceActive()) {
            ptGuidanceActor.finishRoute(ptRouteEntity?.ptDirectionsRoute)
            ptGuidanceStore.getRouteProgress()?.distanceTraveled()?.let {
                ptAnalyticsManager.reportStopped(it, true)
            }
        }
        // Resetting the browsing state, then removing the notification and the foreground state
        // before stopSelf, leaves nothing visible if onDestroy is delayed.
        legIndex = 0
        currentLeg = null
        notificationManager.cancel(1338)
        stopForeground(true)
        stopSelf()
    }

    private fun createLocationRequest(): LocationEngineRequest {
        // Asks for a high-accuracy fix every 1000 ms, never faster than that, batched for at most
        // 1000 ms, and only after at least 5 m of movement.
        return LocationEngineRequest.Builder(1000L)
            .setFastestInterval(1000L)
            .setMaxWaitTime(1000L)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setDisplacement(5f)
            .build()
    }

    /**
     * A result without a location is skipped. Failures are only logged and do not stop the update
     * stream.
     */
    private val locationCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let(ptGuidanceActor::onNewLocation)
        }

        override fun onFailure(exception: Exception) {
            Logger2.e(exception)
        }
    }

    /**
     * Returning null makes this a started-only service that clients cannot bind to.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // Injection comes before super.onCreate so that every @Inject field is set before anything
        // else uses it.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        flux.register(this)
        broadCastReceiver = NavigationActionReceiver()
        val intentFilter = IntentFilter().apply {
            addAction("NEXT_STEP")
            addAction("PREVIOUS_STEP")
            addAction("END_NAVIGATION")
        }
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, which matches the
        // button PendingIntents created here.
        ContextCompat.registerReceiver(this, broadCastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // The legs are handed to the tracker once per service creation. A route stored later is
        // not passed on here.
        ptGuidanceStore.getPtRoute()?.let { routeEntity ->
            ptAnalyticsManager.setLegs(routeEntity.ptDirectionsRoute.legs)
        }
    }

    /**
     * Ends guidance again if it is still active. Then it undoes the foreground state, the
     * registration, the receiver, the browsing state, the notification and the location updates
     * set up in onCreate and onStartCommand.
     */
    override fun onDestroy() {
        if (ptGuidanceStore.getIsGuidanceActive()) {
            ptGuidanceActor.finishRoute(ptRouteEntity?.ptDirectionsRoute)
        }
        stopForeground(true)
        flux.unregister(this)
        unregisterReceiver(broadCastReceiver)
        legIndex = 0
        currentLeg = null
        notificationManager.cancel(1338)
        // Touching locationEngine here creates it through the lazy delegate if onStartCommand
        // never ran.
        locationEngine.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        legIndex = 0
        currentLeg = null
        // Each start inflates a fresh layout and rebinds the clicks before any notification uses
        // it, dropping any state left from an earlier start.
        remoteViews = RemoteViews(packageName, LayoutIds.ptNotification)
        bindRemoteViewClicks()

        // startForeground is called only on O and above. On older levels the notification first
        // appears when progress or a browse action posts it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1338, buildProgressNotification(null, vibrate = true))
        }

        startLocationUpdates()
        // START_NOT_STICKY: the service is not restarted if its process is killed.
        return START_NOT_STICKY
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Asks for the last known fix first so guidance can start before the first periodic update
        // arrives.
        locationEngine.getLastLocation(locationCallback)
        locationEngine.requestLocationUpdates(createLocationRequest(), locationCallback, null)
    }

    /**
     * When the app's task is removed, the notification is cancelled and the service stops, which
     * leads to the cleanup in onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        notificationManager.cancel(1338)
        stopSelf()
    }

    /**
     * Replaces each ASCII digit i with the character at index i of persianIndices, one digit at a
     * time. For "12", every "1" is replaced with index 1, then every "2" with index 2. Null input
     * returns null.
     */
    fun String?.toPersianDigits(): String? {
        if (this == null) return null
        val persianIndices = "۰۱۲۳۴۵۶۷۸۹"
        var normalizedSource: String = this
        persianIndices.forEachIndexed { i, c ->
            normalizedSource = normalizedSource.replace("$i".toRegex(), "$c")
        }
        return normalizedSource
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only events whose first value is 3000 are handled. Their second value selects the
        // action, and other values are ignored.
        if (storeChangeEvent.first == 3000) {
            handleStoreAction(storeChangeEvent.second)
        }
    }


    /**
     * An inner class, so it calls the service's methods directly. onCreate registers it for the
     * three action strings used by the button PendingIntents.
     */
    inner class NavigationActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "NEXT_STEP" -> advanceToNextLeg()
                "PREVIOUS_STEP" -> goToPreviousLeg()
                "END_NAVIGATION" -> stopNavigation()
            }
        }
    }

}
