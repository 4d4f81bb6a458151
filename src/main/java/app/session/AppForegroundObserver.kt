/*
 * Tracks whether the app is in the background through lifecycle start and stop callbacks, and
 * exposes that flag as ForegroundState. Each transition runs in the same order: set the flag,
 * notify the optional listener, flush the lazily resolved analytics repository, report the move
 * with the process id, then write a debug log line.
 */
package app.session

import android.os.Process
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.repository.NavigationRepositories
import appstate.ForegroundState
import app.reports.AppLogger

class AppForegroundObserver(
    private val analyticsManager: dagger.Lazy<NavigationRepositories>,
    private val baladLogger: AppLogger
) : DefaultLifecycleObserver, ForegroundState {

    private var onBackgroundChanged: ((Boolean) -> Unit)? = null
    private var inBackground: Boolean = false

    override fun isInBackground(): Boolean {
        return inBackground
    }

    override fun onStart(owner: LifecycleOwner) {
        val pid = Process.myPid()

        // The flag is set before the listener runs, so the listener receives the new state.
        inBackground = false
        onBackgroundChanged?.invoke(isInBackground())

        analyticsManager.get().flush()
        analyticsManager.get().onAppForeground(pid)

        baladLogger.debug("AppMovedToForeground | ProcessID: $pid")
    }

    override fun onStop(owner: LifecycleOwner) {
        val pid = Process.myPid()

        inBackground = true
        onBackgroundChanged?.invoke(isInBackground())

        analyticsManager.get().flush()
        analyticsManager.get().onAppBackground(pid)

        baladLogger.debug("AppMovedToBackground | ProcessID: $pid")
    }
}
