/*
 * Turns raw and snapped locations into log entries for LogLocationQueue. Each call first passes a
 * position to the radio observation uploader along with an app mode string. It then maps the input
 * through the mapper's Rx stream on the IO scheduler. The resulting entry is added to the queue,
 * or the error is reported to AppLogger.
 */
package log.location

import android.location.Location
import app.data.mapper.LogLocationMapper
import app.network.location.RadioObservationUploader
import app.reports.AppLogger
import ir.obredex.domain.entity.GnssStatusEntity
import io.reactivex.schedulers.Schedulers

class LocationLogger(
    private val factory: LogLocationMapper,
    private val provider: LogLocationQueue,
    private val radioObservationUploader: RadioObservationUploader
) {
    fun logLocation(
        location: Location?,
        gnssStatusEntities: List<GnssStatusEntity>,
        appMode: AppMode
    ) {
        // A null location is dropped before any upload or mapping.
        if (location == null) return

        radioObservationUploader.uploadTrustedObservation(location, appMode.value)

        factory.logLocation(location, gnssStatusEntities)
            .subscribeOn(Schedulers.io())
            .subscribe({
                provider.addLog(it)
            }, {
                AppLogger.getInstance().logError(it)
            })
    }

    fun logNavigation(
        target: Location?,
        navigator: Location?,
        routeId: String?,
        wayId: String?,
        azimuth: String?,
        bearing: Double,
        navigatorVersion: Long?,
        oldAzimuth: Int?,
        newAzimuth: Int?,
        gnssStatusEntities: List<GnssStatusEntity>
    ) {
        // Both positions are required, but only navigator is uploaded, and it always carries the
        // navigation mode.
        if (target == null || navigator == null) return

        radioObservationUploader.uploadTrustedObservation(
            navigator,
            AppMode.NAVIGATION.value
        )

        factory.logSnappedLocation(
            gnssStatusEntities,
            target, navigator,
            routeId,
            wayId,
            azimuth,
            bearing,
            navigatorVersion,
            oldAzimuth,
            newAzimuth
        ).subscribeOn(
            Schedulers.io()
        ).subscribe({
            provider.addLog(it)
        }, {
            AppLogger.getInstance().logError(it)
        })
    }

    /**
     * The value string is what the uploader receives; for example, MAP sends map.
     */
    enum class AppMode(val value: String) {
        MAP("map"),
        NAVIGATION("navigation");
    }
}
