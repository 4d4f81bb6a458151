/*
 * Turns captured samples (sensor readings, location fixes, cell and Wi-Fi scans, GNSS satellite
 * status and raw GNSS measurements) into one JSON string per call, using Gson's JsonObject and
 * JsonArray. Each public encoder writes tElapsedNanos first, and all except encodeSensor add
 * tEpochMs. The payload fields come after the timestamps. Nullable inputs are left out rather than
 * written as JSON null, so a reader must treat a missing key as unknown. The GNSS clock and
 * measurement models encode themselves through toJson, which encodeGnssMeasurements calls. No
 * state is kept between calls, and each call builds fresh JSON objects.
 */
package app.capture

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ir.obredex.location.network.model.NetworkCellTower
import ir.obredex.location.network.model.NetworkWifiAccessPoint

// JSON encoding helpers for captured sensor, location, network and GNSS samples
object LocationJsonEncoder {
    /**
     * Array values are mapped by position: indices 0 to 4 become x, y, z, w and v4, and any values
     * past the fifth are dropped. A three-element accelerometer-style array yields only x, y and
     * z. An empty array leaves just tElapsedNanos, sensor and accuracy.
     */
    fun encodeSensor(tElapsedNanos: Long, kind: String, values: FloatArray, accuracy: Int): String {
        val obj = JsonObject().apply {
            addProperty("tElapsedNanos", tElapsedNanos)
            addProperty("sensor", kind)
            addProperty("accuracy", accuracy)
            if (values.isNotEmpty()) addProperty("x", values[0])
            if (values.size > 1) addProperty("y", values[1])
            if (values.size > 2) addProperty("z", values[2])
            if (values.size > 3) addProperty("w", values[3])
            if (values.size > 4) addProperty("v4", values[4])
        }
        return obj.toString()
    }

    fun encodeLocation(
        tElapsedNanos: Long,
        tEpochMs: Long,
        provider: String,
        lat: Double,
        lon: Double,
        alt: Double?,
        speed: Float?,
        bearing: Float?,
        accDw: Float?,
        vertAcc: Float?,
        elapsedMs: Long
    ): String {
        val obj = JsonObject().apply {
            addProperty("tElapsedNanos", tElapsedNanos)
            addProperty("tEpochMs", tEpochMs)
            addProperty("provider", provider)
            addProperty("lat", lat)
            // Longitude is stored under the key lng, so readers must look for lng, not lon.
            addProperty("lng", lon)
            alt?.let { addProperty("alt", it) }
            speed?.let { addProperty("speed", it) }
            bearing?.let { addProperty("bearing", it) }
            // The horizontal accuracy passed as accDw is stored under the plain key accuracy, next
            // to a separate verticalAccuracy key.
            accDw?.let { addProperty("accuracy", it) }
            vertAcc?.let { addProperty("verticalAccuracy", it) }
            // The value passed as elapsedMs is written unchanged under the key
            // elapsedRealtimeNanos, with no unit conversion.
            addProperty("elapsedRealtimeNanos", elapsedMs)
        }
        return obj.toString()
    }

    /**
     * Both lists are always emitted as arrays, in list order. An empty scan produces "cells": []
     * or "wifi": [] rather than a missing key, unlike the optional scalar fields.
     */
    fun encodeCellsAndWifi(
        tElapsedNanos: Long,
        tEpochMs: Long,
        cells: List<NetworkCellTower>,
        wifis: List<NetworkWifiAccessPoint>
    ): String {
        val obj = JsonObject().apply {
            addProperty("tElapsedNanos", tElapsedNanos)
            addProperty("tEpochMs", tEpochMs)
            add("cells", JsonArray().apply { cells.forEach { add(cellTowerToJson(it)) } })
            add("wifi", JsonArray().apply { wifis.forEach { add(wifiAccessPointToJson(it)) } })
        }
        return obj.toString()
    }

    /**
     * radioType, mcc and mnc are added unconditionally. Every other field is added only when
     * non-null, so a tower with partial identity still encodes, just with fewer keys. Some keys
     * are shortened here: locationAreaCode becomes lac and physicalCellId becomes pci.
     */
    private fun cellTowerToJson(t: NetworkCellTower): JsonObject = JsonObject().apply {
        addProperty("radioType", t.radioType)
        addProperty("mcc", t.mobileCountryCode)
        addProperty("mnc", t.mobileNetworkCode)
        t.locationAreaCode?.let { addProperty("lac", it) }
        t.cellId?.let { addProperty("cellId", it) }
        t.physicalCellId?.let { addProperty("pci", it) }
        t.arfcn?.let { addProperty("arfcn", it) }
        t.signalStrength?.let { addProperty("signalStrength", it) }
        t.timingAdvance?.let { addProperty("timingAdvance", it) }
        t.ageMillis?.let { addProperty("ageMillis", it) }
    }

