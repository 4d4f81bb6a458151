/*
 * Decides whether the dark theme applies. The stored DARK or LIGHT choice fixes the answer, and
 * under AUTO it follows the system configuration's night-mode bits.
 */
package app.theme

import android.content.Context
import android.content.res.Configuration

object NightModeHelper {

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean {
        return when (ContextStore.getInstance(context).getTheme()) {
            NavigationTheme.DARK -> true
            NavigationTheme.LIGHT -> false
            NavigationTheme.AUTO -> (context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }
}
