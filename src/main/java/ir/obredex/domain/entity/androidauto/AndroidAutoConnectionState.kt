/*
 * The Android Auto connection state is either disconnected or projected.
 */
package ir.obredex.domain.entity.androidauto

enum class AndroidAutoConnectionState {
    DISCONNECTED,
    PROJECTED,
}
