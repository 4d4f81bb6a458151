/*
 * Turns location fixes, radio scans, GNSS integrity state, sensor readings, raw GNSS measurements,
 * satellite status and Directions routes into compact JSON strings. Each public method builds one
 * Gson JsonObject. Most payloads start with a caller-supplied tElapsedNanos and tEpochMs pair, and
 * the sensor payload has tElapsedNanos only. Nullable inputs are added only when present, so an
 * absent key means the value was unknown. toLocationJson reads the optional fields of an Android
 * Location and hands them to buildLocationJson, and toCallbackJson re-parses that output to tag
 * it. The only shared state is one Gson instance, used when encoding integrity state.
 */
package app.capture

import android.location.Location
import android.os.Build
import app.state2.GnssIntegrityStoreState
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.location.GnssIntegrityState
import ir.obredex.location.network.model.NetworkCellTower
import ir.obredex.location.network.model.NetworkWifiAccessPoint

object LocationPayloadEncoder {
    /**
     * One raw GNSS measurement as plain values, with hand-written value equality and a toJson used
     * by toGnssMeasurementsJson to fill the measurements array.
     */
    class GnssMeasurement2(
        private val svid: Int,
        private val constellation: Int,
        private val cn0DbHz: Double,
        private val pseudorangeRateMetersPerSecond: Double,
        private val accumulatedDeltaRangeMeters: Double,
        private val accumulatedDeltaRangeState: Int,
        private val receivedSvTimeNanos: Long,
        private val receivedSvTimeUncertaintyNanos: Long,
        private val timeOffsetNanos: Double,
        private val state: Int,
        private val carrierFrequencyHz: Float?,
        private val multipathIndicator: Int,
        private val snrInDb: Double?
    ) {
        /**
         * Always writes the eleven non-null fields; carrierFrequencyHz and snrInDb are written
         * only when non-null, so a reader must treat those keys as optional.
         */
        fun toJson(): JsonObject = JsonObject().apply {
            addProperty("svid", svid)
            addProperty("constellation", constellation)
            addProperty("cn0DbHz", cn0DbHz)
            addProperty("pseudorangeRateMetersPerSecond", pseudorangeRateMetersPerSecond)
            addProperty("accumulatedDeltaRangeMeters", accumulatedDeltaRangeMeters)
            addProperty("accumulatedDeltaRangeState", accumulatedDeltaRangeState)
            addProperty("receivedSvTimeNanos", receivedSvTimeNanos)
            addProperty("receivedSvTimeUncertaintyNanos", receivedSvTimeUncertaintyNanos)
            addProperty("timeOffsetNanos", timeOffsetNanos)
            addProperty("state", state)
            carrierFrequencyHz?.let { addProperty("carrierFrequencyHz", it) }
            addProperty("multipathIndicator", multipathIndicator)
            snrInDb?.let { addProperty("snrInDb", it) }
        }

        override fun toString(): String {
            return "GnssMeasurementSample(svid=$svid, constellation=$constellation, cn0DbHz=$cn0DbHz, pseudorangeRateMetersPerSecond=$pseudorangeRateMetersPerSecond, accumulatedDeltaRangeMeters=$accumulatedDeltaRangeMeters, accumulatedDeltaRangeState=$accumulatedDeltaRangeState, receivedSvTimeNanos=$receivedSvTimeNanos, receivedSvTimeUncertaintyNanos=$receivedSvTimeUncertaintyNanos, timeOffsetNanos=$timeOffsetNanos, state=$state, carrierFrequencyHz=$carrierFrequencyHz, multipathIndicator=$multipathIndicator, snrInDb=$snrInDb)"
        }

        /**
         * Uses the usual 31-multiplier fold over every field in declaration order; a null carrier
         * frequency or SNR contributes 0, and Int fields are added as they are.
         */
        override fun hashCode(): Int {
            var result = svid
            result = 31 * result + constellation
            result = 31 * result + cn0DbHz.hashCode()
            result = 31 * result + pseudorangeRateMetersPerSecond.hashCode()
            result = 31 * result + accumulatedDeltaRangeMeters.hashCode()
            result = 31 * result + accumulatedDeltaRangeState
            result = 31 * result + receivedSvTimeNanos.hashCode()
            result = 31 * result + receivedSvTimeUncertaintyNanos.hashCode()
            result = 31 * result + timeOffsetNanos.hashCode()
            result = 31 * result + state
            result = 31 * result + (carrierFrequencyHz?.hashCode() ?: 0)
            result = 31 * result + multipathIndicator
            result = 31 * result + (snrInDb?.hashCode() ?: 0)
            return result
        }

        /**
         * Compares every field that hashCode uses, so equal objects hash alike and instances can
         * serve as set members or map keys.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GnssMeasurement2) return false
            if (svid != other.svid) return false
            if (constellation != other.constellation) return false
            // Double.compareTo is used instead of == for the non-null doubles: it treats NaN as
            // equal to NaN and 0.0 as different from -0.0, which matches Double.hashCode.
            if (cn0DbHz.compareTo(other.cn0DbHz) != 0) return false
            if (pseudorangeRateMetersPerSecond.compareTo(other.pseudorangeRateMetersPerSecond) != 0) return false
            if (accumulatedDeltaRangeMeters.compareTo(other.accumulatedDeltaRangeMeters) != 0) return false
            if (accumulatedDeltaRangeState != other.accumulatedDeltaRangeState) return false
            if (receivedSvTimeNanos != other.receivedSvTimeNanos) return false
            if (receivedSvTimeUncertaintyNanos != other.receivedSvTimeUncertaintyNanos) return false
            if (timeOffsetNanos.compareTo(other.timeOffsetNanos) != 0) return false
            if (state != other.state) return false
            if (carrierFrequencyHz != other.carrierFrequencyHz) return false
            if (multipathIndicator != other.multipathIndicator) return false
            if (snrInDb != other.snrInDb) return false
            return true
        }
    }

    /**
     * GNSS receiver clock values for one measurement batch, nested as the clock object by
     * toGnssMeasurementsJson.
     */
    class GnssClock2(
        private val timeNanos: Long,
        private val fullBiasNanos: Long?,
        private val biasNanos: Double?,
        private val biasUncertaintyNanos: Double?,
        private val driftNanosPerSecond: Double?,
        private val hardwareClockDiscontinuityCount: Int?,
        private val leapSecond: Int?
    ) {
        /**
         * Only timeNanos is always written; each of the six nullable clock fields appears only
         * when it is set.
         */
        fun toJson(): JsonObject = JsonObject().apply {
            addProperty("timeNanos", timeNanos)
            fullBiasNanos?.let { addProperty("fullBiasNanos", it) }
            biasNanos?.let { addProperty("biasNanos", it) }
            biasUncertaintyNanos?.let { addProperty("biasUncertaintyNanos", it) }
            driftNanosPerSecond?.let { addProperty("driftNanosPerSecond", it) }
            hardwareClockDiscontinuityCount?.let { addProperty("hardwareClockDiscontinuityCount", it) }
            leapSecond?.let { addProperty("leapSecond", it) }
        }

        override fun toString(): String {
            return "GnssClockSample(timeNanos=$timeNanos, fullBiasNanos=$fullBiasNanos, biasNanos=$biasNanos, biasUncertaintyNanos=$biasUncertaintyNanos, driftNanosPerSecond=$driftNanosPerSecond, hardwareClockDiscontinuityCount=$hardwareClockDiscontinuityCount, leapSecond=$leapSecond)"
        }

        /**
         * Same 31-multiplier fold as the measurement class; each null field contributes 0, so a
         * clock with every optional field null hashes from timeNanos alone.
         */
        override fun hashCode(): Int {
            var result = timeNanos.hashCode()
            result = 31 * result + (fullBiasNanos?.hashCode() ?: 0)
            result = 31 * result + (biasNanos?.hashCode() ?: 0)
            result = 31 * result + (biasUncertaintyNanos?.hashCode() ?: 0)
            result = 31 * result + (driftNanosPerSecond?.hashCode() ?: 0)
            result = 31 * result + (hardwareClockDiscontinuityCount?.hashCode() ?: 0)
            result = 31 * result + (leapSecond?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GnssClock2) return false
            if (timeNanos != other.timeNanos) return false
            if (fullBiasNanos != other.fullBiasNanos) return false
            if (biasNanos != other.biasNanos) return false
            if (biasUncertaintyNanos != other.biasUncertaintyNanos) return false
            if (driftNanosPerSecond != other.driftNanosPerSecond) return false
            if (hardwareClockDiscontinuityCount != other.hardwareClockDiscontinuityCount) return false
            if (leapSecond != other.leapSecond) return false
            return true
        }
    }
    /**
     * Used only by toGnssStateJson to turn the verdict name and the integrity config into JSON
     * trees.
     */
    private val gson = Gson()

    /**
     * Satellite status sample without its own toJson; toGnssSatellitesJson writes its six public
     * fields inline.
     */
    class GnssSatellite(
        val svid: Int,
        val constellation: Int,
        val cn0: Float,
        val azimuth: Float,
        val elevation: Float,
        val usedInFix: Boolean
    ) {
        override fun toString(): String {
            return "GnssSatelliteSample(svid=$svid, constellation=$constellation, cn0=$cn0, azimuth=$azimuth, elevation=$elevation, usedInFix=$usedInFix)"
        }

        override fun hashCode(): Int {
            var result = svid
            result = 31 * result + constellation
            result = 31 * result + cn0.hashCode()
            result = 31 * result + azimuth.hashCode()
            result = 31 * result + elevation.hashCode()
            result = 31 * result + usedInFix.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GnssSatellite) return false
            if (svid != other.svid) return false
            if (constellation != other.constellation) return false
            // compareTo on the Float fields makes NaN equal to itself and keeps 0.0 apart from
            // -0.0, which matches Float.hashCode used above.
            if (cn0.compareTo(other.cn0) != 0) return false
            if (azimuth.compareTo(other.azimuth) != 0) return false
            if (elevation.compareTo(other.elevation) != 0) return false
            if (usedInFix != other.usedInFix) return false
            return true
        }
    }

