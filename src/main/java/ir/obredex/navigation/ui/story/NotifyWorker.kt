/*
 * Shows a delayed save-for-later notification for a story through WorkManager. enqueue writes the
 * story id and the command's raw parameters into the work input and sets the command's delay in
 * milliseconds. When the work runs, the worker rebuilds the command from that input, builds the
 * notification at construction, posts it and logs the command's fields. NotifyWorkerFactory
 * supplies the analytics tracker, which the worker's constructor needs on top of WorkManager's
 * usual context and parameters.
 */
package ir.obredex.navigation.ui.story

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.repository.AnalyticsTracker
import worker.ChildWorkerFactory
import ir.obredex.domain.entity.evritra.NavigationStoryEntity.Action.ActionEntity.Command
import java.util.concurrent.TimeUnit

class NotifyWorker(
    private val analyticsManager: AnalyticsTracker,
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    /**
     * Parsing happens in the constructor, so a missing story_id fails when WorkManager creates the
     * worker, before doWork runs.
     */
    private val command = Command.SaveForLater.extract(params.inputData.getString("story_id")!!, params.inputData.keyValueMap)
    private val notification: Notification = create(context, command)

    override fun doWork(): Result {
        with(NotificationManagerCompat.from(applicationContext)) {
            // A fixed id means that a newer notification replaces an earlier one that is still
            // showing.
            notify(8349, notification)

            with(analyticsManager) {
                logStoryShared(
                    command.storyId,
                    command.notificationTitle,
                    command.notificationSubtitle,
                    command.notificationDescription,
                    command.notificationUri,
                    command.notificationDelay
                )
            }
        }

        return Result.success()
    }

    companion object {
        fun enqueue(context: Context, storyId: String, command: Command.SaveForLater) {
            val data = Data.Builder()
                .putString("story_id", storyId)
                .putAll(command.rawParams)
                .build()
            val request = OneTimeWorkRequest.Builder(NotifyWorker::class.java)
                .setInitialDelay(command.notificationDelay, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .addTag("SaveForLater")
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    class NotifyWorkerFactory(private val analyticsManager: AnalyticsTracker) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
            return NotifyWorker(analyticsManager, appContext, workerParameters)
        }
    }
}
