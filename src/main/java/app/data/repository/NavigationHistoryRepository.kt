package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationHistorySavingEntity

interface NavigationHistoryRepository {
    fun addNavigationHistory(navigationHistory: NavigationHistoryEntity): Single<Int>
    fun getRecentNavigationHistories(instructionsCount: Int): Single<List<NavigationHistoryEntity>>
    fun getNavigationHistories(limit: Int): Single<List<NavigationHistoryEntity>>
    fun getLastNavigationHistory(): Single<NavigationHistoryEntity>
    fun getCurrentNavigationHistory(): Single<NavigationHistoryEntity>
    fun updateNavigationHistory(navigationHistory: NavigationHistoryEntity): Single<Int>
    fun getPinnedHistories(limit: Int): Single<List<NavigationHistoryEntity>>
    fun getUnpinnedHistories(limit: Int): Single<List<NavigationHistoryEntity>>
    fun markAsReported(navigationHistory: NavigationHistoryEntity)
    /**
     * These four return nothing, so callers cannot observe completion or failure, unlike the
     * Single-returning calls above.
     */
    fun saveNavigationHistory(navigationHistory: NavigationHistorySavingEntity)
    fun updateNavigationHistoryProgress(historyId: Int, progress: Double)
    fun removeNavigationHistory(navigationHistory: NavigationHistoryEntity)
    fun deleteNavigationHistory(id: String)
    fun clearSession(session: String)
}
