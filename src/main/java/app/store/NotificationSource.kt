/*
 * Contract for supplying a list of notification entities, with shared delay and code constants.
 */
package app.store

import ir.obredex.domain.entity.NotificationDataEntity

interface NotificationSource {

    fun getNotifications(): List<NotificationDataEntity>

    companion object {
        val NOTIFICATIONS_DELAY_MS: Int = 5500
        val NOTIFICATION_CODE_ONE: Int = 1
        val NOTIFICATION_CODE_TWO: Int = 2
        val NOTIFICATION_CODE_THREE: Int = 3
    }
}
