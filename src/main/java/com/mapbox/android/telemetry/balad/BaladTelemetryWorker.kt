/*
 * WorkManager worker that uploads queued telemetry. While holding the BaladTelemetry singleton
 * lock, it moves everything from queue into queueToSend. Then, if anything is waiting, it wraps
 * the events with identifiers from its input data and posts them synchronously. It flushes
 * queueToSend only on success, so failed events stay for a later run.
 */
package com.mapbox.android.telemetry.balad

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.mapbox.android.telemetry.balad.network.BaladTelemetryApiProvider
import org.json.JSONArray
import org.json.JSONObject

class BaladTelemetryWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    private val TAG = "BALAD-TELEMETRY-WORKER"
    private val queue                   = BaladTelemetry.instance.queue
    private val queueToSend             = BaladTelemetry.instance.queueToSend
    private lateinit var baladEventWrapper: BaladEventWrapper

    companion object {
        const val NAME              = "SendLogWorker"
        const val UNDEFINED         = "Undefined"
        const val DEVICE_ID_KEY     = "deviceId"
        const val APP_SESSION_KEY   = "appSessionId"
        const val OPERATOR_KEY      = "operatorId"
    }

    override fun doWork(): Result {
        // Both returns sit inside this block, so the lock covers the network call and onFullQueue
        // waits for it.
        synchronized(BaladTelemetry.instance) {
            if (queue != null && !queue.isEmpty)
            {
                Log.d(TAG, "Queue size ${queue.size()}")

                queue.flush().forEach {
                    queueToSend?.push(it)
                }
            }

            if (queueToSend != null && !queueToSend.isEmpty) {
                // Reused by the Started and Success entries.
                val count = queueToSend.size()
                BaladTelemetry.instance.workerLogger.logWorkState( WorkerLogger.WorkState.Started(count) )
                Log.d(TAG, "Queue to send size ${queueToSend.size()}")
                val deviceId = inputData.getString( DEVICE_ID_KEY ) ?: UNDEFINED
                val appSession = inputData.getString( APP_SESSION_KEY ) ?: UNDEFINED
                val operator = inputData.getString( OPERATOR_KEY ) ?: UNDEFINED
                baladEventWrapper = BaladEventWrapper( deviceId, appSession, operator )
                val gson = GsonBuilder().create()
                // Gson omits the null records field by default, leaving only the three
                // identifiers; records is then added as an org.json array, and the result is
                // re-parsed into a Gson JsonObject for sendLogs.
                val parsedWrapper = gson.toJson( baladEventWrapper )

                val jsonParser = JsonParser()
                val jsonObject = JSONObject( parsedWrapper )

                jsonObject.put("records", JSONArray( gson.toJson( queueToSend.toList() ) ) )

                val element = jsonParser.parse(jsonObject.toString())
                val jsonObj = element.asJsonObject

                // execute() blocks this worker thread until the response arrives; an exception
                // here propagates out of doWork.
                val calledApi = BaladTelemetryApiProvider.getBaladServiceInstance().sendLogs( jsonObj ).execute()

                return if (calledApi.isSuccessful) {
                    BaladTelemetry.instance.workerLogger.logWorkState( WorkerLogger.WorkState.Success(count) )
                    Log.d(TAG, "$count Log(s) sent successfully")
                    queueToSend.flush()
                    Result.success() }
                else {
                    // Result.failure() does not retry this request; the unsent events remain in
                    // queueToSend.
                    BaladTelemetry.instance.workerLogger.logWorkState( WorkerLogger.WorkState.Failure() )
                    Log.d(TAG, "Error in sending logs to server: ${calledApi.errorBody()?.string()}")
                    Result.failure()
                }
            }
            // Nothing was waiting to be sent, which counts as success.
            return Result.success()
        }
    }
}
