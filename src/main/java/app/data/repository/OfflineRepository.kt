/*
 * Starts and cancels offline downloads for a request and reads offline areas and navigation areas.
 * observeDownloadProgress takes no request argument, so a caller matches progress to a download
 * from the DownloadProgress values themselves.
 */
package app.data.repository

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.offline.DownloadProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity

interface OfflineRepository {
    fun startOfflineDownload(request: OfflineDownloadRequestEntity)
    fun observeDownloadProgress(): Observable<DownloadProgress>
    fun cancelOfflineDownload(request: OfflineDownloadRequestEntity)
    /**
     * The Maybe may complete empty, and an emitted list is itself nullable, so callers handle both
     * kinds of absence.
     */
    fun getOfflineNavigationAreas(): Maybe<List<OfflineNavigationAreaEntity>?>
    fun getOfflineAreas(): Single<OfflineAreaCollectionEntity>
}
