/*
 * Carries the values needed to save a navigation and turns them into a history record, either by
 * updating an existing one or by building a new one. Both paths set eta to now plus the duration
 * and set updateAt and pinnedAt to now.
 */
package ir.obredex.domain.entity

import java.util.Date

data class NavigationHistorySavingEntity(
    val session: String,
    val appSession: String,
    val destination: LatLngEntity,
    val durationInSeconds: Double,
    val isOnlineTaxi: Boolean,
    val title: String?
) {
    /**
     * Keeps progress, address, isReported, isConsumed, fullAddress, pinned and state from the
     * given record, replacing only the listed fields.
     */
    fun mergeWithNavigationEntity(navigationEntity: NavigationHistoryEntity) = navigationEntity.copy(
        session = session,
        destinationLatLng = destination,
        eta = Date(System.currentTimeMillis() + durationInSeconds.toLong() * 1000),
        updateAt = Date(),
        appSession = appSession,
        title = title,
        pinnedAt = Date(),
        isOnlineTaxi = isOnlineTaxi
    )

    /**
     * Starts at progress 0, unpinned, unconsumed, with no address and a RouteLoading state. The
     * duration is truncated, so 90.9 seconds puts eta 90,000 ms ahead.
     */
    fun toNewNavigationEntity() = NavigationHistoryEntity(
        session = session,
        progress = 0,
        destinationLatLng = destination,
        address = null,
        isReported = false,
        eta = Date(System.currentTimeMillis() + durationInSeconds.toLong() * 1000),
        updateAt = Date(),
        appSession = appSession,
        isConsumed = false,
        fullAddress = null,
        title = title,
        pinned = false,
        pinnedAt = Date(),
        isOnlineTaxi = isOnlineTaxi
    )
}
