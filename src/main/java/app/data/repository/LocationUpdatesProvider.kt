package app.data.repository

import android.location.Location
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import kotlinx.coroutines.flow.Flow

interface LocationUpdatesProvider {
    /**
     * requestEngine is the per-Location callback. The returned Flow is typed on the same Location.
     */
    fun requestLocationUpdates(
        engine: LocationEngine,
        requestEngine: (Location) -> Unit,
    ): Flow<Location>
}
