/*
 * History entries that expose a timestamp and return a copy with a new timestamp.
 */
package ir.obredex.domain.entity.history

interface HistoryPlaceDataEntity {
    val timeStamp: Long
    fun copyWithTimeStamp(timeStamp: Long): HistoryPlaceDataEntity
}
