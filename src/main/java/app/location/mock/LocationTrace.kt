/*
 * Loads a location trace from app assets and returns its features trimmed to the params' timestamp
 * window. load reads params.json first, and loadWithParams then opens locations.json or
 * locations.csv under the same asset path. CSV rows are parsed into features and sorted by
 * timestamp before filtering. JSON features keep their file order.
 */
package app.location.mock

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

class LocationTrace(
    @SerializedName("features")
    val features: List<Feature2>
) {

    companion object {

        @JvmStatic
        fun load(context: Context, assetPath: String): LocationTrace {
            // This needs params.json under the asset path, because its format and time bounds
            // drive everything after.
            return loadWithParams(context, TraceParams.load(context, assetPath))
        }

        fun loadWithParams(context: Context, params: TraceParams): LocationTrace {
            val isJson = params.locationFormat == LocationFormat.Json
            val extension = if (isJson) "json" else "csv"
            // Example: asset path a/b with Csv format opens a/b/locations.csv.
            val path = "${params.assetPath}/locations.$extension"
            val inputStream = context.assets.open(path)

            // use closes the reader, and with it the asset stream, even if reading fails.
            val json = inputStream.bufferedReader().use {
                it.readText()
            }

            // Despite its name, json holds the CSV text when the format is Csv.
            return if (isJson) parseJson(json, params) else parseCsv(json, params)
        }

        @Throws(Exception::class)
        fun parseCsv(csvString: String, params: TraceParams): LocationTrace {
            val lines = csvString.lineSequence()
            // Only the first line is the header, and a leading byte-order mark is removed so the
            // first column name matches.
            val header = lines.firstOrNull()?.replace("\uFEFF", "")?.split(",")
                ?: throw Exception("This file does not contain a valid header")
            // Matches "POINT (lng lat)". Each number needs digits, with an optional leading minus
            // sign and an optional dot followed by more digits.
            val rawLocationPattern = "POINT \\((-?\\d+(?:\\.\\d+)?) (-?\\d+(?:\\.\\d+)?)\\)".toRegex()
            // Blank lines, such as one left by a trailing newline, are skipped.
            val dataLines = lines
                .drop(1)
                .filter { it.isNotBlank() }

            val features = dataLines
                .map { it.split(",") }
                .map { entries ->
                    val data = header.zip(entries).toMap()
                    // Column names are paired with values by position, and zip stops at the
                    // shorter list. If raw_location is missing, the !! throws.
                    val rawLocation = data["raw_location"]!!
                    // A value that does not match throws, and only the first match is used.
                    // Example: "POINT (13.4 52.5)" gives longitude 13.4 and latitude 52.5.
                    val result = rawLocationPattern.find(rawLocation)!!
                    val (longitudeString, latitudeString) = result.destructured

                    val longitude = longitudeString.toDouble()
                    val latitude = latitudeString.toDouble()
                    // The timestamp comes from raw_timestamp, else timestamp, else
                    // processed_timestamp. raw_bearing, speed and accuracy must be present and
                    // numeric, or parsing throws.
                    LocationProperties(
                        latitude,
                        longitude,
                        (data["raw_timestamp"] ?: data["timestamp"] ?: data["processed_timestamp"])!!.toLong(),
                        data["raw_bearing"]!!.toFloat(),
                        data["speed"]!!.toFloat(),
                        data["accuracy"]!!.toFloat()
                    ).let {
                        // Coordinates are stored longitude first, matching what Feature2.toPoint
                        // expects.
                        Feature2(it, PointGeometry(arrayListOf(longitude, latitude)))
                    }
                }
                .sortedWith(TimestampComparator())
                .toList()

            // Sorting happens before filtering, so the trace comes out in ascending timestamp
            // order.
            return LocationTrace(LocationFilter.filter(features, params))
        }

        fun parseJson(json: String, params: TraceParams): LocationTrace {
            val locationTrace = GsonBuilder().create()
                    .fromJson(json, LocationTrace::class.java)

            // Unlike the CSV path, these features are not sorted and keep the JSON file's order.
            return LocationTrace(LocationFilter.filter(locationTrace.features, params))
        }

        private class TimestampComparator : Comparator<Feature2> {
            override fun compare(o1: Feature2, o2: Feature2): Int {
                // This orders by ascending timestamp, and because sortedWith is stable, rows with
                // equal timestamps keep their original order.
                return o1.properties.timestamp.compareTo(o2.properties.timestamp)
            }
        }

    }

}
