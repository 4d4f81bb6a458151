/*
 * Watches lifecycle stop and start events to track whether the app is in the background. Each
 * transition updates a flag, tells an optional listener, makes two analytics calls carrying the
 * process id, and writes a debug log line. The flag starts false, so the app reads as foreground
 * until the first ON_STOP.
 */
package ir.obredex.infrastructure

import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dagger.Lazy
import app.data.repository.NavigationRepositories
import app.reports.AppLogger
import app.eventlog2.AppLifecycleProvider

/**
 * Tracks whether the app is in the background and reports foreground/background transitions.
 */
class AppLifecycleListener(
    private val analyticsManager: Lazy<NavigationRepositories>,
    private val baladLogger: AppLogger,
) : LifecycleObserver, AppLifecycleProvider {

    /** Notified whenever the background state changes. */
    private var backgroundChangeListener: ((isInBackground: Boolean) -> Unit)? = null

    override val isInBackground: Boolean
        get() = _isInBackground

    private var _isInBackground = false

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        val pid = Process.myPid()
        // The flag is set before the listener runs, so the listener and any reader of
        // isInBackground already see the new state.
        _isInBackground = true
        backgroundChangeListener?.invoke(isInBackground)
        // The repository is behind Lazy, so it is only created at the first transition, not when
        // this listener is built.
        analyticsManager.get().logSyncFailed()
        analyticsManager.get().logDownloadProgress(pid)
        baladLogger.d("AppMovedToBackground | ProcessID: $pid")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val pid = Process.myPid()
        _isInBackground = false
        backgroundChangeListener?.invoke(isInBackground)
        analyticsManager.get().logSyncFailed()
        analyticsManager.get().logLogout(pid)
        baladLogger.d("AppMovedToForeground | ProcessID: $pid")
    }

}
