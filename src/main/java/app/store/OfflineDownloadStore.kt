/*
 * Keeps offline-map download state and updates it from dispatched actions in run(), signalling a
 * numeric code after each change. Requests wait in a FIFO queue: they are added at the tail, and
 * the start action pops the head into downloadingRequest, which then receives progress, success or
 * failure. A failed request moves to failedRequests until the same area is queued again, and a
 * success marks that area DOWNLOADED in areaCollection.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import ir.obredex.domain.entity.DownloadStatus
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.offline.Failed
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.Succeeded
import java.util.ArrayDeque
import app.action.BaladAction

class OfflineDownloadStore(baladDispatcher: ActionDispatcher, mapAndroidAnalyticsManager: NavigationRepositories) : BaseRequest(baladDispatcher, 2500), OfflineDownloadState {
    override var areaCollection: OfflineAreaCollectionEntity? = null
        private set
    override var downloadingRequest: OfflineDownloadRequestEntity? = null
        private set
    override var pendingStartArea: OfflineAreaEntity? = null
        private set
    override var error: BaladException? = null
        private set
    override var isDownloading = false
        private set
    private val analyticsTracker: NavigationRepositories = mapAndroidAnalyticsManager
    /**
     * Download requests waiting to start. Duplicates are not checked, so queueing the same request
     * twice makes it wait twice.
     */
    private val requestQueue = ArrayDeque<OfflineDownloadRequestEntity>()
    override var failedRequests: MutableList<OfflineDownloadRequestEntity> = mutableListOf()
        private set

    /**
     * Returns a new copy on each read, so callers cannot change the queue.
     */
    override val pendingRequests: List<OfflineDownloadRequestEntity>
        get() = requestQueue.toList()

    override val offlineAreas: List<OfflineAreaEntity>
        get() = areaCollection?.offlineAreaEntities ?: emptyList()

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {

            "ACTION_OFFLINE_DOWNLOAD_STARTED" -> {
                // Fetches the area list only while none has been loaded; later start actions leave
                // the loaded collection as it is and send nothing.
                if (areaCollection == null) {
                    isDownloading = true
                    sendDefault()
                }
            }
            "ACTION_OFFLINE_DOWNLOAD_RECEIVED" -> {
                isDownloading = false
                areaCollection = baladActions.payload as OfflineAreaCollectionEntity
                sendWithCode(1)
            }
            "ACTION_OFFLINE_DOWNLOAD_FAILED" -> {
                isDownloading = false
                error = baladActions.payload as BaladException
                sendWithCode(3)
            }

            "ACTION_ON_AREA_CLICK_FOR_DOWNLOAD" -> {
                pendingStartArea = null
                val request = baladActions.payload as OfflineDownloadRequestEntity
                enqueueRequest(request)
            }

            "ACTION_SET_PENDING_START_DOWNLOAD_AREA" -> {
                pendingStartArea = baladActions.payload as OfflineAreaEntity?
                sendWithCode(10)
            }

            "ACTION_START_DOWNLOAD_FROM_QUEUE" -> {
                // Takes the oldest queued request. The queue must not be empty here, since
                // ArrayDeque.pop throws NoSuchElementException on an empty deque.
                downloadingRequest = requestQueue.pop()
                val name = downloadingRequest?.offlineAreaEntity?.name
                analyticsTracker.logNotificationDismissed(name)
                sendWithCode(5)
            }

            "ACTION_DOWNLOAD_REMOVE_REQUEST_FROM_QUEUE" -> {
                val request = baladActions.payload as OfflineDownloadRequestEntity
                removeFromQueue(request)
            }

            "ACTION_DOWNLOAD_CANCEL_CURRENT_REQUEST" -> {
                // Percentages are reported only for an InProgress download; with no current
                // request, or one that holds another progress type, both are logged as -1.
                val downloadingProgress = downloadingRequest?.downloadProgress as? InProgress
                val name = downloadingRequest?.offlineAreaEntity?.name
                analyticsTracker.logTagCount(
                        name,
                        downloadingProgress?.downloadPercentage ?: -1,
                        downloadingProgress?.installPercentage ?: -1
                )
                clearDownloadingRequest()
            }

            "ACTION_DOWNLOAD_AREA_IN_PROGRESS" -> {
                val progress = baladActions.payload as InProgress
                onDownloadProgress(progress)
            }
            "ACTION_DOWNLOAD_AREA_FINISHED" -> {
                val name = downloadingRequest?.offlineAreaEntity?.name
                analyticsTracker.logContentViewed(name)
                val finished = baladActions.payload as Succeeded
                onDownloadSucceeded(finished)
            }
            "ACTION_DOWNLOAD_AREA_FAILED" -> {
                val failed = baladActions.payload as Failed
                onDownloadFailed(failed)
            }
        }
    }

    private fun updateAreaDownloaded(areaEntity: OfflineAreaEntity) {
        // Rebuilds the area list as a new copy in which the matching area (found by equality) is
        // swapped for a DOWNLOADED copy; if no collection is loaded, the result stays null.
        areaCollection = areaCollection?.let {
            val oldAreas = it.offlineAreaEntities.toMutableList()
            val index = oldAreas.indexOf(areaEntity)
            val updatedItem = areaEntity.copy(downloadStatus = DownloadStatus.DOWNLOADED)
            oldAreas[index] = updatedItem
            it.copy(offlineAreaEntities = oldAreas)
        }
    }

    private fun enqueueRequest(request: OfflineDownloadRequestEntity) {
        requestQueue.add(request)
        // Queueing an area again drops its earlier failed request, matched by area rather than by
        // request, so the re-queued area leaves the failed list; only the first match is removed.
        val failedItem = failedRequests.find { it.offlineAreaEntity == request.offlineAreaEntity }
        if (failedItem !== null) {
            failedRequests.remove(failedItem)
        }
        sendWithCode(4)
    }

    private fun clearDownloadingRequest() {
        downloadingRequest = null
        sendWithCode(9)
    }

    private fun onDownloadFailed(failed: Failed) {
        // A current request is required, since the !! throws if a failure arrives with none. The
        // failed copy is signalled with code 8 before downloadingRequest is cleared.
        downloadingRequest = downloadingRequest?.copy(downloadProgress = failed)
        failedRequests.add(downloadingRequest!!)
        sendWithCode(8)
        downloadingRequest = null
    }

    private fun onDownloadSucceeded(succeeded: Succeeded) {
        // As with failure, a current request is required, and code 6 is sent while the succeeded
        // request is still current.
        downloadingRequest = downloadingRequest?.copy(downloadProgress = succeeded)
        updateAreaDownloaded(downloadingRequest!!.offlineAreaEntity)
        sendWithCode(6)
        downloadingRequest = null
    }

    private fun onDownloadProgress(progress: InProgress) {
        downloadingRequest = downloadingRequest?.copy(downloadProgress = progress)
        sendWithCode(7)
    }

    private fun removeFromQueue(request: OfflineDownloadRequestEntity) {
        // Removes the first equal request, if any. Code 4 is sent even when nothing matched, the
        // same code enqueueRequest uses.
        requestQueue.remove(request)
        sendWithCode(4)
    }
}
