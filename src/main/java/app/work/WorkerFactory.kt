package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Provider
import worker.ChildWorkerFactory

/**
 * WorkManager's factory for the app: each worker class is bound to the ChildWorkerFactory that
 * builds it. A class with no binding returns null, so WorkManager falls back to its default
 * reflective construction.
 */
class WorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : androidx.work.WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val workerClass = Class.forName(workerClassName)
        val factory = workerFactories[workerClass]
            ?: workerFactories.entries.firstOrNull { it.key.isAssignableFrom(workerClass) }?.value
            ?: return null
        return factory.get().create(appContext, workerParameters)
    }
}