    /**
     * Renames the tower fields to short wire keys (mobileCountryCode becomes "mcc",
     * locationAreaCode becomes "lac", physicalCellId becomes "pci"); radio type, mcc and mnc are
     * always written, the rest only when non-null.
     */
    private fun cellTowerJson(tower: NetworkCellTower): JsonObject = JsonObject().apply {
        addProperty("radioType", tower.radioType)
        addProperty("mcc", tower.mobileCountryCode)
        addProperty("mnc", tower.mobileNetworkCode)
        tower.locationAreaCode?.let { addProperty("lac", it) }
        tower.cellId?.let { addProperty("cellId", it) }
        tower.physicalCellId?.let { addProperty("pci", it) }
        tower.arfcn?.let { addProperty("arfcn", it) }
        tower.signalStrength?.let { addProperty("signalStrength", it) }
        tower.timingAdvance?.let { addProperty("timingAdvance", it) }
        tower.ageMillis?.let { addProperty("ageMillis", it) }
    }

    /**
     * The MAC address is always written under "mac"; SSID, signal strength, frequency and age are
     * omitted when null.
     */
    private fun wifiAccessPointJson(point: NetworkWifiAccessPoint): JsonObject = JsonObject().apply {
        addProperty("mac", point.macAddress)
        point.ssid?.let { addProperty("ssid", it) }
        point.signalStrength?.let { addProperty("signalStrength", it) }
        point.frequency?.let { addProperty("frequency", it) }
        point.ageMillis?.let { addProperty("ageMillis", it) }
    }

