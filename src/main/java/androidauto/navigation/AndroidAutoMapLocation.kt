/*
 * Immutable location fix for the car map; absent readings are null, not zero.
 */
package androidauto.navigation

data class AndroidAutoMapLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double?,
    val bearing: Float?,
    val speed: Float?,
    val accuracy: Float?,
    val timeMillis: Long,
    val elapsedRealtimeNanos: Long
)
