/*
 * Contract for creating map LocationEngine instances from a Context, with a separate compat
 * variant.
 */
package app.storage2

import android.content.Context
import com.mapbox.mapboxsdk.location.engine.LocationEngine

interface LocationEngineProvider {
    fun createEngine(context: Context): LocationEngine

    fun createEngineCompat(context: Context): LocationEngine
}
