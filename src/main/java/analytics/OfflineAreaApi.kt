/*
 * Exposes offline map areas and their downloads: the area collection as a Single, navigation areas
 * as a Flowable stream, and download progress as an Observable. startDownload and cancelDownload
 * take the same request type and return nothing, so callers follow a download only through
 * downloadProgress.
 */
package analytics

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.offline.DownloadProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity

interface OfflineAreaApi {
    val offlineAreaCollection: Single<OfflineAreaCollectionEntity>

    val offlineNavigationAreas: Flowable<List<OfflineNavigationAreaEntity>>

    fun startDownload(offlineDownloadRequestEntity: OfflineDownloadRequestEntity)

    val downloadProgress: Observable<DownloadProgress>

    fun cancelDownload(offlineDownloadRequestEntity: OfflineDownloadRequestEntity)
}
