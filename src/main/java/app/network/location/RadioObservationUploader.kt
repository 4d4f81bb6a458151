/*
 * Gathers a location fix together with the current cell tower and Wi-Fi readings into one
 * observation and hands it to the repository for upload. Each uploadTrustedObservation call
 * returns at once and does the work in its own coroutine on the IO dispatcher, so calls are
 * neither ordered nor merged.
 */
package app.network.location

import android.location.Location
import app.data.repository.NetworkLocationRepository
import app.radio.RadioSourceProvider
import ir.obredex.domain.entity.networklocation.BaladLocationEvidence
import ir.obredex.domain.entity.networklocation.BaladNetworkLocationContext
import ir.obredex.domain.entity.networklocation.BaladRadioObservation
import ir.obredex.domain.entity.networklocation.BaladRadioObservationUploadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Pairs a trusted fix with the cell towers and Wi-Fi access points seen now and uploads the pair
 * in the background; a failed upload is dropped.
 */
class RadioObservationUploader(
    private val radioSourceProvider: RadioSourceProvider,
    private val networkLocationRepository: NetworkLocationRepository,
) {
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope, so later uploads can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun uploadTrustedObservation(location: Location, appMode: String) {
        scope.launch {
            runCatching {
                // Speed is sent as null rather than zero when the fix carries none, and the
                // timestamp is the fix's own time.
                val observation = BaladRadioObservation(
                    timestampMillis = location.time,
                    trustedLocation = BaladLocationEvidence(
                        lat = location.latitude,
                        lng = location.longitude,
                        accuracyMeters = location.accuracy,
                        provider = location.provider,
                        mock = location.isFromMockProvider,
                        speedMps = if (location.hasSpeed()) location.speed else null,
                    ),
                    cellTowers = radioSourceProvider.collectCellTowers(),
                    wifiAccessPoints = radioSourceProvider.collectWifiAccessPoints(),
                    balad = BaladNetworkLocationContext(appMode = appMode),
                )
                // Each request wraps exactly one observation.
                networkLocationRepository.uploadRadioObservation(BaladRadioObservationUploadRequest(listOf(observation)))
            }
        }
    }
}
