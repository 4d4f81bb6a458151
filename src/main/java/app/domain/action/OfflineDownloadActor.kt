/*
 * Coordinates offline area downloads by posting actions that update the download store, and starts
 * a queued download in the repository only when no request is current. The constructor subscribes
 * to the repository's progress stream. Each progress event becomes an action, and a success or
 * failure moves on to the next queued request. Area listings are fetched separately through
 * fetchOfflineAreas, which posts a started action followed by a received or failed one.
 */
package app.domain.action

import app.data.repository.ActionDispatcher
import analytics.DomainErrorMapper
import analytics.OfflineAreaApi
import app.action.BaladAction
import app.action.UseCase
import app.store.OfflineDownloadStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.OfflineAreaCollectionEntity
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.offline.DownloadProgress
import ir.obredex.domain.entity.offline.Enqueued
import ir.obredex.domain.entity.offline.Failed
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.Succeeded
import logging.Logger

class OfflineDownloadActor(
  dispatcher: ActionDispatcher,
  private val offlineDownloadStore: OfflineDownloadStore,
  private val offlineDataRepository: OfflineAreaApi,
  private val domainErrorMapper: DomainErrorMapper
) : UseCase(dispatcher) {

  /**
   * Holds the progress subscription created in init.
   */
  private val disposables = CompositeDisposable()

  init {
    subscribeToProgress()
  }

  /**
   * True only when nothing is downloading and the queue has at least one request; an empty queue
   * or an active download each give false.
   */
  private val pendingRequestsAvailable
    get() = offlineDownloadStore.currentRequest == null && offlineDownloadStore.queuedRequests.isNotEmpty()

  /**
   * Only the active download is cancelled here; for an area that is merely queued this method does
   * nothing, and removeFromQueue covers that case. After cancelling, startNextDownload proceeds
   * only if the cancel action has cleared currentRequest in the store.
   */
  fun cancelDownload(offlineAreaEntity: OfflineAreaEntity) {
    Logger.debug("OfflineData: cancelDownload() called  with: offlineAreaEntity = [$offlineAreaEntity]")
    offlineDownloadStore.currentRequest?.let { currentRequest ->
      if (offlineAreaEntity == currentRequest.offlineAreaEntity) {
        offlineDataRepository.cancelDownload(currentRequest)
        post(BaladAction(type = "ACTION_DOWNLOAD_CANCEL_CURRENT_REQUEST", payload = null))
        startNextDownload()
      }
    }
  }

  /**
   * Errors are logged and mapped to BaladException before being posted. The returned Disposable
   * belongs to the caller, who disposes it to drop a pending result.
   */
  fun fetchOfflineAreas(): Disposable {
    post(BaladAction(type = "ACTION_OFFLINE_DOWNLOAD_STARTED", payload = null))
    return offlineDataRepository.offlineAreaCollection.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(
            object : DisposableSingleObserver<OfflineAreaCollectionEntity>() {
              override fun onSuccess(offlineAreaCollectionResponse: OfflineAreaCollectionEntity) {
                post(
                    BaladAction(
                        type = "ACTION_OFFLINE_DOWNLOAD_RECEIVED",
                        payload = offlineAreaCollectionResponse
                    )
                )
              }

              override fun onError(e: Throwable) {
                Logger.error(e)
                val baladException: BaladException = domainErrorMapper.toBaladException(e)
                post(
                    BaladAction(
                        type = "ACTION_OFFLINE_DOWNLOAD_FAILED",
                        payload = baladException
                    )
                )
              }
            })
  }

  fun removeFromQueue(enqueuedRequestEntity: OfflineDownloadRequestEntity) {
    post(
        BaladAction(
            type = "ACTION_DOWNLOAD_REMOVE_REQUEST_FROM_QUEUE",
            payload = enqueuedRequestEntity
        )
    )
  }

  fun setPendingDownload(offlineArea: OfflineAreaEntity) {
    post(BaladAction(type = "ACTION_SET_PENDING_START_DOWNLOAD_AREA", payload = offlineArea))
  }

  fun startNextDownload() {
    if (pendingRequestsAvailable) {
      post(BaladAction(type = "ACTION_START_DOWNLOAD_FROM_QUEUE", payload = null))
      // This relies on the start action having moved the head of the queue into currentRequest by
      // the time post returns; otherwise the !! throws NullPointerException.
      offlineDataRepository.startDownload(offlineDownloadStore.currentRequest!!)
    }
  }

  private fun subscribeToProgress() {
    offlineDataRepository.downloadProgress.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(
            object : DisposableObserver<DownloadProgress>() {
              override fun onNext(progress: DownloadProgress) {
                progress.forwardToStore()
              }

              override fun onComplete() {}

              override fun onError(e: Throwable) {
                TODO("this method should not be called")
              }
            })
        .also { disposables.add(it) }
  }

  /**
   * Finished and failed downloads each start the next queued request, so the queue drains one item
   * after another without further calls from outside.
   */
  private fun DownloadProgress.forwardToStore() {
    when (this) {
      is InProgress -> post(
          BaladAction(type = "ACTION_DOWNLOAD_AREA_IN_PROGRESS", payload = this)
      )
      is Succeeded -> {
        postSucceeded()
        startNextDownload()
      }
      is Failed -> {
        postFailed()
        startNextDownload()
      }
      Enqueued -> Unit
    }
  }

  /**
   * The failure is posted only while a request is current; an event arriving with none is dropped,
   * yet startNextDownload still runs afterwards.
   */
  private fun Failed.postFailed() {
    offlineDownloadStore.currentRequest?.let {
      post(BaladAction(type = "ACTION_DOWNLOAD_AREA_FAILED", payload = this))
    }
  }

  private fun Succeeded.postSucceeded() {
    offlineDownloadStore.currentRequest?.let {
      post(BaladAction(type = "ACTION_DOWNLOAD_AREA_FINISHED", payload = this))
    }
  }
}
