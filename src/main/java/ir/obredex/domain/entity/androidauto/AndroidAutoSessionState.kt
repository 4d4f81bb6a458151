/*
 * The session lifecycle state has only two values: stopped or started.
 */
package ir.obredex.domain.entity.androidauto

enum class AndroidAutoSessionState {
    STOPPED,
    STARTED,
}
