/*
 * Declares storage of NavigationFilesInfo records: a vararg insert returning Array<Long>, plus
 * full reads as an RxJava Single or Flowable.
 */
package ir.obredex.data.source.db

import io.reactivex.Flowable
import io.reactivex.Single
import voiceconfig.NavigationFilesInfo

interface PlaceHistoryDao {


    fun insertAll(vararg placeHistoryEntity: NavigationFilesInfo): Array<Long>

    fun observeAll(): Single<List<NavigationFilesInfo>>

    fun flowAll(): Flowable<List<NavigationFilesInfo>>
}
