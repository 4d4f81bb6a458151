/*
 * Converts between stored database values and domain objects: dates to epoch milliseconds,
 * coordinates to and from a "lat,lng" text with five decimals, and geometries and message option
 * lists to and from JSON. The companion functions keep no state and are also called directly by
 * the history migration. The instance methods delegate to them or use one Gson built lazily on
 * first use, with GeoJSON geometry and bounding box adapters registered. Failed coordinate parsing
 * falls back to a fixed default point, and failed option parsing falls back to an empty list.
 */
package ir.obredex.data.source.db

import app.commune.model.CommuneMessageOption
import app.reports.CrashLogger
import app.reports.normalizeDigits
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryAdapterFactory
import com.mapbox.geojson.gson.BoundingBoxTypeAdapter
import ir.obredex.domain.entity.LatLngEntity
import java.util.Date
import java.util.Locale

class DatabaseConverters {
    companion object {
        fun dateToMillis(date: Date): Long = date.time

        fun latLngToCoordinateString(latLngEntity: LatLngEntity): String {

            // The format becomes "%.5f,%.5f", and Locale.US forces '.' as the decimal mark so
            // parseLatLng can read the result back; for example 35.7 and 51.3371234 give
            // "35.70000,51.33712".
            val format = "%." + 5 + "f,%." + 5 + "f"
            return String.format(
                Locale.US,
                format,
                latLngEntity.latitude,
                latLngEntity.longitude
            )
        }

        fun millisToDate(millis: Long): Date = Date(millis)

        fun parseLatLng(latLngString: String): LatLngEntity {
            // The first attempt catches only NumberFormatException, so only a badly formed number
            // leads to the second, normalizing attempt.
            val latLngPair: Pair<Double, Double>? = try {
                latLngString.split(",")
                    .map(String::toDouble)
                    .let { it[0] to it[1] }
            } catch (e: NumberFormatException) {
                // Retry with the Arabic decimal separator and normalized digits
                try {
                    latLngString.split(",")
                        .map { it.split("٫").joinToString(".") { part -> part.normalizeDigits } }
                        .map(String::toDouble)
                        .let { it[0] to it[1] }
                } catch (e: Exception) {
                    // The failure is reported and turned into null, so the default coordinates
                    // below are used instead of an exception.
                    CrashLogger.getInstance().report(e)
                    null
                }
            }
            // When both attempts fail, each coordinate takes its fixed default, so callers always
            // get an entity.
            return LatLngEntity(
                latLngPair?.first ?: 35.699444,
                latLngPair?.second ?: 51.337776
            )
        }
    }

    /**
     * The Gson instance is built only when geometry or option conversion first needs it.
     */
    private val gsonLazy = lazy { createGson() }
    private val gson by gsonLazy

    private fun createGson(): Gson = GsonBuilder()
        .registerTypeAdapterFactory(GeometryAdapterFactory.create())
        .registerTypeAdapter(BoundingBox::class.java, BoundingBoxTypeAdapter())
        .create()

    /**
     * A null date passes through as null, and longToDate mirrors this.
     */
    fun dateToLong(date: Date?): Long? = date?.let { dateToMillis(it) }

    fun geometryToString(geometry: Geometry): String = gson.toJson(geometry)

    fun latLngToString(latLngEntity: LatLngEntity): String = latLngToCoordinateString(latLngEntity)

    fun longToDate(l: Long?): Date? = l?.let { millisToDate(it) }

    fun serializeOptions(options: List<CommuneMessageOption>): String {
        return gson.toJson(options)
    }

    fun stringToGeometry(geometryString: String): Geometry =
        gson.fromJson(geometryString, Geometry::class.java)

    fun stringToLatLng(latLngString: String): LatLngEntity = parseLatLng(latLngString)

    /**
     * Null or blank text means no options. Otherwise each JSON object is read by its "type" field
     * and decoded into the matching option subclass.
     */
    fun stringToOptions(str: String?): List<CommuneMessageOption> {
        if (str.isNullOrBlank()) return emptyList()
        return try {
            val jsonObjectList: List<JsonObject> =
                gson.fromJson(str, JsonObjectListType().type)

            val result = mutableListOf<CommuneMessageOption>()

            jsonObjectList.forEach { jo ->
                val type = jo.getAsJsonPrimitive("type").asString
                val typeEnum = CommuneMessageOption.OptionType.fromName(type)

                val option: CommuneMessageOption = when (typeEnum) {
                    CommuneMessageOption.OptionType.POI_LIST ->
                        gson.fromJson(jo, CommuneMessageOption.PoiList::class.java)

                    CommuneMessageOption.OptionType.TEXT_SUGGESTIONS ->
                        gson.fromJson(jo, CommuneMessageOption.TextSuggestions::class.java)

                    CommuneMessageOption.OptionType.KEYBOARD ->
                        gson.fromJson(jo, CommuneMessageOption.Keyboard::class.java)

                    CommuneMessageOption.OptionType.NOT_SUPPORTED ->
                        gson.fromJson(jo, CommuneMessageOption.NotSupported::class.java)
                }


                result.add(option)

            }

            return result
        } catch (e: Exception) {
            // Any failure in any entry yields an empty list, not a partial one.
            e.printStackTrace()
            emptyList()

        }
    }

    /**
     * The subclass keeps the generic List<JsonObject> type at runtime so Gson can decode into it.
     */
    private class JsonObjectListType : TypeToken<List<JsonObject>>()

}
