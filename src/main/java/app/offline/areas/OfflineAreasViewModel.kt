/*
 * Drives the offline-areas settings screen. It turns the areas held in the offline download store
 * into an ordered map of downloadable rows and republishes that map on matching store events. Each
 * row's status comes from whether its area is downloading, queued or failed, and otherwise from
 * the area's own download status. Row listeners call back into this class: download marks the area
 * for a pending start, and cancel either dequeues a queued request or cancels the download. init
 * must run first, so that the store is either read or asked to fetch areas.
 */
package app.offline.areas

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.offline.OfflineDownloadActionCreator
import app.offline.SettingsActor
import app.res.AppComponent
import app.res.ResourceIds
import app.res.StringResources
import app.settings.DownloadableSettingItem
import app.settings.DownloadableSettingItem.DownloadStatus as DownloadStatus2
import settings.rows.BindingViewHolder
import settings.rows.DownloadableRowHolder
import app.settings.Event
import app.settings.SettingItemInfo
import app.store.IntPair
import app.store.OfflineDownloadState
import decoration2.DividerInfoProvider
import deeplink.BaseViewModel
import ir.obredex.domain.entity.DownloadStatus
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.offline.Enqueued
import ir.obredex.domain.entity.offline.Failed
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.Succeeded

class OfflineAreasViewModel(
        flux: AppComponent,
        settingsActor: SettingsActor,
        private val offlineDownloadActor: OfflineDownloadActionCreator,
        private val stringMapper: StringResolver,
) : BaseViewModel(flux, settingsActor) {

    /**
     * Captured once at construction, and read by buildStatus, updateSelectedItem, init, loadData
     * and handleEvent.
     */
    private val store: OfflineDownloadState = flux.offlineDownloadStore

    //Private mutable live data
    private val mutableIsLoading = MutableLiveData<Boolean>()
    /**
     * Receives the error message built in handleEvent and is exposed read-only as title.
     */
    private val mutableTitle = SingleLiveEvent<String>()

    //Public live data
    val isLoading: LiveData<Boolean> = mutableIsLoading
    val title: LiveData<String> = mutableTitle

    /**
     * A queued request for the same area is removed from the queue. Otherwise cancelDownload is
     * called for the area, whatever its state. Matching relies on OfflineAreaEntity equality.
     */
    private fun toggleDownload(offlineAreaEntity: OfflineAreaEntity) {
        val matchedRequest = flux.offlineDownloadStore
            .pendingRequests
            .firstOrNull { it.offlineAreaEntity == offlineAreaEntity }

        if (matchedRequest != null) {
            offlineDownloadActor.removeRequestFromQueue(matchedRequest)
        } else {
            offlineDownloadActor.cancelDownload(offlineAreaEntity)
        }
    }

    /**
     * The size is divided by 1,048,576 to give megabytes, so 157,286,400 gives 150.
     */
    private fun buildItem(offlineAreaEntity: OfflineAreaEntity): DownloadableSettingItem = DownloadableSettingItem(
        itemId = offlineAreaEntity.id,
        title = offlineAreaEntity.name,
        downloadSizeMB = offlineAreaEntity.size / (1024 * 1024),
        onDownloadListener = Event { openArea(offlineAreaEntity) },
        onCancelListener = Event { toggleDownload(offlineAreaEntity) },
        downloadStatus = buildStatus(offlineAreaEntity)
    )

    /**
     * Keys are area ids as strings. toMap into a LinkedHashMap keeps list order. A duplicate id
     * keeps its first position but takes the later entry's value.
     */
    private fun buildItemMap(list: List<OfflineAreaEntity>): LinkedHashMap<String, SettingItemInfo> = list.mapIndexed { index, it ->
        it.id.toString() to SettingItemInfo(
                arrangementInGroup = DividerInfoProvider.positionOf(index, list.size),
                item = buildItem(it)
        )
    }.toMap(LinkedHashMap())

    /**
     * The checks run in the order downloading, queued, failed, and the first match wins. An area
     * that is both queued and failed therefore reports Enqueued, which maps to NotStarted.
     */
    private fun buildStatus(offlineAreaEntity: OfflineAreaEntity): DownloadStatus2 {
        val downloadProgress = when {
            //Currently downloading
            offlineAreaEntity == store.downloadingRequest?.offlineAreaEntity -> {
                store.downloadingRequest?.downloadProgress
            }
            //in Queue
            store.pendingRequests.any { it.offlineAreaEntity == offlineAreaEntity } -> {
                Enqueued
            }
            //Failed request
            store.failedRequests.any { it.offlineAreaEntity == offlineAreaEntity } -> {
                store.failedRequests.firstOrNull { it.offlineAreaEntity == offlineAreaEntity }?.downloadProgress
            }
            else -> {
                null
            }
        }
        // This when is used as an expression and has no else branch, so any new progress type or
        // DownloadStatus value needs a branch added here. With no request, FRESH shows as
        // Canceled.
        return when (downloadProgress) {
            is InProgress -> if (downloadProgress.isDownloading()) {
                DownloadStatus2.InProgress(progress = downloadProgress.downloadPercentage, downloadMessage = stringMapper.getString(StringResources.downloading))
            } else {
                DownloadStatus2.InProgress(progress = downloadProgress.installPercentage, downloadMessage = stringMapper.getString(StringResources.installing))
            }
            is Failed -> DownloadStatus2.Failed(offlineAreaEntity.downloadStatus == DownloadStatus.EXPIRED)
            Succeeded -> DownloadStatus2.Succeeded(offlineAreaEntity.downloadStatus == DownloadStatus.EXPIRED)
            Enqueued -> DownloadStatus2.NotStarted
            null -> when (offlineAreaEntity.downloadStatus) {
                DownloadStatus.DOWNLOADED -> DownloadStatus2.Succeeded(false)
                DownloadStatus.EXPIRED -> DownloadStatus2.Succeeded(true)
                DownloadStatus.FRESH -> DownloadStatus2.Canceled
            }
        }
    }

    /**
     * This only marks the area as pending start through the action creator. Nothing here starts
     * the download.
     */
    private fun openArea(offlineAreaEntity: OfflineAreaEntity) {
        offlineDownloadActor.setPendingStartDownload(offlineAreaEntity)
    }

    /**
     * Refreshes only the downloading area's row instead of rebuilding the list. It returns
     * silently when nothing is downloading or no settings have been published.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateSelectedItem() {
        val offlineAreaEntity = store.downloadingRequest?.offlineAreaEntity ?: return
        // The cast expects the LinkedHashMap published by loadData. Because that map keeps list
        // order, the index of a value is also the row position.
        val settings = this.settings.value as LinkedHashMap<String, SettingItemInfo>? ?: return
        val indexOfFirst = settings.values.indexOfFirst { it.item.id == offlineAreaEntity.id }
        if (indexOfFirst != -1) {
            mutableItemUpdate.setValue(BindingViewHolder.ItemUpdate(indexOfFirst, buildItem(offlineAreaEntity), DownloadableRowHolder.RefreshPayload))
        }
    }

    /**
     * A null or empty cached list triggers a fetch instead of a load.
     */
    override fun init(context: Context) {
        if (store.offlineAreas?.isNotEmpty() == true) {
            loadData()
        } else {
            offlineDownloadActor.fetchOfflineAreas()
        }
    }

    /**
     * A null area list publishes an empty map, which clears the rows.
     */
    override fun loadData() {
        val offlineAreas = store.offlineAreas ?: emptyList()
        val areasInfo = buildItemMap(offlineAreas)
        mutableSettings.setValue(areasInfo)
    }

    /**
     * Only events whose first value is 2500 are handled. For those, the loading flag is refreshed
     * before the second value selects an action. Codes not listed leave the rows unchanged.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        if (storeChangeEvent.first == 2500) {
            mutableIsLoading.setValue(store.isDownloading)
            when (storeChangeEvent.second) {
                1, 4, 6, 8, 9 -> loadData()
                3 -> {
                    val errorMessage = stringMapper.errorMessage(store.error)
                    mutableTitle.setValue(errorMessage)
                }
                7 -> updateSelectedItem()
                10 -> mutableScrollPosition.postValue(ResourceIds.offline_download_error)
            }
        }
    }

}
