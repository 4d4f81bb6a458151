/*
 * Installs zip voice packs, bundled as a raw resource or downloaded as bytes. Both are extracted
 * into cacheDir/voices, which is then renamed to a named folder under filesDir/voices; that folder
 * is returned, or null if the rename fails.
 */
package app.local

import android.content.Context
import app.res.RawResources
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream

class VoiceDataLoader(private val context: Context) {
    private val voicesDirectory =
        context.filesDir.toString() + File.separator + "voices"

    private fun getCacheVoicesDirectory() =
        this.context.cacheDir.toString() + File.separator + "voices"

    private fun clearDirectory(dir: String) {
        val directory = File(dir)
        // Deletes only direct entries; a missing path is left alone.
        if (directory.exists() && directory.isDirectory) {
            directory.list().forEach {
                File(directory, it).delete()
            }
        }
    }

    private fun moveToVoicesDirectory(extractedVoiceDirectory: File?, directoryName: String): File? {
        val targetDirPath = voicesDirectory + File.separator + directoryName
        if (extractedVoiceDirectory != null) {
            // The target is emptied, then created, before the extracted folder is renamed onto it;
            // a false result from renameTo yields null.
            clearDirectory(targetDirPath)
            val targetDir = File(targetDirPath)
            targetDir.mkdirs()
            if (extractedVoiceDirectory.renameTo(targetDir)) {
                return targetDir
            }
        }
        return null
    }

    /**
     * Writes each entry to destinationPath plus the entry name, copying 1024 bytes at a time, and
     * returns the destination directory itself; closing the zip stream also closes the given input
     * stream.
     */
    private fun unzipStream(inputStream: InputStream, destinationPath: String): File {
        val zipInputStream = ZipInputStream(BufferedInputStream(inputStream))
        val file = File(destinationPath)
        zipInputStream.use {
            val buffer = ByteArray(1024)
            var zipEntry: ZipEntry?
            file.mkdirs()
            zipEntry = it.nextEntry
            while (zipEntry != null) {
                val entryName = zipEntry.name
                // For destination /cache/voices, an entry a.wav maps to /cache/voices/a.wav and is
                // kept, while ../x.wav resolves to /cache/x.wav and fails the prefix test.
                val extractedFilePath =
                    destinationPath + File.separator + entryName
                // Entries that would land outside the destination directory are skipped
                if (File(extractedFilePath).canonicalPath.startsWith(file.canonicalPath + File.separator)) {
                    SentryFileOutputStream.Factory.create(FileOutputStream(extractedFilePath), extractedFilePath).use { fileOutputStream ->

                        var length = it.read(buffer)
                        while (length != -1) {
                            fileOutputStream.write(buffer, 0, length)
                            length = it.read(buffer)
                        }
                    }
                }
                it.closeEntry()
                zipEntry = it.nextEntry
            }
        }
        return file
    }

    fun getVoiceDirectory(directoryName: String) : File? {
        val targetDir = voicesDirectory + File.separator + directoryName
        // For name fa this returns filesDir/voices/fa only when it already exists, else null.
        return File(targetDir).takeIf { it.exists() }
    }

    /**
     * Always unpacks the same bundled raw resource; the argument only names the installed folder.
     */
    fun loadBundledVoice(directory: String): File? {
        val inputStream: InputStream =
            context.resources.openRawResource(
                RawResources.persian_default_voice
            )

        val extractedFile = unzipStream(inputStream, getCacheVoicesDirectory())
        return moveToVoicesDirectory(extractedFile, directory)
    }

    fun saveDownloadedVoice(fullyDownloadedBytes: ByteArray, directory: String): File? {
        val extractedVoiceDirectory =
            unzipStream(ByteArrayInputStream(fullyDownloadedBytes), getCacheVoicesDirectory())
        return moveToVoicesDirectory(extractedVoiceDirectory, directory)
    }
}
