/*
 * Supplies the notification list to the screen. It registers with AppComponent for store events,
 * requests a load when created, and republishes the store's list when a matching event arrives.
 * Clearing and deep-link handling are delegated to ApiClient and DeepLinkHandler. onCleared
 * unregisters from AppComponent and disposes the shared disposables.
 */
package app.notifications

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.actions.ApiClient
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.deeplink.DeepLinkHandler
import app.deeplink4.DeepLinkParser
import app.res.AppComponent
import app.store.IntPair
import app.store.NotificationSource
import ir.obredex.domain.entity.NotificationDataEntity

class NotificationsViewModel(
    private val flux: AppComponent,
    private val notificationStore: NotificationSource,
    private val analyticsManager: NavigationRepositories,
    private val notificationActor: ApiClient,
    private val deepLinkParser: DeepLinkParser,
    private val deepLinkActor: DeepLinkHandler
) : ViewModel(), MapEventHandler {
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private val notificationsData = MutableLiveData<List<NotificationDataEntity>>()
    val notifications: LiveData<List<NotificationDataEntity>> = notificationsData

    init {
        // Registration comes before the load request, so events raised by that load are not
        // missed.
        flux.register(this)

        notificationActor.loadNotifications()
    }

    /**
     * Only the three listed codes trigger a refresh. postValue lets the event arrive on any
     * thread.
     */
    private fun updateNotifications(eventUid: Int) {
        when (eventUid) {
            NotificationSource.NOTIFICATION_CODE_ONE,
            NotificationSource.NOTIFICATION_CODE_THREE,
            NotificationSource.NOTIFICATION_CODE_TWO -> {
                notificationsData.postValue(notificationStore.getNotifications())
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
        disposables.dispose()
    }

    fun dismissNotifications() {
        analyticsManager.logLocationStarted()

        // The visible list changes only when the resulting store event reaches handleEvent.
        notificationActor.clearNotifications()
    }

    fun handleDeepLink(intent: Intent) {
        // Passes disposables, which onCleared disposes along with this view model.
        deepLinkActor.handleDeepLink(deepLinkParser.parse(intent, null), disposables)
    }


    override fun handleEvent(storeChangeEvent: IntPair) {
        // Events with any other first value are ignored, and the second value decides whether to
        // refresh.
        if (storeChangeEvent.first == NotificationSource.NOTIFICATIONS_DELAY_MS)
            updateNotifications(storeChangeEvent.second)
    }

}
