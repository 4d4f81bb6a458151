/*
 * Tracking phases from initialization through completion, plus free tracking.
 */
package app.navigation6

enum class TrackingStatus {
    INITIALIZING,
    UNCERTAIN,
    TRACKING,
    COMPLETE,
    FREE_TRACKING
}
