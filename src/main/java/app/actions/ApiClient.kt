package app.actions

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.NotificationRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger2

/**
 * The notifications actor: opens the notifications page, loads the stored notifications into the
 * notifications store and clears them.
 */
class ApiClient(
    dispatcher: ActionDispatcher,
    private val notificationRepository: NotificationRepository
) : BaseActionCreator(dispatcher) {

    fun showLocationHint() {
        dispatch(BaladAction<Any?>("ACTION_SHOW_LOCATION_HINT", null))
    }

    fun openNotifications() {
        dispatch(BaladAction<Any?>("ACTION_NOTIFICATIONS_OPEN", null))
    }

    fun loadNotifications() {
        notificationRepository.getNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dispatch(BaladAction("ACTION_NOTIFICATION_LOADED", it)) }, { Logger2.e(it) })
    }

    // The repository clears synchronously, so the store hears of it right after.
    fun clearNotifications() {
        notificationRepository.clearNotifications()
        dispatch(BaladAction<Any?>("ACTION_NOTIFICATIONS_DELETED", null))
    }
}
