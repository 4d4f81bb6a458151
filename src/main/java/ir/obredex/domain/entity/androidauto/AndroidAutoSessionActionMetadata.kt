/*
 * Session action details: session id, session instance id, display type, and started or stopped
 * state.
 */
package ir.obredex.domain.entity.androidauto

data class AndroidAutoSessionActionMetadata(
    val sessionId: String,
    val sessionInstanceId: Long,
    val displayType: AndroidAutoDisplayType,
    val state: AndroidAutoSessionState,
)
