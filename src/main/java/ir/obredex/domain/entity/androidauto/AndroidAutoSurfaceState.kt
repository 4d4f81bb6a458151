/*
 * Surface readiness has only two values: not ready or ready.
 */
package ir.obredex.domain.entity.androidauto

enum class AndroidAutoSurfaceState {
    NOT_READY,
    READY,
}
