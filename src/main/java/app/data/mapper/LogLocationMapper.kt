/*
 * Builds location log records and their protobuf forms for upload. Each public log call first
 * reads the current GSM cell id and area code on a Single. It then wraps the raw location,
 * satellite statuses and current signal strength into a LogLocationEntity, and the snapped variant
 * adds navigation context. toLogProto converts one entity to a LogLocation message, and
 * toBatchProto packs many of them with device, version and carrier details taken from the common
 * headers and the SIM.
 */
package app.data.mapper

import android.content.Context
import android.location.Location
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import app.api.CommonHeaders
import app.localdata.IntValueSupplier
import app.proto.LocationBatch
import app.proto.LogLocation
import app.proto.Location2
import app.proto.Satellite
import io.reactivex.Single
import ir.obredex.domain.entity.GnssStatusEntity
import ir.obredex.domain.entity.loglocation.DirectionTag
import ir.obredex.domain.entity.loglocation.LogLocationEntity
import ir.obredex.domain.entity.loglocation.WayTag

class LogLocationMapper(
    private val context: Context,
    private val baladHeaders: CommonHeaders,
    private val signalStrength: IntValueSupplier
) {

    /**
     * This is read from the SIM on first use and kept for the mapper's lifetime, so a later
     * carrier change is not picked up.
     */
    private val carrierName: String? by lazy {
        readCarrierName()
    }

    /**
     * Latitude, longitude and altitude are narrowed from Double to Float to fit the message
     * fields, and the timestamp is the fix's epoch milliseconds.
     */
    private fun toLocationProto(it: Location) = Location2.newBuilder()
        .setAccuracy(it.accuracy)
        .setAltitude(it.altitude.toFloat())
        .setBearing(it.bearing)
        .setLatitude(it.latitude.toFloat())
        .setLongitude(it.longitude.toFloat())
        .setSpeed(it.speed)
        .setTimestamp(it.time)
        .build()

    /**
     * Unsnapped records leave the route, session, leg, way and direction fields at the entity's
     * defaults. processedTimestamp is the time this record is built, not the time the fix was
     * taken.
     */
    private fun buildLogLocation(
        location: Location,
        list: List<GnssStatusEntity>,
        cellInfo: CellInfo2
    ): LogLocationEntity {
        return LogLocationEntity(
            cid = cellInfo.cid,
            lac = cellInfo.lac,
            processedTimestamp = System.currentTimeMillis(),
            provider = location.provider,
            rawLocation = location,
            signalStrength = signalStrength.get(),
            gnssStatusEntity = list
        )
    }

    private fun readCarrierName(): String? {
        return readSimOperatorName()
    }

    private fun buildSnappedLogLocation(
        location: Location,
        routeId: String?,
        navigationSessionId: String?,
        destinationSessionId: String?,
        legDistanceTraveled: Double,
        wayId: Long?,
        direction: Int?,
        legIndex: Int?,
        snappedLocation: Location,
        list: List<GnssStatusEntity>,
        cellInfo: CellInfo2
    ): LogLocationEntity {
        // Missing navigation values become empty strings or zero, and a direction code that
        // fromInt cannot resolve becomes UNKNOWN.
        return LogLocationEntity(
            cid = cellInfo.cid,
            lac = cellInfo.lac,
            processedTimestamp = System.currentTimeMillis(),
            provider = location.provider,
            routeId = routeId ?: "",
            destinationSessionId = destinationSessionId ?: "",
            legDistanceTraveled = legDistanceTraveled.toFloat(),
            legIndex = legIndex?.toLong() ?: 0L,
            navigationSessionId = navigationSessionId ?: "",
            rawLocation = location,
            snappedLocation = snappedLocation,
            wayId = wayId ?: 0L,
            direction = DirectionTag.fromInt(direction) ?: DirectionTag.UNKNOWN,
            signalStrength = signalStrength.get(),
            gnssStatusEntity = list
        )
    }

    // Cell location is only reported for GSM phones
    private fun findGsmCellLocation(): GsmCellLocation? {
        // The cell location is read before the phone type is checked, but it is returned only on a
        // GSM phone. A missing service, a non-GSM phone or a non-GSM cell location all give null.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val location = tm?.cellLocation as? GsmCellLocation
        return if (tm?.phoneType == TelephonyManager.PHONE_TYPE_GSM) location
        else null
    }

    /**
     * A null lookup fails at the non-null assertion. That error, like any error thrown by the
     * telephony calls, is replaced by a CellInfo2 holding "Undefined" values, so this Single never
     * errors.
     */
    private fun observeCellInfo(): Single<CellInfo2> {
        return Single
            .fromCallable { findGsmCellLocation() }
            .map { toCellInfo(it!!) }
            .onErrorReturnItem(CellInfo2())
    }

    /**
     * Ids are written as lowercase hex without padding. For example, cid 4660 gives "1234", lac
     * 255 gives "ff" and -1 gives "ffffffff".
     */
    private fun toCellInfo(cellLocation: GsmCellLocation) = CellInfo2(
        cid = Integer.toHexString(cellLocation.cid),
        lac = Integer.toHexString(cellLocation.lac)
    )

    private fun readSimOperatorName(): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return tm?.let { tm.simOperatorName }
    }

    private fun toGnssProto(it: GnssStatusEntity): Satellite =
        Satellite.newBuilder()
            .setSvid(it.svId.toLong())
            .setConstellationType(it.constellationType.toLong())
            .setCarrierToNoiseRatio(it.carrierToNoiseRatio)
            .build()

    /**
     * Backward travel is sent as the REVERSE direction value.
     */
    private fun toDirectionProto(tag: DirectionTag): LogLocation.Direction {
        return when (tag) {
            DirectionTag.UNKNOWN -> LogLocation.Direction.DIRECTION_UNKNOWN
            DirectionTag.FORWARD -> LogLocation.Direction.FORWARD
            DirectionTag.BACKWARD -> LogLocation.Direction.REVERSE
        }
    }

    private fun toWayTagProto(tag: WayTag): LogLocation.WayTag2 {
        return when (tag) {
            WayTag.START -> LogLocation.WayTag2.START
            WayTag.END -> LogLocation.WayTag2.END
            WayTag.MIDDLE -> LogLocation.WayTag2.MIDDLE
            WayTag.START_END -> LogLocation.WayTag2.START_END
        }
    }

    /**
     * Scalar fields are always set, and a null signal strength is sent as 0. Provider, raw
     * location and snapped location are set only when present and otherwise stay unset, so null is
     * never passed to the builder.
     */
    fun toLogProto(it: LogLocationEntity): LogLocation {
        val builder = LogLocation.newBuilder()
            .setCid(it.cid)
            .setLac(it.lac)
            .setProcessedTimestamp(it.processedTimestamp)
            .setRouteId(it.routeId)
            .setNavigationSessionId(it.navigationSessionId)
            .setDestinationSessionId(it.destinationSessionId)
            .setLegDistanceTraveled(it.legDistanceTraveled)
            .setLegIndex(it.legIndex)
            .setWayId(it.wayId)
            .setWayTag(toWayTagProto(it.wayTag))
            .setDirection(toDirectionProto(it.direction))
        builder.setSignalStrength(it.signalStrength?.toLong() ?: 0L)

        // addAllGnss returns the same builder, so the later setters still act on the message being
        // built.
        val logLocationProto = builder.addAllGnss(it.gnssStatusEntity.map { toGnssProto(it) })
        it.provider?.let { logLocationProto.setProvider(it) }
        it.rawLocation?.let { logLocationProto.setRawLocation(toLocationProto(it)) }
        it.snappedLocation?.let { logLocationProto.setSnappedLocation(toLocationProto(it)) }
        return logLocationProto.build()
    }

    /**
     * The user agent field takes the app version name, and the app session field takes the market
     * header. A null carrier name is sent as an empty string.
     */
    fun toBatchProto(logs: List<LogLocation>): LocationBatch {
        return LocationBatch.newBuilder()
            .setUserAgent(baladHeaders.appVersionName)
            .setAppSession(baladHeaders.market)
            .setOperator(carrierName ?: "")
            .addAllLogLocations(logs)
            .setDeviceId(baladHeaders.deviceId)
            .build()
    }

    /**
     * The entity is built only when the Single is subscribed, after the cell lookup, so its
     * processed timestamp and signal strength reflect that moment.
     */
    fun logLocation(
        rawLocation: Location,
        gnssStatusEntities: List<GnssStatusEntity>
    ): Single<LogLocationEntity> {
        return observeCellInfo().map { cellInfo ->
            buildLogLocation(rawLocation, gnssStatusEntities, cellInfo)
        }
    }

    /**
     * The parameter order differs from buildSnappedLogLocation, so the call below reorders the
     * arguments by position. Both locations share this call's single cell lookup.
     */
    fun logSnappedLocation(
        gnssStatusEntities: List<GnssStatusEntity>,
        snappedLocation: Location,
        rawLocation: Location,
        routeId: String?,
        navigationSessionId: String?,
        destinationSessionId: String?,
        legDistanceTraveled: Double,
        wayId: Long?,
        direction: Int?,
        legIndex: Int?
    ): Single<LogLocationEntity> {
        return observeCellInfo().map { cellInfo ->
            buildSnappedLogLocation(
                rawLocation,
                routeId,
                navigationSessionId,
                destinationSessionId,
                legDistanceTraveled,
                wayId,
                direction,
                legIndex,
                snappedLocation,
                gnssStatusEntities,
                cellInfo
            )
        }
    }
}
