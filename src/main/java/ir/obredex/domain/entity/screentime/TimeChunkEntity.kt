/*
 * Records a chunk either as its starting uptime or as its finished duration, both in milliseconds.
 */
package ir.obredex.domain.entity.screentime

sealed class TimeChunkEntity {
    data class Started(val uptimeMillis:Long):TimeChunkEntity()
    data class Ended(val durationMillis:Long):TimeChunkEntity()
}
