/*
 * Two random UUID strings, made once per process and never reassigned.
 */
package app.session

import java.util.UUID

object SessionIds {
    val sessionId: String = UUID.randomUUID().toString()
    val runId: String = UUID.randomUUID().toString()
}
