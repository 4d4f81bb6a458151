/*
 * Sealed set of analytics targets: a no-op, and two loggers that each carry an optional Bundle.
 */
package destination

import android.os.Bundle

sealed interface AnalyticsDestination {
    object NoOpEventLogger : AnalyticsDestination

    data class BaladEventLogger(val bundle: Bundle?) : AnalyticsDestination

    data class FirebaseEventLogger(val bundle: Bundle?) : AnalyticsDestination {
        /**
         * Prints as GoogleFirebase(bundle=...) instead of the generated data-class name.
         */
        override fun toString(): String {
            return "GoogleFirebase(bundle=$bundle)"
        }
    }
}
