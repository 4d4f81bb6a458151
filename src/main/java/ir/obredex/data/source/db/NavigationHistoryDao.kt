/*
 * Abstract DAO for navigation history rows. It declares queries, updates and deletes keyed by
 * session, destination or filter objects, and row counting and trimming. insertAndTrim is its only
 * concrete method and combines insert with a size check.
 */
package ir.obredex.data.source.db

import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import voiceconfig.NavigationHistoryConsume
import voiceconfig.NavigationHistoryData
import voiceconfig.NavigationHistoryUpdate
import voiceconfig.NavigationHistoryUpdateReport
import java.util.Date

abstract class NavigationHistoryDao {

    abstract fun getRecent(limit: Int): Single<List<NavigationHistoryData>>

    abstract fun getPinned(limit: Int): Single<List<NavigationHistoryData>>

    abstract fun insert(data: NavigationHistoryData): Long

    // Trims the history once it grows past 1000 rows
    open fun insertAndTrim(data: NavigationHistoryData) {
        insert(data)
        // The count is taken after the insert, so the insert that makes the table reach 1001 rows
        // is the one that calls trimTo(500).
        if (count() > 1000) trimTo(500)
    }

    abstract fun updateEta(session: String, eta: Date): Single<Int>

    abstract fun deleteByDestination(session: String): Single<Int>

    abstract fun getLatest(): Single<NavigationHistoryData>

    abstract fun trimTo(limitToDelete: Int)

    abstract fun count(): Long

    abstract fun findByDestination(destination: String, latLng: LatLngEntity): Single<NavigationHistoryData>

    abstract fun updateItem(
        item: NavigationHistoryUpdate,
    )

    abstract fun updateStatus(
        item: NavigationHistoryUpdateReport,
    )

    abstract fun deleteByFilter(item: NavigationHistoryConsume)
}
