/*
 * Holds the current notification list, which starts empty.
 */
package app.state2

import ir.obredex.domain.entity.NotificationDataEntity

data class NotificationState(
    val notificationList: List<NotificationDataEntity> = emptyList()
)
