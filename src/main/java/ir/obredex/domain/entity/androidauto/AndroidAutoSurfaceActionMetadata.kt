/*
 * Surface action details: session id, session and surface instance ids, display type, and
 * readiness state.
 */
package ir.obredex.domain.entity.androidauto

data class AndroidAutoSurfaceActionMetadata(
    val sessionId: String,
    val sessionInstanceId: Long,
    val surfaceInstanceId: Long,
    val displayType: AndroidAutoDisplayType,
    val state: AndroidAutoSurfaceState,
)
