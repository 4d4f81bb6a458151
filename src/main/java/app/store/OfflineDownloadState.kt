package app.store

import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity

interface OfflineDownloadState {

    /**
     * Null while no area download is running.
     */
    val downloadingRequest: OfflineDownloadRequestEntity?

    val failedRequests: List<OfflineDownloadRequestEntity>

    /**
     * In the shown store this tracks the area-list fetch, not an area download.
     */
    val isDownloading: Boolean

    val error: BaladException?

    val pendingRequests: List<OfflineDownloadRequestEntity>

    val offlineAreas: List<OfflineAreaEntity>

    /**
     * The area chosen for download, waiting for the download info sheet; null once it is queued.
     */
    val pendingStartArea: OfflineAreaEntity?

    val areaCollection: OfflineAreaCollectionEntity?

}
