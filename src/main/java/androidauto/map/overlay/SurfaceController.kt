/*
 * Keeps at most one SurfaceSpec lease and forwards drawing calls to the renderer only while a
 * lease exists. onReadyChanged fires only when readiness actually flips. applySpec is the one path
 * that creates or updates the lease. setFlag, setMargin and setCrop copy the current spec into it
 * and do nothing before a lease exists.
 */
package androidauto.map.overlay

import androidauto.navigation.NavigationSnapshot

/**
 * Holds the current [SurfaceSpec] lease and reports readiness changes.
 *
 * [release] hides the renderer and drops the lease.
 */
internal class SurfaceController(
    private val renderer: MapRenderer,
    private val onReadyChanged: (Boolean) -> Unit,
) {
    private var ready = false

    /** Current lease, or null when no surface is leased. */
    private var lease: SurfaceLease? = null

    fun isLeased() = lease != null

    fun release() {
        // Without a lease this returns early, so hide is not called and no readiness change is
        // reported.
        lease ?: return
        renderer.hide()
        lease = null
        setReady(false)
    }

    fun destroy() = release()

    fun setOffset(offsetX: Float, offsetY: Float) {
        if (isLeased()) renderer.setOffset(offsetX, offsetY)
    }

    fun clearSurface() {
        if (isLeased()) renderer.clear()
    }

    fun drawSnapshot(snapshot: NavigationSnapshot) {
        if (isLeased()) renderer.drawSnapshot(snapshot)
    }

    fun setFlag(flag: Boolean) {
        lease?.spec?.let { applySpec(it.copy(squished = flag)) }
    }

    fun setMargin(margin: CarSurfaceArea?) {
        lease?.spec?.let { applySpec(it.copy(margin = margin)) }
    }

    fun setCrop(crop: CarSurfaceArea?) {
        lease?.spec?.let { applySpec(it.copy(crop = crop)) }
    }

    fun applySpec(spec: SurfaceSpec) {
        val box = lease
        // An equal spec is skipped without touching the renderer.
        if (box?.spec == spec) return

        try {
            renderer.apply(spec)
        } catch (throwable: Throwable) {
            renderer.hide()
            lease = null
            setReady(false)
            throw throwable
        }

        val currentLease = box
        // The existing lease is updated in place while the surface stays the same.
        if (currentLease == null || currentLease.spec.surface != spec.surface) {
            lease = SurfaceLease(spec)
        } else {
            currentLease.spec = spec
        }
        setReady(true)
    }

    private fun setReady(nextReady: Boolean) {
        if (ready == nextReady) return
        ready = nextReady
        onReadyChanged(nextReady)
    }

    private data class SurfaceLease(
        var spec: SurfaceSpec,
    )
}
