// Stand-in for the Metrix SDK's executors: a task runs at once on the caller's thread.
package ir.metrix.internal

fun cpuExecutor(task: Runnable) = task.run()
