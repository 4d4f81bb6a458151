/*
 * Singleton that gathers telemetry events and hands them to WorkManager for upload. Events go into
 * queue, and when that queue hands a full snapshot to onFullQueue, the snapshot moves to
 * queueToSend and a one-time upload is enqueued. initialize must run first, because it sets the
 * lateinit configs, envelope and logger that the workers rely on and schedules the periodic
 * upload.
 */
package com.mapbox.android.telemetry.balad

import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.mapbox.android.telemetry.Event
import com.mapbox.android.telemetry.EventsQueue
import com.mapbox.android.telemetry.FullQueueCallback
import com.mapbox.android.telemetry.balad.network.BaladTelemetryApiProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BaladTelemetry : FullQueueCallback {
  val TAG                       = "BaladTelemetry"
  private lateinit var baladEventWrapper: BaladEventWrapper
  /**
   * The worker reads this whenever it has events to send, so initialize must run before any
   * upload.
   */
  lateinit var workerLogger: WorkerLogger
  private lateinit var baladTelemetryConfigs: BaladTelemetryConfigs
  /**
   * Upload threshold for pushEventAndTryToSend and tryToSendBatchEvents; it stays 20 until
   * initialize copies batchSize.
   */
  private var queueBatchSize    = 20
  private val executorService   = BaladExecutorServiceFactory.create("Balad\u200cMapboxTelemetryExecutor", 3, 20)
  /**
   * This object is the queue's FullQueueCallback, so full snapshots arrive in onFullQueue.
   */
  internal val queue            = EventsQueue.create(this, executorService)
  /**
   * Events awaiting upload; the worker flushes it only after a successful response, and its own
   * full callback just logs.
   */
  internal val queueToSend      = BaladEventsQueue.create(
      object : FullQueueCallback {
        override fun onFullQueue(queueSnapshot: MutableList<Event>?) {
          Log.d(TAG, "Queue is full and flushed.")
        }
      }, executorService
  )
  private val isBaladTelemetryEnabled    = true
  private val workManager       = WorkManager.getInstance()

  companion object {
    @JvmStatic
    val instance = BaladTelemetry()
  }

  /**
   * The worker substitutes Undefined for any identifier missing here; this throws if initialize
   * has not set the envelope.
   */
  private fun getWorkerDataBuilder() : Data.Builder {
    val builder = Data.Builder()
    builder.putString(BaladTelemetryWorker.DEVICE_ID_KEY, baladEventWrapper.deviceId)
    builder.putString(BaladTelemetryWorker.APP_SESSION_KEY, baladEventWrapper.appSession)
    builder.putString(BaladTelemetryWorker.OPERATOR_KEY, baladEventWrapper.operator)
    return builder
  }

  private fun pushToQueue(event: Event) : Boolean =
      if ( isBaladTelemetryEnabled ) queue.push( event ) else false

  /**
   * REPLACE on one unique name keeps at most one pending one-time upload, with the newest
   * replacing any queued one.
   */
  private fun startOneTimeWorker() {
    val builder = OneTimeWorkRequest.Builder(BaladTelemetryWorker::class.java).setInputData( getWorkerDataBuilder().build() )
    builder.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
    workManager.enqueueUniqueWork(BaladTelemetryWorker.NAME + "_oneTime", ExistingWorkPolicy.REPLACE, builder.build())
  }

  /**
   * The interval pair is amount then unit, e.g. (15, MINUTES); REPLACE lets a repeated initialize
   * swap in new settings.
   */
  private fun startSendingLogs() {
    val builder = PeriodicWorkRequest
        .Builder(
            BaladTelemetryWorker::class.java,
            baladTelemetryConfigs.sendLogInterval.first,
            baladTelemetryConfigs.sendLogInterval.second )
        .setInputData( getWorkerDataBuilder().build() )
    builder.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
    workManager.enqueueUniquePeriodicWork(BaladTelemetryWorker.NAME, ExistingPeriodicWorkPolicy.REPLACE, builder.build())
  }

  fun initialize(baladTelemetryConfigs: BaladTelemetryConfigs,
                 baladEventWrapper: BaladEventWrapper,
                 logger: WorkerLogger) {
    this.baladTelemetryConfigs = baladTelemetryConfigs
    this.baladEventWrapper = baladEventWrapper
    BaladTelemetryApiProvider.initialize( baladTelemetryConfigs )
    queueBatchSize = baladTelemetryConfigs.batchSize
    workerLogger = logger
    startSendingLogs()
  }

  /**
   * This shares the worker's lock, so moving a snapshot cannot interleave with the worker draining
   * queueToSend; a null snapshot still starts a worker.
   */
  override fun onFullQueue(queueSnapshot: MutableList<Event>?) {
    if ( !isBaladTelemetryEnabled ) return
    synchronized(this) {
      queueSnapshot?.forEach { queueToSend.push( it ) }
    }
    startOneTimeWorker()
  }

  fun push( event: Event ) : Boolean = pushToQueue( event )

  /**
   * With batch size 20, a push that leaves 19 queued returns false, while 20 or more enqueues an
   * upload and returns true.
   */
  fun pushEventAndTryToSend( event: Event ) : Boolean {
    if ( !this.push( event ) || queue.size() < queueBatchSize )
      return false

    startOneTimeWorker()
    return true
  }

  fun tryToSendBatchEvents() : Boolean {
    if ( queue.size() < queueBatchSize ) return false
    startOneTimeWorker()
    return true
  }

  internal object BaladExecutorServiceFactory {
    private fun threadFactory(name: String): ThreadFactory = object : ThreadFactory {
      override fun newThread(runnable: Runnable): Thread = Thread(runnable, name)
    }

    /**
     * Idle threads end after keepAliveTime seconds, and all threads share one name.
     */
    @Synchronized
    fun create(name: String, maxPoolSize: Int, keepAliveTime: Long): ExecutorService =
        ThreadPoolExecutor(0, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, LinkedBlockingQueue(),
            threadFactory(name))
  }
}
