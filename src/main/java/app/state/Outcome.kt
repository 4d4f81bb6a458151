/*
 * Adds success, failure and empty as finished-load view states.
 */
package app.state

sealed class Outcome : ViewState() {
    object Success : Outcome()
    object Failure : Outcome()
    object Empty : Outcome()
}
