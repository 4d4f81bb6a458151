/*
 * Runs offline map downloads as an unbound service and keeps one progress notification in step
 * with the offline download store. onCreate injects the fields, goes foreground on API 26 and
 * later, and registers with flux so that store changes reach handleEvent. onDestroy undoes these
 * steps. Each start command asks the action creator for the next queued download. Store events
 * then either redraw the notification or, once no pending requests remain, stop the service. Every
 * notification uses id 1337, so each update replaces the one already shown.
 */
package ir.obredex.infrastructure.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import app.data.repository.MapEventHandler
import app.offline.OfflineDownloadActionCreator
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.presentation.settings.screen.SettingsActivity
import javax.inject.Inject
import logging.Logger
import app.reports.pendingFlagImmutable
import app.res.AppComponent
import app.res.NavGraphs
import app.resource.AppDrawable
import app.resource.StringRes
import app.store.IntPair
import app.store.OfflineDownloadState

class OfflineMapDownloadService : Service(), MapEventHandler {

    /**
     * The service registers itself here in onCreate and unregisters in onDestroy, and handleEvent
     * calls arrive through this registration. This field and the two below use setter injection,
     * so they stay unset until AndroidInjection.inject runs.
     */
    lateinit var flux: AppComponent
        @Inject set
    lateinit var offlineDownloadStore: OfflineDownloadState
        @Inject set
    lateinit var offlineDownloadActor: OfflineDownloadActionCreator
        @Inject set
    private val disposables = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // Injection has to come before flux.register below; reading an unset lateinit field would
        // throw.
        AndroidInjection.inject(this)
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With a null request the first notification has the generic title and an
            // indeterminate bar.
            startForeground(1337, buildNotification(null))
        }
        flux.register(this)
    }

    override fun onDestroy() {
        stopForeground(true)
        disposables.dispose()
        flux.unregister(this)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.instance.debug("onStartCommand")
        updateDownloads()
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY
    }

    private fun updateDownloads() {
        offlineDownloadActor.startNextDownloadFromQueue()
    }

    /**
     * Event codes not listed here fall through the when and do nothing.
     */
    private fun handleStoreEvent(serviceEvent: Int) {
        when (serviceEvent) {
            PROGRESS_CHANGE -> {
                // Progress events with no active request leave the current notification as it is.
                if (offlineDownloadStore.downloadingRequest != null) {
                    showNotification(offlineDownloadStore.downloadingRequest)
                }
            }
            DOWNLOAD_START,
            DOWNLOAD_WAITING,
            DOWNLOAD_COMPLETE -> {
                // For example, a DOWNLOAD_COMPLETE for the last area with an empty queue removes
                // the notification and ends the service. A non-empty queue redraws it instead.
                if (offlineDownloadStore.pendingRequests.isEmpty()) {
                    stopForeground(true)
                    stopSelf()

                } else {
                    // downloadingRequest may be null here, which gives the generic title and an
                    // indeterminate bar.
                    showNotification(offlineDownloadStore.downloadingRequest)
                }
            }
        }
    }

    private fun showNotification(currentDownloading: OfflineDownloadRequestEntity?) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(1337, buildNotification(currentDownloading))
    }

    /**
     * An InProgress request gives a determinate bar. If it reports isDownloading, the bar shows
     * the download percentage; otherwise it shows the install percentage. For example, downloading
     * at 40 draws 40 of 100 with the downloadingArea title and the area's name. Any other progress
     * state, or a null request, keeps the bar indeterminate at 0.
     */
    private fun buildNotification(currentDownloading: OfflineDownloadRequestEntity?): Notification {
        var progress = 0
        var contentText: String
        // Tapping the notification opens the settings screen on the offline map graph.
        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent that has the same request code.
        val intent = PendingIntent.getActivity(
                this, 320,
                SettingsActivity.createIntent(this, NavGraphs.offlineMapGraph),
                pendingFlagImmutable(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        // Channels exist only from API 26. Before that, NotificationCompat ignores the channel id,
        // so an empty string is enough.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2("download_service", getString(StringRes.downloadServiceChannel))
        } else {
            ""
        }

        var indeterminate = true

        when (val downloadProgress = currentDownloading?.downloadProgress) {
            is InProgress -> {
                indeterminate = false
                if (downloadProgress.isDownloading()) {
                    progress = downloadProgress.downloadPercentage
                    contentText = getString(StringRes.downloadingArea, currentDownloading.offlineAreaEntity.name)

                } else {
                    progress = downloadProgress.installPercentage
                    contentText = getString(StringRes.installingArea, currentDownloading.offlineAreaEntity.name)
                }
            }
            else -> {
                contentText = getString(StringRes.offlineDownloads)
            }
        }
        return NotificationCompat.Builder(this, channelId)
                .setSmallIcon(AppDrawable.notificationIcon)
                .setProgress(100, progress, indeterminate)
                .setContentTitle(contentText)
                .setCategory(Notification.CATEGORY_PROGRESS)
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true)
                .setContentIntent(intent)
                .build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel2(channelId: String, channelName: String): String {
        val channel = NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_DEFAULT)
        // With no sound, the frequent progress updates stay silent.
        channel.setSound(null, null)

        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
        return channelId
    }

    /**
     * Values compared against the store event's code in handleStoreEvent.
     */
    companion object {
        private const val PROGRESS_CHANGE: Int = 7
        private const val DOWNLOAD_WAITING: Int = 8
        private const val DOWNLOAD_COMPLETE: Int = 9

        private const val DOWNLOAD_START: Int = 6
    }

    /**
     * The first value of the pair identifies the store that sent the event, and the second is one
     * of the codes in the companion object.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        // Only events of the offline download store are handled here.
        if (storeChangeEvent.first == 2500) {
            handleStoreEvent(storeChangeEvent.second)
        }
    }


}
