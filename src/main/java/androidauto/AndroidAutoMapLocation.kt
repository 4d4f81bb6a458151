/*
 * Location fix; the nullable fields keep absent readings distinct from zero.
 */
package androidauto

data class AndroidAutoMapLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?,
    val bearing: Float?,
    val speed: Float?,
    val accuracy: Float?,
    val timeMillis: Long,
    val elapsedRealtimeNanos: Long,
)
