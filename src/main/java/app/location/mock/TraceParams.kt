/*
 * Describes one trace stored in an asset folder: its title, location format and timestamp window,
 * which load reads from params.json. The same folder also supplies a route. toDirectionsRoute
 * reads directions_response.json and rebuilds its first route with the caller's route options.
 * Every file path is built relative to assetPath.
 */
package app.location.mock

import android.content.Context
import com.google.gson.GsonBuilder
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions

class TraceParams(
        val assetPath: String,
        val title: String,
        val description: String?,
        val locationFormat: LocationFormat,
        val fromTimestamp: Long?,
        val toTimestamp: Long?,
    ) {

    /**
     * This keeps the folder path, so that later reads resolve their files relative to it.
     */
    constructor(path: String, params: TraceMetadata): this(
            path,
            params.title,
            params.description,
        params.locationFormat,
            params.fromTimestamp,
            params.toTimestamp
    )

    fun toDirectionsRoute(context: Context, routeOptions: RouteOptions): DirectionsRoute {
        val path = "$assetPath/directions_response.json"
        val json = context.assets.open(path).bufferedReader().use {
            it.readText()
        }

        val response = DirectionsResponse.fromJson(json)
        // first() throws if the response has no routes, and any later routes are ignored.
        val builder = response.routes().first().toBuilder()

        // A missing uuid becomes an empty string, and the route options passed in are set on the
        // rebuilt route.
        return builder.uuid(response.uuid() ?: "")
            .routeOptions(routeOptions)
            .build()
    }

    companion object {

        /**
         * Only params.json is read here; the location and directions files are opened later by
         * their own loaders.
         */
        fun load(context: Context, path: String): TraceParams {
            val json = context.assets.open("$path/params.json").bufferedReader().use {
                it.readText()
            }
            val params = GsonBuilder().create()
                    .fromJson(json, TraceMetadata::class.java)
            return TraceParams(path, params)
        }

    }

}
