package analytics

import android.os.Bundle
import timber.log.Timber

/**
 * Writes each sent event with its parameters to the debug log.
 */
class AnalyticsEventDebugReporter {

    fun report(eventLabel: String, bundle: Bundle?) {
        val params = bundle?.keySet()?.associateWith { key -> bundle.get(key) }
        Timber.d("analytics event:%s params:%s", eventLabel, params)
    }
}
