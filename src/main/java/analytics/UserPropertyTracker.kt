package analytics

import app.reports.AppLogger

/**
 * User properties of the analytics session: each key keeps its last value, and a change is
 * written to the app log.
 */
object UserPropertyTracker {

    private val properties = HashMap<String, String>()

    fun setProperty(key: String, value: String) {
        if (properties.put(key, value) != value) {
            AppLogger.getInstance().log("$key $value")
        }
    }
}
