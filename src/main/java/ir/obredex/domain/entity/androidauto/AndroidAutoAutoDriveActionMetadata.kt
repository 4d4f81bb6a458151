/*
 * Tags an action with its session id, session instance id and display type.
 */
package ir.obredex.domain.entity.androidauto

data class AndroidAutoAutoDriveActionMetadata(
    val sessionId: String,
    val sessionInstanceId: Long,
    val displayType: AndroidAutoDisplayType,
)
