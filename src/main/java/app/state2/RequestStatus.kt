/*
 * Enumerates request statuses, from none through succeeded, failed, unavailable or showed.
 */
package app.state2

enum class RequestStatus {
    NONE,
    REQUESTED,
    SUCCEED,
    FAILED,
    NOT_AVAILABLE,
    SHOWED,
}
