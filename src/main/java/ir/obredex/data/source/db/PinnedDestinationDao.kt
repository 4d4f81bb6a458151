/*
 * Abstract DAO that reads, inserts and clears pinned destination entries stored as
 * NotificationData.
 */
package ir.obredex.data.source.db

import io.reactivex.Single
import voiceconfig.NotificationData

abstract class PinnedDestinationDao {
    abstract fun getPinnedItems(): Single<List<NotificationData>>

    abstract fun insertPinned(notificationData: NotificationData): Long

    abstract fun clearAll()
}
