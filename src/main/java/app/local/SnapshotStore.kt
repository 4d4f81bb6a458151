/*
 * Persists navigation snapshots under the app cache, one directory per snapshot named by its date
 * in epoch milliseconds, each holding screenshot.jpg and a one-line metadata.txt. Saving writes
 * both files; listing parses every directory's metadata back into entities, and deleting rebuilds
 * the directory path from the entity's date, so that date must match the one used at save time.
 */
package app.local

import android.content.Context
import android.graphics.Bitmap
import logging.Logger2
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date

class SnapshotStore(private val context: Context) {
    private fun latLngToString(latLngEntity: LatLngEntity): String {
        return "${latLngEntity.latitude},${latLngEntity.longitude}"
    }

    private fun getSnapshotsDirectory(): String =
        context.cacheDir.toString() + File.separator + "navigation_snapshots"

    private fun getSnapshotDirectory(date: Date): String =
        getSnapshotsDirectory() + File.separator + date.time

    /**
     * Any failure, such as a missing metadata file, too few fields or a bad number, is logged and
     * yields null, so getAllSnapshots skips that directory; the screenshot file's existence is not
     * checked here.
     */
    private fun readSnapshot(snapshotDir: File): SnapshotEntity? {
        val snapshotFile = File(snapshotDir, "screenshot.jpg")
        val metadataFile = File(snapshotDir, "metadata.txt")
        return try {
            SentryFileInputStream.Factory.create(FileInputStream(metadataFile), metadataFile).use {
                val metadataFileContent = it.readBytes().toString(Charsets.UTF_8)
                // Metadata is space-separated: millis, then location, origin and destination as
                // lat,lng, e.g. 1000 35.7,51.4 35.6,51.3 35.8,51.5.
                val metadata = metadataFileContent.split(' ')
                SnapshotEntity(
                    snapshotFile, Date(metadata[0].toLong()),
                    parseLatLng(metadata[1]), parseLatLng(metadata[2]), parseLatLng(metadata[3])
                )
            }
        } catch (e: Throwable) {
            Logger2.e(e)
            return null
        }
    }

    private fun parseLatLng(latLng: String): LatLngEntity {
        val latLngPair = latLng.split(',')
        return LatLngEntity(latLngPair[0].toDouble(), latLngPair[1].toDouble())
    }

    fun deleteSnapshot(snapshotEntity: SnapshotEntity) {
        val snapshotDir = getSnapshotDirectory(snapshotEntity.date)
        File(snapshotDir).deleteRecursively()
    }

    fun getAllSnapshots(): List<SnapshotEntity> {
        val snapshots = mutableListOf<SnapshotEntity>()
        // listFiles returns null when the directory does not exist yet, giving an empty list;
        // order follows listFiles and is not sorted.
        File(getSnapshotsDirectory()).listFiles()
            ?.forEach { readSnapshot(it)?.let { snapshot -> snapshots.add(snapshot) } }
        return snapshots
    }

    fun saveSnapshot(snapshot: NewSnapshotEntity): SnapshotEntity {
        val snapshotDir = getSnapshotDirectory(snapshot.date)
        val screenshotFile = File(snapshotDir + File.separator + "screenshot.jpg")
        // mkdirs creates the snapshots directory and this snapshot's directory in one step before
        // the first write.
        screenshotFile.parentFile.mkdirs()
        SentryFileOutputStream.Factory.create(FileOutputStream(screenshotFile), screenshotFile)
            .use {
                snapshot.screenshot.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }

        val metadataFile = File(snapshotDir + File.separator + "metadata.txt")
        val metadataContent =
            "${snapshot.date.time} ${latLngToString(snapshot.location)} ${latLngToString(
                snapshot.origin
            )} ${latLngToString(snapshot.destination)}"
        SentryFileOutputStream.Factory.create(FileOutputStream(metadataFile), metadataFile).use {
            it.write(metadataContent.toByteArray())
        }

        // The result is built from the inputs rather than read back from disk.
        return SnapshotEntity(
            screenshotFile,
            snapshot.date,
            snapshot.location,
            snapshot.origin,
            snapshot.destination
        )
    }
}
