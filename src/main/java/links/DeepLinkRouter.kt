package links

import android.app.Activity
import android.content.Intent

/**
 * Sends a link intent to the launcher activity, which parses links on start and then opens the
 * main screen in a new task.
 */
object DeepLinkRouter {

    @JvmStatic
    fun route(activity: Activity, intent: Intent) {
        val launcher = activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.component ?: return
        val launcherIntent = Intent(intent).apply {
            component = launcher
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        activity.startActivity(launcherIntent)
    }
}
