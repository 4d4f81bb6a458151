/*
 * Unpacks zipped voice packs, bundled as a raw resource or downloaded as bytes, into a cache
 * folder and then moves that folder to filesDir/voices/<directory>. Both public loaders take the
 * same path: unzipTo writes entries into cacheDir/voices, skipping any entry whose canonical path
 * falls outside it, then moveDirectory empties the target and renames the cache folder onto it.
 * getVoiceDirectory later looks up an installed pack by name and returns null when it does not
 * exist.
 */
package app.data.local

import android.content.Context
import app.resource.RawResources
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

class VoiceFileManager(private val context: Context) {

    /**
     * Fixed at construction, whereas cacheVoicesPath is a getter that rebuilds its path on each
     * use.
     */
    private val voicesDirectory: String = context.filesDir.toString() + File.separator + "voices"

    private val cacheVoicesPath
        get() = context.cacheDir.toString() + File.separator + "voices"

    fun getVoiceDirectory(directoryName: String): File? {
        val dir = File("$voicesDirectory${File.separator}$directoryName")
        return if (dir.exists())
            dir
        else
            null
    }

    private fun deleteFilesIn(directoryPath: String) {
        val dir = File(directoryPath)
        if (dir.exists() && dir.isDirectory) {
            // Only direct children are removed; File.delete does not remove a non-empty
            // subdirectory.
            dir.list()!!.forEach {
                File(dir, it).delete()
            }
        }
    }

    private fun moveDirectory(dir: File?, filesPathIntoAppend: String): File? {
        val newFilesPath = "$voicesDirectory${File.separator}$filesPathIntoAppend"
        dir?.let {
            // The target is emptied and created before the rename; when renameTo returns false the
            // method returns null and the unzipped files remain in the cache folder.
            deleteFilesIn(newFilesPath)
            val newDir = File(newFilesPath).apply {
                mkdirs()
            }
            if (dir.renameTo(newDir)) {
                return newDir
            }
        }
        return null
    }

    private fun unzipTo(input: InputStream, path: String): File? {
        ZipInputStream(BufferedInputStream(input)).use { zis ->
            val buffer = ByteArray(1024)
            val dir = File(path)
            dir.mkdirs()
            var ze = zis.nextEntry
            while (ze != null) {
                val fileName = ze.name
                val newFile = File(path + File.separator + fileName)
                // With path /data/cache/voices, an entry named ../x resolves to /data/cache/x,
                // fails the check and is skipped unwritten.
                if (!isWithin(dir, newFile)) {
                    zis.closeEntry()
                    ze = zis.nextEntry
                    continue
                }
                FileOutputStream(newFile).use { output ->
                    var len = zis.read(buffer)
                    while (len != -1) {
                        output.write(buffer, 0, len)
                        len = zis.read(buffer)
                    }
                }
                zis.closeEntry()
                ze = zis.nextEntry
            }
            return dir
        }
    }

    private fun isWithin(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = file.canonicalPath
        // The separator suffix keeps a sibling such as /a/voices2 from counting as inside
        // /a/voices, while the base folder itself still matches.
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    fun loadBundledVoices(directory: String): File? {
        // Closing the ZipInputStream in unzipTo's use block also closes the raw resource stream it
        // wraps.
        return unzipTo(context.resources.openRawResource(RawResources.BUNDLED_VOICES), cacheVoicesPath)
                ?.let { moveDirectory(it, directory) }
    }

    fun saveDownloadedVoices(fullyDownloadedBytes: ByteArray, directory: String): File? {
        return unzipTo(ByteArrayInputStream(fullyDownloadedBytes), cacheVoicesPath)?.let { moveDirectory(it, directory) }
    }

    companion object {
    }
}
