/*
 * Drives ApiClient against an in-memory NotificationRepository and checks that loaded and cleared
 * notifications reach NotificationsViewModel through the dispatcher. Rx IO work runs on the
 * trampoline scheduler. The main looper is idled after each call, so posted actions are delivered
 * before the assertions run.
 */
package app.actions

import android.os.Handler
import android.os.Looper
import app.data.repository.ActionDispatcher
import app.data.repository.NotificationRepository
import app.reports.AppLogger
import app.store.NotificationsViewModel
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.NotificationDataEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    /**
     * Restores the default Rx schedulers, so the trampoline override does not leak into other
     * tests.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun loadedNotificationsReachTheStoreAndClearingEmptiesIt() {
        // IO subscriptions then run synchronously on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Backing list for the fake repository; getNotifications emits a copy, so clearing the
        // list later cannot change an already emitted result.
        val stored = mutableListOf(NotificationDataEntity(1, "t", "b", null, null, null))
        val repository = object : NotificationRepository {
            override fun getNotifications() = Single.just(stored.toList())
            override fun clearNotifications() = stored.clear()
            override fun saveNotification(notificationData: NotificationDataEntity) = Single.just(notificationData)
        }
        // Delivery goes through a Handler on the main looper, which is why the test must idle that
        // looper.
        val dispatcher = ActionDispatcher.getInstance(AppLogger.getInstance(), Handler(Looper.getMainLooper()))
        val store = NotificationsViewModel(dispatcher)
        dispatcher.registerStore(store)
        val actor = ApiClient(dispatcher, repository)

        actor.loadNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("t"), store.getNotifications().map { it.title })

        actor.clearNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.getNotifications().isEmpty())
        // Checks both sides: the store was emptied, and the repository's own list was cleared.
        assertTrue(stored.isEmpty())
    }
}
