/*
 * Opens an activity for a received broadcast: with a data URI it goes to the main screen if the
 * process is in the foreground, otherwise to the splash screen, and with no URI the splash screen
 * opens bare.
 */
package ir.obredex.infrastructure.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import ir.obredex.presentation.splash.SplashActivity
import ir.weldazo.MainActivity

class NotificationBroadcastReceiver : BroadcastReceiver() {
    private fun isAppInForeground(): Boolean {
        // STARTED or RESUMED counts as foreground for the process as a whole.
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.data
        if (action != null) {
            if (isAppInForeground()) {
                val launchIntent = Intent(context, MainActivity::class.java).apply {
                    data = action
                    // CLEAR_TOP with SINGLE_TOP lets an existing MainActivity take the URI instead
                    // of stacking another; NEW_TASK is required when starting from a receiver
                    // context.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context!!.startActivity(launchIntent)
            } else {
                context!!.startActivity(Intent(context, SplashActivity::class.java).apply {
                    data = action
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        } else {
            // Without a data URI the app is opened from its splash screen
            context!!.startActivity(Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

}
