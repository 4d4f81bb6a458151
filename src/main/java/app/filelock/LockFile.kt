/*
 * Holds an exclusive OS lock on the name plus ".lck", creating missing parent directories. acquire
 * blocks in FileChannel.lock until it is granted, does nothing if already held, and release closes
 * the channel, which drops the lock.
 */
package app.filelock

import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

class LockFile(filename: String) {
    private var channel: FileChannel? = null
    private val path: String = filename + ".lck"

    fun acquire() {
        if (channel == null) {
            try {
                val lockFile = File(path)
                lockFile.parentFile?.mkdirs()
                val fileChannel = SentryFileOutputStream.Factory.create(FileOutputStream(lockFile), lockFile).channel
                // Stored before locking so the catch can close it when lock() fails.
                channel = fileChannel
                fileChannel?.lock()
            } catch (e: Throwable) {
                channel?.close()
                channel = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    fun release() {
        val channel = channel ?: return

        try {
            channel.close()
        } finally {
            this.channel = null
        }
    }
}
