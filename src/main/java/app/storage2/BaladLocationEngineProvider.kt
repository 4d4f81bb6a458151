/*
 * Builds a BaladNetworkLocationEngine for the given context from the data source, scanner, jamming
 * check and IO dispatcher passed to this provider. Each call creates a new engine, so engines
 * never share a cache, a fetch or a polling loop. createEngineCompat simply delegates to
 * createEngine.
 */
package app.storage2

import android.content.Context
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import ir.obredex.location.network.BaladGeolocateDataSource
import kotlinx.coroutines.CoroutineDispatcher

class BaladLocationEngineProvider(
    private val geolocateDataSource: BaladGeolocateDataSource,
    private val collector: CellWifiScanner,
    private val gnssJammingDetected: () -> Boolean,
    private val ioDispatcher: CoroutineDispatcher,
) : LocationEngineProvider {
    override fun createEngine(context: Context): LocationEngine {
        return BaladNetworkLocationEngine(
            context = context,
            geolocateDataSource = geolocateDataSource,
            collector = collector,
            ioDispatcher = ioDispatcher,
            gnssJammingDetected = gnssJammingDetected,
        )
    }

    override fun createEngineCompat(context: Context): LocationEngine {
        return createEngine(context)
    }
}
