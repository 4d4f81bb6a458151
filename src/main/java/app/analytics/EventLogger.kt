package app.analytics

import android.os.Bundle

sealed interface EventLogger {
    /**
     * This logger carries no bundle, unlike the other two.
     */
    object NoOpEventLogger : EventLogger

    data class BaladEventLogger(val bundle: Bundle?) : EventLogger

    data class FirebaseEventLogger(val bundle: Bundle?) : EventLogger {
        /**
         * Replaces the generated data-class label, so string output reads
         * "GoogleFirebase(bundle=...)" instead of the class name. The bundle part is unchanged.
         */
        override fun toString(): String {
            return "GoogleFirebase(bundle=$bundle)"
        }
    }
}
