/*
 * Copies a zip stream into a fixed cache file and extracts zip files into a subpath of cacheDir or
 * filesDir. unzipToCache and unzipToFiles both feed a FileInputStream into unzipStream, which
 * creates missing folders, skips entries resolving outside the destination and throws
 * FileNotFoundException when a folder cannot be made. The path arguments are concatenated to the
 * base directory string with no separator added, so "/maps" yields <cacheDir>/maps.
 */
package app.data.local

import android.content.Context
import com.google.android.gms.common.util.IOUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class ZipArchiveHelper(private val context: Context) {

    /**
     * Returns true whenever it finishes; failures surface as thrown exceptions, never as false.
     */
    private fun unzipStream(input: InputStream, destDir: String): Boolean {
        ZipInputStream(BufferedInputStream(input)).use { zis ->
            val buffer = ByteArray(8 * 1024)
            var entry: ZipEntry? = zis.nextEntry
            while (entry != null) {
                val outFile = File(destDir, entry.name)
                // Entries whose canonical path escapes destDir, such as ../x, are passed over
                // without being written.
                if (!isWithin(File(destDir), outFile)) {
                    entry = zis.nextEntry
                    continue
                }
                // A directory entry is itself the folder to create, while a file entry such as
                // a/b.txt needs its parent a/ to exist first.
                val parent = if (entry.isDirectory) {
                    outFile
                } else {
                    outFile.parentFile!!
                }
                if (!parent.isDirectory && !parent.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: ${parent.absolutePath}")
                }
                if (entry.isDirectory) {
                    entry = zis.nextEntry
                    continue
                }
                FileOutputStream(outFile).use { output ->
                    var count = zis.read(buffer)
                    while (count != -1) {
                        output.write(buffer, 0, count)
                        count = zis.read(buffer)
                    }
                }
                entry = zis.nextEntry
            }
        }
        return true
    }

    private fun isWithin(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val targetPath = file.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    fun getFilesPath() = context.filesDir.toString()

    fun downloadZipToCache(byteStream: InputStream): File {
        val zipFile = File(context.cacheDir.toString() + File.separator + "downloaded_zip_file")
        zipFile.createNewFile()
        // The cache file name is fixed and append is false, so each download replaces the previous
        // file.
        FileOutputStream(zipFile, false).use { IOUtils.copyStream(byteStream, it) }
        return zipFile
    }

    fun clearCacheDirectory(path: String) {
        val cacheDir = File(context.cacheDir.toString() + path)
        if (cacheDir.exists() && cacheDir.isDirectory)
            // Only direct children are removed; File.delete does not remove a non-empty
            // subdirectory.
            cacheDir.list()!!.forEach {
                File(cacheDir, it).delete()
            }
    }

    fun unzipToCache(file: File, path: String): Boolean {
        return unzipStream(FileInputStream(file), context.cacheDir.toString() + path)
    }

    fun unzipToFiles(file: File, path: String): Boolean {
        return unzipStream(FileInputStream(file), context.filesDir.toString() + path)
    }
}
