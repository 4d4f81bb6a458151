package ir.obredex.infrastructure

import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import dagger.Lazy
import x3.AnalyticsManager
import y4.BaladLogger
import z4.BackgroundAware

/**
 * Tracks whether the app is in the background and reports foreground/background transitions.
 */
class AppLifecycleListener(
    private val analyticsManager: Lazy<AnalyticsManager>,
    private val baladLogger: BaladLogger,
) : LifecycleObserver, BackgroundAware {

    /** Notified whenever the background state changes. */
    private var backgroundChangeListener: ((isInBackground: Boolean) -> Unit)? = null

    override val isInBackground: Boolean
        get() = _isInBackground

    /**
     * Starts false, so the app counts as foreground until the first ON_STOP.
     */
    private var _isInBackground = false

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        val pid = Process.myPid()
        // The flag is set before the listener runs, so a listener reading isInBackground sees the
        // new state.
        _isInBackground = true
        backgroundChangeListener?.invoke(isInBackground)
        // The generic visibility change is reported before the background or foreground event.
        analyticsManager.get().onAppVisibilityChanged()
        analyticsManager.get().onAppMovedToBackground(pid)
        baladLogger.d("AppMovedToBackground | ProcessID: $pid")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val pid = Process.myPid()
        _isInBackground = false
        backgroundChangeListener?.invoke(isInBackground)
        analyticsManager.get().onAppVisibilityChanged()
        analyticsManager.get().onAppMovedToForeground(pid)
        baladLogger.d("AppMovedToForeground | ProcessID: $pid")
    }

}
