/*
 * Builds the Mapbox location component options in one static call: accuracy animation is off, the
 * puck switches to the stale drawable after 30,000 ms (30 s) without an update, and compass
 * animation is also disabled below Android N.
 */
package app.map.overlay

import android.content.Context
import android.os.Build
import app.resource.AppDrawable
import com.mapbox.mapboxsdk.location.LocationComponentOptions

object LocationOptionsFactory {
    @JvmStatic
    fun createLocationOptions(context: Context): LocationComponentOptions {
        val builder =
            LocationComponentOptions
                .builder(context)
                .accuracyAnimationEnabled(false)
                .enableStaleState(true)
                .staleStateTimeout(30_000)
                .foregroundDrawableStale(AppDrawable.staleLocationPuck)

        // Compass animation is turned off below Android N.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.compassAnimationEnabled(false)
        }

        return builder.build()
    }
}
