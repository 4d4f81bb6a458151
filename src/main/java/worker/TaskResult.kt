package worker

import com.google.android.gms.tasks.Task

/**
 * The task's result when it succeeded; null when it failed or was cancelled.
 */
fun getTaskResult(task: Task<String>): String? =
    if (task.isSuccessful) task.result else null
