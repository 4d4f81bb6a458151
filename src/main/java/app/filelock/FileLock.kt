/*
 * Runs a block while holding an in-memory lock shared by every FileLock for the same name and,
 * when asked, an OS lock on a companion file. The file lock is taken after the in-memory lock and
 * released before it.
 */
package app.filelock

import java.util.concurrent.locks.ReentrantLock

class FileLock(
    filename: String,
    useFileLock: Boolean,
) {
    private val lock = getOrCreateLock(filename)
    private val fileLock: LockFile? = if (useFileLock) newFileLock(filename) else null

    fun <T> withLock(
        onLocked: () -> T,
        onLockError: (Throwable) -> Nothing,
    ): T {
        // Taken first so only one thread of this process calls FileChannel.lock for the name at a
        // time; the JVM rejects a second overlapping lock with OverlappingFileLockException.
        lock.lock()
        // Only failures while taking the file lock are reported through onLockError
        var isIntentional = false
        try {
            fileLock?.acquire()
            isIntentional = true
            try {
                return onLocked()
            } finally {
                fileLock?.release()
            }
        } catch (e: Throwable) {
            if (isIntentional) throw e
            onLockError(e)
        } finally {
            lock.unlock()
        }
    }

    companion object {
        private val locks = mutableMapOf<String, ReentrantLock>()

        private fun newFileLock(filename: String): LockFile = LockFile(filename)

        private fun getOrCreateLock(filename: String): ReentrantLock =
            synchronized(this) {
                locks.getOrPut(filename) { ReentrantLock() }
            }
    }
}
