/*
 * Declares three detector states, in order IDLE, MONITOR, ALERT.
 */
package ir.obredex.domain.entity.location

enum class GNSSJammingDetectorState {
    IDLE,
    MONITOR,
    ALERT
}
