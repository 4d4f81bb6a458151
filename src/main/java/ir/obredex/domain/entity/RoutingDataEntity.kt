/*
 * Holds the inputs of one routing request: origin and destination points, tolerance, angle, extra
 * string options, recent locations, and optional way, final-destination and stop data. New
 * instances come from changeDestination, from the secondary constructor, or from withVoiceConfig,
 * which packs a voice configuration into the options map. Equality and hashing look only at the
 * two endpoints, so two requests with different options or locations still count as equal.
 */
package ir.obredex.domain.entity

import androidx.core.util.Pair
import com.mapbox.api.directions.v5.models.WayId
import com.mapbox.geojson.PointWithBearing
import ir.obredex.domain.entity.config.VoiceConfigEntity
import androidx.collection.ArrayMap

data class RoutingDataEntity @JvmOverloads constructor(
    val originPoint: RoutingPointEntity?,
    val destinationPoint: RoutingPointEntity?,
    val tolerance: Double?,
    val angle: Double?,
    val additionalOptions: Map<String, String>?,
    val latestLocations: List<PointWithBearing>?,
    val isAlternativesEnabled: Boolean = false,
    val currentWayId: WayId? = null,
    val ultimateDestinationPoint: RoutingPointEntity? = null,
    val stopNameToLatLng: Pair<String, LatLngEntity>? = null
) {

    /**
     * Only originPoint and destinationPoint are compared; tolerance, angle, options, locations and
     * the way and stop fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is RoutingDataEntity -> false
            else -> originPoint == other.originPoint && destinationPoint == other.destinationPoint
        }
    }

    /**
     * Uses only destination latitude and origin longitude, so entities that are equal by endpoints
     * hash alike; a null point or coordinate adds 0.
     */
    override fun hashCode(): Int {
        return destinationPoint?.latLngEntity?.latitude.hashCode() +
                originPoint?.latLngEntity?.longitude.hashCode()
    }

    companion object {

        /**
         * Copies every field but the destination, so the result equals the input only when the new
         * destination equals the old one.
         */
        fun changeDestination(
            routingDataEntity: RoutingDataEntity,
            destinationPoint: RoutingPointEntity?
        ) =
            RoutingDataEntity(
                routingDataEntity.originPoint,
                destinationPoint,
                routingDataEntity.tolerance,
                routingDataEntity.angle,
                routingDataEntity.additionalOptions,
                routingDataEntity.latestLocations,
                routingDataEntity.isAlternativesEnabled,
                routingDataEntity.currentWayId,
                routingDataEntity.ultimateDestinationPoint,
                routingDataEntity.stopNameToLatLng
            )

        @JvmStatic
        @JvmOverloads
        fun withVoiceConfig(
            originPoint: RoutingPointEntity?,
            destinationPoint: RoutingPointEntity?,
            tolerance: Double?,
            angle: Double?,
            voiceConfig: VoiceConfigEntity?,
            latestLocations: List<PointWithBearing>?,
            isAlternativesEnabled: Boolean = false,
            currentWayId: WayId? = null,
            ultimateDestinationPoint: RoutingPointEntity? = null,
            stopNameToLatLng: Pair<String, LatLngEntity>? = null
        ): RoutingDataEntity {
            // The map is always created, so a null voiceConfig still gives an empty, non-null
            // additionalOptions.
            val additionalOptions: MutableMap<String, String> = ArrayMap()
            voiceConfig?.let { config ->
                with(config) {
                    additionalOptions["voice_id"] = "$id"
                    additionalOptions["voice_version"] = "$version"
                    additionalOptions["include_tags"] = "true"
                }
            }
            // angle is stored as tolerance and tolerance as angle
            return RoutingDataEntity(
                originPoint,
                destinationPoint,
                angle,
                tolerance,
                additionalOptions,
                latestLocations,
                isAlternativesEnabled,
                currentWayId,
                ultimateDestinationPoint,
                stopNameToLatLng
            )
        }
    }

    /**
     * Both currentWayId and ultimateDestinationPoint are replaced outright, so passing null clears
     * a value the source entity had.
     */
    constructor(
        routingDataEntity: RoutingDataEntity,
        currentWayId: WayId?,
        ultimateDestinationPoint: RoutingPointEntity?
    ) : this(
        routingDataEntity.originPoint,
        routingDataEntity.destinationPoint,
        routingDataEntity.tolerance,
        routingDataEntity.angle,
        routingDataEntity.additionalOptions,
        routingDataEntity.latestLocations,
        routingDataEntity.isAlternativesEnabled,
        currentWayId,
        ultimateDestinationPoint,
        routingDataEntity.stopNameToLatLng
    )
}