    /**
     * Builds the flat location payload. tElapsedNanos and tEpochMs are the caller's capture times,
     * while elapsedRealtimeNanos and locationTimeEpochMs are the fix's own timestamps, so both
     * clocks travel together. Latitude, longitude and provider are always present. Each nullable
     * argument is written only when non-null, so a fix without altitude has no "alt" key at all,
     * not 0.
     */
    fun buildLocationJson(
        elapsedNanos: Long,
        epochMs: Long,
        provider: String,
        latitude: Double,
        longitude: Double,
        altitude: Double?,
        speed: Float?,
        bearing: Float?,
        accuracy: Float?,
        verticalAccuracy: Float?,
        elapsedRealtimeNanos: Long,
        locationTimeEpochMs: Long? = null
    ): String {
        val json = JsonObject().apply {
            addProperty("tElapsedNanos", elapsedNanos)
            addProperty("tEpochMs", epochMs)
            addProperty("provider", provider)
            addProperty("lat", latitude)
            addProperty("lng", longitude)
            altitude?.let { addProperty("alt", it) }
            speed?.let { addProperty("speed", it) }
            bearing?.let { addProperty("bearing", it) }
            accuracy?.let { addProperty("accuracy", it) }
            verticalAccuracy?.let { addProperty("verticalAccuracy", it) }
            addProperty("elapsedRealtimeNanos", elapsedRealtimeNanos)
            locationTimeEpochMs?.let { addProperty("locationTimeEpochMs", it) }
        }
        return json.toString()
    }

