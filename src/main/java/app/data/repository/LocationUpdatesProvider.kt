package app.data.repository

import android.location.Location
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import tc.f_2

interface LocationUpdatesProvider {
    /**
     * requestEngine is the per-Location callback. The returned f_2 is typed on the same Location.
     */
    fun requestLocationUpdates(
        engine: LocationEngine,
        requestEngine: (Location) -> Unit,
    ): f_2<Location>
}
