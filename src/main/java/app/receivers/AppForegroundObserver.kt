/*
 * Tracks whether the app is in the foreground by reacting to the lifecycle's onStart and onStop.
 * Each one flips isInBackground, passes the new value to the callback if one is set, logs through
 * the lazily fetched NavigationRepositories with the current process id, and writes a debug line
 * to the AppLogger.
 */
package app.receivers

import android.os.Process
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.repository.NavigationRepositories
import app.eventlog2.AppLifecycleProvider
import app.reports.AppLogger
import dagger.Lazy

class AppForegroundObserver(
    private val analyticsManager: Lazy<NavigationRepositories>,
    private val baladLogger: AppLogger,
) : DefaultLifecycleObserver, AppLifecycleProvider {

    /**
     * Starts false, and only onStart and onStop change it, because the setter is private.
     */
    override var isInBackground: Boolean = false
        private set
    private var foregroundCallback: ((Boolean) -> Unit)? = null

    override fun onStart(owner: LifecycleOwner) {
        val processId = Process.myPid()
        isInBackground = false
        foregroundCallback?.invoke(isInBackground)
        // dagger.Lazy builds the repository on its first get(), so it is created when the owner
        // first starts, not when this observer is constructed.
        analyticsManager.get().logSyncFailed()
        analyticsManager.get().logLogout(processId)
        baladLogger.debug("AppMovedToForeground | ProcessID: $processId")
    }

    override fun onStop(owner: LifecycleOwner) {
        val processId = Process.myPid()
        isInBackground = true
        foregroundCallback?.invoke(isInBackground)
        analyticsManager.get().logSyncFailed()
        analyticsManager.get().logDownloadProgress(processId)
        baladLogger.debug("AppMovedToBackground | ProcessID: $processId")
    }
}
