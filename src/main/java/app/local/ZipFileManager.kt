/*
 * Handles downloaded zip archives. A stream is first written to a fixed file in the cache
 * directory, then extracted into a cache or files subdirectory named by a path suffix. Path
 * arguments are joined to the directory string without a separator, so they need a leading one:
 * "/maps" gives ".../cache/maps". Both unzip methods share unzipStream, which rejects entries that
 * resolve outside the target, creates any needed directories and copies each file entry.
 */
package app.local

import android.content.Context
import com.google.android.gms.common.util.IOUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class ZipFileManager(private val context: Context) {

    /**
     * returns path to files dir
     */
    fun getFilesDirPath(): String {
        return context.filesDir.toString()
    }

    /**
     * create the file zip in the cacheDirectory and write the stream  into it and return its File object
     */
    fun writeStreamToCacheZip(byteStream: InputStream): File =
        File(context.cacheDir.toString() + File.separator + "downloaded_zip_file").apply {
            // If the file already exists, createNewFile leaves it alone, and FileOutputStream then
            // truncates it, so each call replaces the previous download.
            createNewFile()
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(this)
                IOUtils.copyStream(byteStream, fos)
            } finally {
                fos?.close()
            }
        }

    fun clearCacheDirectory(path: String) {
        val dir = File(context.cacheDir.toString() + path)
        if (dir.exists() && dir.isDirectory) {
            // Only direct children are deleted. File.delete fails on non-empty subdirectories, so
            // their contents remain.
            val children = dir.list()!!
            for (i in children.indices) {
                File(dir, children[i]).delete()
            }
        }
    }

    fun unzipToCache(file: File, path: String): Boolean {
        return unzipStream(
            file.inputStream(),
            context.cacheDir.toString() + path
        )
    }

    fun unzipToFilesDir(file: File, path: String): Boolean {
        return unzipStream(
            file.inputStream(),
            context.filesDir.toString() + path
        )
    }

    @Throws(IOException::class)
    private fun unzipStream(stream: InputStream, path: String): Boolean {
        ZipInputStream(BufferedInputStream(stream)).use { zipInputStream ->
            var entry: ZipEntry? = zipInputStream.nextEntry
            val buffer = ByteArray(8192)
            while (entry != null) {
                // reject entries that would escape the destination directory
                val destinationRoot = File(path).canonicalPath + File.separator
                // Canonical paths resolve ".." segments. For example, entry "../x" under
                // "/cache/maps" becomes "/cache/x", which lacks the "/cache/maps/" prefix and
                // aborts extraction. Files written before that point stay on disk.
                if (!File(path, entry.name).canonicalPath.startsWith(destinationRoot)) {
                    throw IOException("Zip entry is outside of the target directory: " + entry.name)
                }
                // directory that must exist for this entry
                val destinationFile = File(path, entry.name).let {
                    if (entry.isDirectory) {
                        it
                    } else {
                        it.parentFile!!
                    }
                }
                // create directories for sub directories in zip
                if (!destinationFile.isDirectory && !destinationFile.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: " + destinationFile.absolutePath)
                }
                if (entry.isDirectory) {
                    entry = zipInputStream.nextEntry
                    continue
                }
                val fout = FileOutputStream(File(path, entry.name))
                fout.use { outputStream ->
                    var count = zipInputStream.read(buffer)
                    // Here read returns -1 at the end of the current entry, not the whole archive,
                    // so this loop copies only this entry's bytes.
                    while (count != -1) {
                        outputStream.write(buffer, 0, count)
                        count = zipInputStream.read(buffer)
                    }
                }
                entry = zipInputStream.nextEntry
            }
        }
        // True is the only value returned. Every failure surfaces as an IOException instead.
        return true
    }

}