    /**
     * The MAC address is always written. SSID, signal strength, frequency and age appear only when
     * known.
     */
    private fun wifiAccessPointToJson(ap: NetworkWifiAccessPoint): JsonObject = JsonObject().apply {
        addProperty("mac", ap.macAddress)
        ap.ssid?.let { addProperty("ssid", it) }
        ap.signalStrength?.let { addProperty("signalStrength", it) }
        ap.frequency?.let { addProperty("frequency", it) }
        ap.ageMillis?.let { addProperty("ageMillis", it) }
    }

    /**
     * Each satellite entry always carries the same six keys because none of the sample fields are
     * nullable. The array is built before the wrapper object, but the timestamps still come first
     * in the output.
     */
    fun encodeSatellites(tElapsedNanos: Long, tEpochMs: Long, sats: List<GnssSatelliteSample>): String {
        val arr = JsonArray().apply {
            sats.forEach { s ->
                add(JsonObject().apply {
                    addProperty("svid", s.svid)
                    addProperty("constellation", s.constellation)
                    addProperty("cn0", s.cn0)
                    addProperty("azimuth", s.azimuth)
                    addProperty("elevation", s.elevation)
                    addProperty("usedInFix", s.usedInFix)
                })
            }
        }
        return JsonObject().apply {
            addProperty("tElapsedNanos", tElapsedNanos)
            addProperty("tEpochMs", tEpochMs)
            add("satellites", arr)
        }.toString()
    }

    /**
     * The clock object is written once per batch and applies to every measurement in the array,
     * which keeps the input list order.
     */
    fun encodeGnssMeasurements(
        tElapsedNanos: Long,
        tEpochMs: Long,
        clock: GnssClockSample,
        measurements: List<GnssMeasurementSample>
    ): String {
        val obj = JsonObject().apply {
            addProperty("tElapsedNanos", tElapsedNanos)
            addProperty("tEpochMs", tEpochMs)
            add("clock", clock.toJson())
            add("measurements", JsonArray().apply { measurements.forEach { add(it.toJson()) } })
        }
        return obj.toString()
    }

    // Lightweight local models for GNSS JSON encoding
    data class GnssSatelliteSample(
        val svid: Int,
        val constellation: Int,
        val cn0: Float,
        val azimuth: Float,
        val elevation: Float,
        val usedInFix: Boolean
    )

    /**
     * Only timeNanos is required. The bias, drift, discontinuity count and leap-second fields are
     * optional, and toJson omits them when null.
     */
    data class GnssClockSample(
        val timeNanos: Long,
        val fullBiasNanos: Long?,
        val biasNanos: Double?,
        val biasUncertaintyNanos: Double?,
        val driftNanosPerSecond: Double?,
        val hardwareClockDiscontinuityCount: Int?,
        val leapSecond: Int?
    ) {
        fun toJson(): JsonObject = JsonObject().apply {
            addProperty("timeNanos", timeNanos)
            fullBiasNanos?.let { addProperty("fullBiasNanos", it) }
            biasNanos?.let { addProperty("biasNanos", it) }
            biasUncertaintyNanos?.let { addProperty("biasUncertaintyNanos", it) }
            driftNanosPerSecond?.let { addProperty("driftNanosPerSecond", it) }
            hardwareClockDiscontinuityCount?.let { addProperty("hardwareClockDiscontinuityCount", it) }
            leapSecond?.let { addProperty("leapSecond", it) }
        }
    }

    /**
     * Of the thirteen fields, only carrierFrequencyHz and snrInDb are nullable. The other eleven
     * are always present in the encoded object.
     */
    data class GnssMeasurementSample(
        val svid: Int,
        val constellation: Int,
        val cn0DbHz: Double,
        val pseudorangeRateMetersPerSecond: Double,
        val accumulatedDeltaRangeMeters: Double,
        val accumulatedDeltaRangeState: Int,
        val receivedSvTimeNanos: Long,
        val receivedSvTimeUncertaintyNanos: Long,
        val timeOffsetNanos: Double,
        val state: Int,
        val carrierFrequencyHz: Float?,
        val multipathIndicator: Int,
        val snrInDb: Double?
    ) {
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
            // carrierFrequencyHz is appended only when non-null. Because of this, the key order of
            // the output depends on which optional values exist.
            carrierFrequencyHz?.let { addProperty("carrierFrequencyHz", it) }
            addProperty("multipathIndicator", multipathIndicator)
            snrInDb?.let { addProperty("snrInDb", it) }
        }
    }
}
