/*
 * Reads and saves notification entities through Rx Singles. clearNotifications returns nothing, so
 * callers get no completion signal.
 */
package analytics

import io.reactivex.Single
import ir.obredex.domain.entity.NotificationDataEntity

interface NotificationApi {
    fun getNotifications(): Single<List<NotificationDataEntity>>

    fun saveNotification(notification: NotificationDataEntity): Single<NotificationDataEntity>

    fun clearNotifications()
}
