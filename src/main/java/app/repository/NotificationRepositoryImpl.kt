/*
 * Reads, saves and clears notification records through a DAO, with a mapper converting between the
 * domain entity and the DAO's model in both directions. Reads and saves are RxJava Singles that do
 * their DAO work on the io scheduler and deliver results on the Android main thread. Clearing is a
 * plain call that runs at once on the caller's thread.
 */
package app.repository

import app.data.mapper.NotificationMapper
import app.data.repository.NotificationRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import ir.obredex.data.source.db.PinnedDestinationDao
import ir.obredex.domain.entity.NotificationDataEntity

class NotificationRepositoryImpl(
    private val notificationDataDao: PinnedDestinationDao,
    private val notificationDataMapper: NotificationMapper
) : NotificationRepository {

    /**
     * clearAll is not wrapped in Rx, so it blocks whichever thread calls it.
     */
    override fun clearNotifications() {
        notificationDataDao.clearAll()
    }

    override fun getNotifications(): Single<List<NotificationDataEntity>> {
        // Each stored item is mapped one by one; an empty table gives an empty list, not an error.
        return notificationDataDao.getPinnedItems()
            .map { dataList -> dataList.map { notificationDataMapper.toNotificationData(it) } }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    override fun saveNotification(notificationData: NotificationDataEntity): Single<NotificationDataEntity> {
        // The DAO insert's return value becomes the id on a copy of the input; for example, a
        // return of 42L gives a copy with id 42. Because of subscribeOn, the mapping and insert
        // run on io, not on the caller's thread.
        return Single.just(notificationData)
            .map { notificationDataMapper.toModel(notificationData) }
            .map { pinnedData -> notificationDataDao.insertPinned(pinnedData) }.map {
                notificationData.copy(id = it.toInt())
            }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

}
