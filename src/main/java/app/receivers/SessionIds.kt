package app.receivers

import java.util.UUID

/**
 * Session/run ID holders, created once per process.
 */
object SessionIds {
    /**
     * Generated once, when the object is first accessed. A new process gets new ids.
     */
    val sessionId: String = UUID.randomUUID().toString()
    val runId: String = UUID.randomUUID().toString()
}
