/*
 * Drives an activity's picture-in-picture entry and a finish-and-restart flow. At construction it
 * reports whether PiP is supported and, if it is, builds 3:4 params and logs an exception when the
 * activity looks past its initial state. Callers set flags: enableRestart and cancelRestart toggle
 * whether a restart is wanted, and suppressRestart blocks relaunching. PiP is entered only while a
 * restart is requested.
 */
package pictureinpicture

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.ComponentName
import android.content.Intent
import android.util.Rational
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.data.repository.NavigationRepositories
import app.reports.AppLogger
import app.reports.supportsPictureInPicture

class PictureInPicHelper(
    private val activity: Activity,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val navigationPicInPicViewModel: NavigationPicInPicViewModel,
    private val baladLogger: AppLogger,
) {
    private var restartRequested: Boolean = false
    /**
     * Nothing here clears this flag, so suppressRestart overrides any later enableRestart.
     */
    private var restartSuppressed: Boolean = false
    private var pipParams: PictureInPictureParams? = null

    init {
        initPictureInPicture()
    }

    private fun initPictureInPicture() {
        if (activity.supportsPictureInPicture()) {
            with(mapAndroidAnalyticsManager) { onAutoRouteChanged(true) }
            // with returns the builder from setAspectRatio, which is then built; on devices
            // without PiP support the params stay null.
            with(PictureInPictureParams.Builder()) { setAspectRatio(Rational(3, 4)) }
                .also { pipParams = it.build() }
            logInvalidActivityState()
        } else {
            with(mapAndroidAnalyticsManager) { onAutoRouteChanged(false) }
        }
    }

    private fun logInvalidActivityState() {
        val currentActivityState = (activity as? AppCompatActivity)?.lifecycle?.currentState

        // Any one of these flags, or a lifecycle state other than INITIALIZED, triggers the log; a
        // plain Activity skips the lifecycle check because its state is null.
        if (activity.isFinishing ||
            activity.isDestroyed ||
            activity.isChangingConfigurations ||
            (currentActivityState != null && currentActivityState != Lifecycle.State.INITIALIZED)
        ) {
            with(baladLogger) {
                logException(
                    Throwable(
                        "Activity may not be in a proper state for PicInPic initialization. " +
                            "| currentActivityState: $currentActivityState " +
                            "| activityIsFinishing: ${activity.isFinishing} " +
                            "| activityIsDestroyed: ${activity.isDestroyed} " +
                            "| activityIsChangingConfigurations: ${activity.isChangingConfigurations}"
                    )
                )
            }
        }
    }

    /**
     * Returns true when PiP is supported, after finishing and removing the task and, if a restart
     * is requested and not suppressed, relaunching destination in a new task; without support it
     * does nothing and returns false.
     */
    fun <T> finishAndRestart(destination: Class<T>): Boolean {
        if (activity.supportsPictureInPicture()) {
            activity.finishAndRemoveTask()

            // Relaunch the destination in a fresh task unless the restart was suppressed
            if (restartRequested && !restartSuppressed) {
                Intent.makeRestartActivityTask(ComponentName(activity, destination)).also {
                    activity.startActivity(it)
                }
            }

            return true
        }
        return false
    }

    fun suppressRestart() {
        restartSuppressed = true
    }

    fun cancelRestart() {
        restartRequested = false
    }

    fun setPicInPicActive(isPicInPic: Boolean) {
        navigationPicInPicViewModel.setInPic(isPicInPic)
    }

    fun enableRestart() {
        restartRequested = true
    }

    fun enterPictureInPicture() {
        if (activity.supportsPictureInPicture() && restartRequested) {
            pipParams?.let { params ->
                activity.enterPictureInPictureMode(params)
            }
        }
    }
}
