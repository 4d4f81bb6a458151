/*
 * Holds the notification list in a NotificationState and rebuilds it on load, save and delete-all
 * actions, exposing the current list through getNotifications. Each handled action replaces the
 * state with a copy and then passes the matching NotificationSource code to sendWithCode; any
 * other action changes nothing and sends nothing.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.NotificationState
import ir.obredex.domain.entity.NotificationDataEntity

class NotificationsViewModel(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, NotificationSource.NOTIFICATIONS_DELAY_MS), NotificationSource {

    private var notificationState = NotificationState()


    override fun getNotifications(): List<NotificationDataEntity> =
        notificationState.notificationList


    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_NOTIFICATION_LOADED" -> {
                // The loaded list replaces the current one entirely; the cast checks only that the
                // payload is a List.
                val notificationList = baladActions.payload as List<NotificationDataEntity>
                notificationState = notificationState.copy(
                    notificationList = notificationList
                )
                sendWithCode(NotificationSource.NOTIFICATION_CODE_ONE)


            }
            "ACTION_NOTIFICATION_SAVED" -> {
                val notificationDataEntity = baladActions.payload as NotificationDataEntity
                // A saved notification goes in front: saving C onto [A, B] gives [C, A, B].
                // Duplicates are not filtered out.
                notificationState = notificationState.copy(
                    notificationList = listOf(notificationDataEntity) + notificationState.notificationList
                )
                sendWithCode(NotificationSource.NOTIFICATION_CODE_TWO)

            }
            "ACTION_NOTIFICATIONS_DELETED" -> {
                // Deleting clears the whole list; the next load starts from empty.
                notificationState = notificationState.copy(
                    notificationList = listOf()
                )
                sendWithCode(NotificationSource.NOTIFICATION_CODE_THREE)
            }
            else -> {
            }
        }
    }
}
