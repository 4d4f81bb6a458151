/*
 * Pairs a session id with a numeric instance of that session.
 */
package ir.obredex.domain.entity.androidauto

data class AndroidAutoSessionInstance(
    val sessionId: String,
    val instanceId: Long,
)
