package app.map

import android.content.Context
import com.mapbox.mapboxsdk.location.LocationComponentOptions

object LocationOptions {
    /**
     * The location puck with the map library's default look.
     */
    @JvmStatic
    fun create(context: Context): LocationComponentOptions = LocationComponentOptions.builder(context).build()
}
