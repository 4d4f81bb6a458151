/*
 * Reads, adds, removes and clears history places, and saves or updates the data held for a place.
 * addHistoryPlace takes a coordinate and a Long timestamp rather than a built entity. Every write
 * returns a Completable, so callers learn only of success or failure.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.history.HistoryPlaceDataEntity
import ir.obredex.domain.entity.history.HistoryPlaceEntity

interface HistoryRepository {
    fun getHistoryPlaces(): Single<List<HistoryPlaceEntity>>

    fun addHistoryPlace(
        bestMatchingPoint: LatLngEntity,
        timestamp: Long,
    ): Completable

    fun removeHistoryPlace(historyPlace: HistoryPlaceEntity): Completable

    fun clearHistory(): Completable

    fun saveHistoryPlaceData(historyPlaceData: HistoryPlaceDataEntity): Completable

    fun updateHistoryPlaceData(historyPlaceData: HistoryPlaceDataEntity): Completable
}
