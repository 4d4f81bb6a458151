/*
 * Turns each satellite status update into a list of the satellites used in the current fix and
 * hands that list to the location action creator.
 */
package app.session

import android.location.GnssStatus
import ir.obredex.domain.entity.GnssStatusEntity
import location.LocationActionCreator

/**
 * GnssStatus.Callback (API 24+) that converts the satellites used in the fix to
 * GnssStatusEntity and dispatches them through LocationActionCreator.updateSatellites().
 */
class GnssSatelliteCallback(
    private val locationActionCreator: LocationActionCreator
) : GnssStatus.Callback() {

    override fun onSatelliteStatusChanged(status: GnssStatus) {
        super.onSatelliteStatusChanged(status)
        val list = mutableListOf<GnssStatusEntity>()
        // Indices run from 0 to satelliteCount - 1, and satellites not used in the fix are
        // dropped, so an update with none in use dispatches an empty list.
        for (i in 0 until status.satelliteCount) {
            if (status.usedInFix(i)) {
                val sat = GnssStatusEntity(
                    id = status.getSvid(i),
                    constellationType = status.getConstellationType(i),
                    snr = status.getCn0DbHz(i).toFloat()
                )
                list.add(sat)
            }
        }
        locationActionCreator.updateSatellites(list.toList())
    }
}
