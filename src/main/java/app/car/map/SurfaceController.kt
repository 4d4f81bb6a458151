/*
 * Holds a lease on the current car surface and forwards drawing and panning to the renderer only
 * while that lease exists. applySpec is the single path that pushes a spec to the renderer. The
 * night-mode and area setters copy the current spec and route through it, so they do nothing
 * before a surface arrives. onReadyChanged is called only when readiness actually flips.
 */
package app.car.map

import androidauto.AndroidAutoNavigationSnapshot

internal class SurfaceController(
    private val renderer: CarSurfaceRenderer,
    private val onReadyChanged: (Boolean) -> Unit
) {
    private var lease: SurfaceLease? = null
    /**
     * Last readiness value sent to onReadyChanged, kept to suppress repeated notifications with
     * the same value.
     */
    private var hasValidLease = false

    val hasLease: Boolean
        get() = lease != null

    fun applySpec(spec: CarSurfaceSpec) {
        val currentLease = lease
        // An equal spec is already applied, so no redundant setSpec call is made.
        if (currentLease?.spec == spec) {
            return
        }

        try {
            renderer.setSpec(spec)
        } catch (t: Throwable) {
            renderer.releaseSurface()
            lease = null
            notifyReadyChanged(false)
            throw t
        }

        // The same surface keeps its lease; a new surface gets a new one.
        if (currentLease != null && currentLease.spec.surface === spec.surface) {
            currentLease.spec = spec
        } else {
            lease = SurfaceLease(spec)
        }
        notifyReadyChanged(true)
    }

    fun panBy(dx: Float, dy: Float) {
        if (lease != null) {
            renderer.setContentOffset(dx, dy)
        }
    }

    fun consumeOffset() {
        if (lease != null) {
            renderer.resetContentOffset()
        }
    }

    fun drawSnapshot(snapshot: AndroidAutoNavigationSnapshot) {
        if (lease != null) {
            renderer.drawSnapshot(snapshot)
        }
    }

    fun setNightMode(nightMode: Boolean) {
        val currentLease = lease ?: return
        applySpec(currentLease.spec.copy(isDarkMode = nightMode))
    }

    fun setStableArea(stableArea: CarSurfaceArea?) {
        val currentLease = lease ?: return
        applySpec(currentLease.spec.copy(stableArea = stableArea))
    }

    fun setVisibleArea(visibleArea: CarSurfaceArea?) {
        val currentLease = lease ?: return
        applySpec(currentLease.spec.copy(visibleArea = visibleArea))
    }

    fun release() {
        // Calls after the first release do nothing, so releaseSurface runs only once per lease.
        if (lease == null) return
        renderer.releaseSurface()
        lease = null
        notifyReadyChanged(false)
    }

    fun destroy() = release()

    private fun notifyReadyChanged(ready: Boolean) {
        if (hasValidLease == ready) return
        hasValidLease = ready
        onReadyChanged(ready)
    }

    private data class SurfaceLease(var spec: CarSurfaceSpec)
}
