package ir.obredex.data.source.db

import io.reactivex.y_2
import voiceconfig.NotificationData

/**
 * Pinned entries are typed as NotificationData, not as NavigationHistoryData.
 */
abstract class PinnedDestinationDao {
    abstract fun getPinnedItems(): y_2<List<NotificationData>>

    abstract fun insertPinned(notificationData: NotificationData): Long

    abstract fun clearAll()
}
