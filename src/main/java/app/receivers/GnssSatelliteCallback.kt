/*
 * On each status update, collects only the satellites used in the last fix, copies their svid,
 * constellation type and C/N0 into GnssStatusEntity objects, and hands the list to
 * locationActionCreator.
 */
package app.receivers

import android.location.GnssStatus
import gnss.LocationActionCreator
import ir.obredex.domain.entity.GnssStatusEntity

class GnssSatelliteCallback(private val locationActionCreator: LocationActionCreator): GnssStatus.Callback() {
    override fun onSatelliteStatusChanged(status: GnssStatus) {
        super.onSatelliteStatusChanged(status)
        val satelliteList = mutableListOf<GnssStatusEntity>()
        for (i in 0 until status.satelliteCount) {
            //add satellite to list only if satellite is used in fix
            if (status.usedInFix(i)) {
                satelliteList.add(
                    GnssStatusEntity(
                        svId = status.getSvid(i),
                        constellationType = status.getConstellationType(i),
                        carrierToNoiseRatio = status.getCn0DbHz(i)
                    )
                )
            }
        }
        // Sends a read-only copy; when no satellite was used in the fix, an empty list is still
        // sent.
        locationActionCreator.updateSatellites(satelliteList.toList())
    }
}
