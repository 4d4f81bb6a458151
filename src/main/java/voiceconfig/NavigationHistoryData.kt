/*
 * Full navigation history record for one session: destination, progress, ETA, report and consume
 * flags, address texts, pin state and an online-taxi flag.
 */
package voiceconfig

import ir.obredex.domain.entity.LatLngEntity
import java.util.Date

data class NavigationHistoryData(
    val session: String,
    val progress: Int,
    val destinationLatLng: LatLngEntity,
    val address: String?,
    val isReported: Boolean,
    val eta: Date,
    val updateAt: Date,
    val appSession: String,
    val consumed: Boolean,
    val title: String?,
    val fullAddress: String?,
    val pinned: Boolean,
    val pinnedAt: Date,
    val onlineTaxi: Boolean
)
