/*
 * Compares a hard-coded version code with the one saved in private preferences, exposes upgrade
 * and first-run flags, and saves the current code when the two differ.
 */
package analytics

import android.content.Context

class AnalyticsVersionTracker(context: Context) {
    private val prefs = context.getSharedPreferences("balad_analytics_prefs", Context.MODE_PRIVATE)
    val savedVersion = prefs.getInt(versionKey, -1)

    val currentVersion = 7210
    val isUpgrade = currentVersion > savedVersion
    val isFirstRun = savedVersion == -1

    /**
     * Runs after the properties above, so both flags reflect the value saved by the previous
     * launch.
     */
    init {
        if (currentVersion != savedVersion) {
            prefs.edit().putInt(versionKey, currentVersion).apply()
        }
    }

    companion object {
        private const val versionKey = "version_key"
    }
}
