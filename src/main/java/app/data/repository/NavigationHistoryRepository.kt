/*
 * Stores navigation history records. Adding and updating a record emit an Int. Reads give the last
 * or the current record, or pinned and unpinned records through separate calls that each take a
 * limit. markAsReported has no return value either, so like the calls below it gives the caller no
 * completion or error signal.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity

interface NavigationHistoryRepository {
    fun addNavigationHistory(navigationHistory: NavigationHistoryEntity): Single<Int>
    fun getLastNavigationHistory(): Single<NavigationHistoryEntity>
    fun getCurrentNavigationHistory(): Single<NavigationHistoryEntity>
    fun updateNavigationHistory(navigationHistory: NavigationHistoryEntity): Single<Int>
    /**
     * Pinned and unpinned records come from two calls, so a screen that shows both makes two
     * requests.
     */
    fun getPinnedHistories(limit: Int): Single<List<NavigationHistoryEntity>>
    fun getUnpinnedHistories(limit: Int): Single<List<NavigationHistoryEntity>>
    fun markAsReported(navigationHistory: NavigationHistoryEntity)
    /**
     * These return nothing, so callers cannot observe completion or failure, unlike the
     * Single-returning calls above.
     */
    fun saveNavigationHistory(navigationHistory: NavigationHistorySavingEntity)
    /**
     * Progress is a Double keyed by the Int history id, not by the entity passed to
     * saveNavigationHistory.
     */
    fun updateNavigationHistoryProgress(historyId: Int, progress: Double)
    fun clearSession(session: String)
}
