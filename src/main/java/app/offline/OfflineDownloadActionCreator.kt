/*
 * Turns offline-area downloads into store actions: it fetches the area catalogue, builds download
 * requests, cancels the active one and starts queued requests one at a time from
 * OfflineDownloadState. A progress stream subscribed at construction maps each repository event to
 * an in-progress, finished or failed action, and each finish or failure triggers a check for the
 * next queued request. The store is read for the active and pending requests, but every change to
 * it goes through dispatch, so a dispatch must come before any read that depends on it.
 */
package app.offline

import android.content.Context
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import logging.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.OfflineRepository
import app.store.OfflineDownloadState
import app.action.BaseActionCreator
import app.action.Action
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.offline.DownloadProgress
import ir.obredex.domain.entity.offline.Enqueued
import ir.obredex.domain.entity.offline.Failed
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.Succeeded

class OfflineDownloadActionCreator(
  dispatcher: ActionDispatcher,
  private val offlineDownloadStore: OfflineDownloadState,
  private val offlineDataRepository: OfflineRepository,
  private val domainErrorMapper: ExceptionMapper
) : BaseActionCreator(dispatcher) {

  /**
   * Holds the progress subscription made in init, while fetchOfflineAreas hands its own Disposable
   * to the caller instead.
   */
  private val disposables = CompositeDisposable()

  init {
    subscribeToProgress()
  }

  /**
   * Result events are dropped when the store has no active request, so a failure arriving with
   * nothing tracked yields no action; dispatchSucceeded applies the same guard.
   */
  private fun dispatchFailed(failed: Failed) {
    if (offlineDownloadStore.downloadingRequest == null) {
      return
    }
    dispatch(Action("ACTION_DOWNLOAD_AREA_FAILED", failed))
  }

  private fun dispatchSucceeded(succeeded: Succeeded) {
    if (offlineDownloadStore.downloadingRequest == null) {
      return
    }
    dispatch(Action("ACTION_DOWNLOAD_AREA_FINISHED", succeeded))
  }

  private fun subscribeToProgress() {
    disposables.add(
      offlineDataRepository.observeDownloadProgress()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : DisposableObserver<DownloadProgress>() {
          override fun onComplete() {
          }

          override fun onError(e: Throwable) {
            TODO("this method should not be called")
          }

          override fun onNext(progress: DownloadProgress) {
            handleProgress(progress)
          }
        })
    )
  }

  /**
   * Each result is dispatched before startNextDownloadFromQueue so the queue check reads the store
   * as updated by that result; Enqueued produces no action.
   */
  private fun handleProgress(progress: DownloadProgress) {
    when (progress) {
      is InProgress -> dispatch(
        Action(
          "ACTION_DOWNLOAD_AREA_IN_PROGRESS", progress
        )
      )
      is Succeeded -> {
        dispatchSucceeded(progress)
        startNextDownloadFromQueue()
      }
      is Failed -> {
        dispatchFailed(progress)
        startNextDownloadFromQueue()
      }
      Enqueued -> {
      }
    }
  }

  /**
   * True only when nothing is downloading and at least one request waits: a null active request
   * with two pending gives true, while any active request gives false.
   */
  private fun hasQueuedRequests() =
    offlineDownloadStore.downloadingRequest == null && offlineDownloadStore.pendingRequests.isNotEmpty()

  fun cancelDownload(offlineAreaEntity: OfflineAreaEntity) {
    Logger.debug(
      "OfflineData: cancelDownload() called  with: offlineAreaEntity = [$offlineAreaEntity]"
    )

    // Only the active request can be cancelled here; a null active request, or one for a different
    // area, leaves everything unchanged. After a cancel, the next queued request is tried.
    offlineDownloadStore.downloadingRequest?.let {
      if (offlineAreaEntity == it.offlineAreaEntity) {
        offlineDataRepository.cancelOfflineDownload(it)
        dispatch(
          Action("ACTION_DOWNLOAD_CANCEL_CURRENT_REQUEST", null)
        )
        startNextDownloadFromQueue()
      }
    }
  }

  /**
   * Dispatches the started action at once, then loads areas on the io scheduler and delivers
   * either the collection or a mapped error on the main thread.
   */
  fun fetchOfflineAreas(): Disposable {
    dispatch(Action("ACTION_OFFLINE_DOWNLOAD_STARTED", null))
    return offlineDataRepository.getOfflineAreas()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(object : DisposableSingleObserver<OfflineAreaCollectionEntity>() {
        override fun onSuccess(offlineAreaCollectionResponse: OfflineAreaCollectionEntity) {
          dispatch(
            Action("ACTION_OFFLINE_DOWNLOAD_RECEIVED", offlineAreaCollectionResponse)
          )
        }

        override fun onError(e: Throwable) {
          Logger.error(e)
          val mappedException = domainErrorMapper.toBaladException(e)
          dispatch(Action("ACTION_OFFLINE_DOWNLOAD_FAILED", mappedException))
        }
      })
  }

  fun removeRequestFromQueue(enqueuedRequestEntity: OfflineDownloadRequestEntity) {
    dispatch(
      Action("ACTION_DOWNLOAD_REMOVE_REQUEST_FROM_QUEUE", enqueuedRequestEntity)
    )
  }

  /**
   * Queues the area waiting for the download info sheet, with the shared static file and the links
   * the downloaded map leaves out; the download service then starts the queue.
   */
  fun onAreaClickForDownload(context: Context) {
    // Both store values must be set, otherwise the call returns without dispatching anything.
    val area = offlineDownloadStore.pendingStartArea ?: return
    val collection = offlineDownloadStore.areaCollection ?: return
    val request = OfflineDownloadRequestEntity(area, collection.staticMeta.file!!,
      context.resources.displayMetrics.density, context.cacheDir.path, collection.unsupportedLinks, Enqueued)
    dispatch(Action("ACTION_ON_AREA_CLICK_FOR_DOWNLOAD", request))
  }

  fun setPendingStartDownload(offlineArea: OfflineAreaEntity) {
    dispatch(
      Action("ACTION_SET_PENDING_START_DOWNLOAD_AREA", offlineArea)
    )
  }

  fun startNextDownloadFromQueue() {
    if (hasQueuedRequests()) {
      dispatch(
        Action("ACTION_START_DOWNLOAD_FROM_QUEUE", null)
      )
      // The store is read after the dispatch because hasQueuedRequests has just found the active
      // request null; the start relies on that dispatch having filled it.
      offlineDataRepository.startOfflineDownload(offlineDownloadStore.downloadingRequest!!)
    }
  }
}
