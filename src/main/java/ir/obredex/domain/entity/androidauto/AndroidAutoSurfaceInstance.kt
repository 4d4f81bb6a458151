/*
 * Identifies a surface by its session instance plus a surface instance id.
 */
package ir.obredex.domain.entity.androidauto

data class AndroidAutoSurfaceInstance(
    val session: AndroidAutoSessionInstance,
    val surfaceInstanceId: Long,
)
