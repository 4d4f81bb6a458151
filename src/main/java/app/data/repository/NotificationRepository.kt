/*
 * Reads and saves notification entities. Saving emits a NotificationDataEntity, while clearing
 * runs synchronously with no result.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.NotificationDataEntity

interface NotificationRepository {
    fun getNotifications(): Single<List<NotificationDataEntity>>
    fun clearNotifications()
    fun saveNotification(notificationData: NotificationDataEntity): Single<NotificationDataEntity>
}
