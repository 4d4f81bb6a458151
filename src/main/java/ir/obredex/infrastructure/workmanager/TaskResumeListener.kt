/*
 * Bridges a completed Firebase token task back into a suspended coroutine.
 */
package ir.obredex.infrastructure.workmanager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import worker.getTaskResult

internal class TaskResumeListener(private val continuation: Continuation<String?>) :
    OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        // Resumes with whatever getTaskResult extracts from the task.
        continuation.resume(getTaskResult(task))
    }
}