    /**
     * Adapts an Android Location. The has* checks turn unset readings into null, so their keys are
     * dropped instead of sending the Location's fallback values. location.time is always passed,
     * so payloads from this path always carry locationTimeEpochMs.
     */
    fun toLocationJson(elapsedNanos: Long, epochMs: Long, location: Location): String {
        // verticalAccuracyMeters and hasVerticalAccuracy exist only from API 26 (O); on older
        // devices the value stays null and the key is omitted.
        val verticalAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
            location.verticalAccuracyMeters
        } else {
            null
        }
        return buildLocationJson(
            elapsedNanos = elapsedNanos,
            epochMs = epochMs,
            provider = location.provider ?: "unknown",
            latitude = location.latitude,
            longitude = location.longitude,
            altitude = if (location.hasAltitude()) location.altitude else null,
            speed = if (location.hasSpeed()) location.speed else null,
            bearing = if (location.hasBearing()) location.bearing else null,
            accuracy = if (location.hasAccuracy()) location.accuracy else null,
            verticalAccuracy = verticalAccuracy,
            elapsedRealtimeNanos = location.elapsedRealtimeNanos,
            locationTimeEpochMs = location.time
        )
    }

    /**
     * Reuses toLocationJson and re-parses its string, so the callback payload keeps exactly the
     * same fields plus capturePoint. This costs one extra serialize and parse per call.
     */
    fun toCallbackJson(elapsedNanos: Long, epochMs: Long, location: Location): String {
        val base = JsonParser.parseString(toLocationJson(elapsedNanos, epochMs, location)).asJsonObject
        base.addProperty("capturePoint", "location_engine_callback")
        return base.toString()
    }

    /**
     * Both arrays are always written, empty when a list is empty, and keep the input order; each
     * entry goes through cellTowerJson or wifiAccessPointJson.
     */
    fun toRadioScanJson(
        elapsedNanos: Long,
        epochMs: Long,
        cells: List<NetworkCellTower>,
        wifi: List<NetworkWifiAccessPoint>
    ): String {
        val json = JsonObject().apply {
            addProperty("tElapsedNanos", elapsedNanos)
            addProperty("tEpochMs", epochMs)
            
            val cellsArray = JsonArray()
            cells.forEach { cellsArray.add(cellTowerJson(it)) }
            
            val wifiArray = JsonArray()
            wifi.forEach { wifiArray.add(wifiAccessPointJson(it)) }
            
            add("cells", cellsArray)
            add("wifi", wifiArray)
        }
        return json.toString()
    }

    /**
     * Unlike the other encoders, spoofingVerdict is always present: it holds the verdict's enum
     * name only when integrityState is GnssIntegrityState.Enabled and its verdict is non-null, and
     * an explicit JSON null otherwise.
     */
    fun toGnssStateJson(elapsedNanos: Long, epochMs: Long, state: GnssIntegrityStoreState): String {
        val json = JsonObject().apply {
            addProperty("tElapsedNanos", elapsedNanos)
            addProperty("tEpochMs", epochMs)
            addProperty("integrityEnabled", state.isEnabled)
            // Send the verdict's enum name
            val verdictName = (state.integrityState as? GnssIntegrityState.Enabled)?.spoofingVerdict?.name
            // gson.toJsonTree on a String yields a JSON string primitive; the Elvis operator
            // supplies JsonNull.INSTANCE so the key is written even when there is no verdict.
            add("spoofingVerdict", verdictName?.let { gson.toJsonTree(it) } ?: JsonNull.INSTANCE)
            addProperty("isSpoofingSimulationEnabled", state.isSpoofingSimulationEnabled)
            // Send the raw config
            add("config", gson.toJsonTree(state.integrityConfig))
        }
        return json.toString()
    }

    /**
     * Carries no tEpochMs, only tElapsedNanos. Up to five readings map in order to x, y, z, w and
     * v4; for example a three-value reading gives x, y and z only. An empty array yields no axis
     * keys, and values past index 4 are not sent.
     */
    fun toSensorJson(elapsedNanos: Long, sensor: String, values: FloatArray, accuracy: Int): String {
        val json = JsonObject().apply {
            addProperty("tElapsedNanos", elapsedNanos)
            addProperty("sensor", sensor)
            addProperty("accuracy", accuracy)
            if (values.isNotEmpty()) addProperty("x", values[0])
            if (values.size > 1) addProperty("y", values[1])
            if (values.size > 2) addProperty("z", values[2])
            if (values.size > 3) addProperty("w", values[3])
            if (values.size > 4) addProperty("v4", values[4])
        }
        return json.toString()
    }

    /**
     * The clock is nested once per batch and every measurement is one array entry in list order;
     * an empty list still writes an empty measurements array.
     */
    fun toGnssMeasurementsJson(
        elapsedNanos: Long,
        epochMs: Long,
        clock: GnssClock2,
        measurements: List<GnssMeasurement2>
    ): String {
        val json = JsonObject().apply {
            addProperty("tElapsedNanos", elapsedNanos)
            addProperty("tEpochMs", epochMs)
            add("clock", clock.toJson())
            val array = JsonArray()
            measurements.forEach { array.add(it.toJson()) }
            add("measurements", array)
        }
        return json.toString()
    }

    /**
     * Each satellite is written with all six fields and no omissions, and the array keeps the
     * order of the input list.
     */
    fun toGnssSatellitesJson(
        elapsedNanos: Long,
        epochMs: Long,
        satellites: List<GnssSatellite>
    ): String {
        val json = JsonObject().apply {
            addProperty("tElapsedNanos", elapsedNanos)
            addProperty("tEpochMs", epochMs)
            val array = JsonArray()
            satellites.forEach { satellite ->
                array.add(JsonObject().apply {
                    addProperty("svid", satellite.svid)
                    addProperty("constellation", satellite.constellation)
                    addProperty("cn0", satellite.cn0)
                    addProperty("azimuth", satellite.azimuth)
                    addProperty("elevation", satellite.elevation)
                    addProperty("usedInFix", satellite.usedInFix)
                })
            }
            add("satellites", array)
        }
        return json.toString()
    }

    /**
     * The route is nested as a JSON object, not a string, after its own toJson output is parsed
     * back into a tree so one field can be rewritten.
     */
    fun toRouteJson(elapsedNanos: Long, epochMs: Long, route: DirectionsRoute): String {
        val json = JsonObject().apply {
            addProperty("tElapsedNanos", elapsedNanos)
            addProperty("tEpochMs", epochMs)
            
            // Parse route JSON so the access token can be blanked
            val routeJson = JsonParser.parseString(route.toJson()).asJsonObject
            
            // Blank access_token in routeOptions when routeOptions is an object
            routeJson.get("routeOptions")?.takeIf { it.isJsonObject }?.asJsonObject?.addProperty("access_token", "")
            
            add("route", routeJson)
        }
        return json.toString()
    }
}
