/*
 * Keeps capture sessions on disk under captureRoot. createSession makes a folder and writes
 * session.json without an end time. writeLine appends lines to one "<stream>.jsonl" file per
 * stream. finish closes those files, rewrites session.json with the end time, and zips the folder
 * into "<folder>.zip" beside it. listFinishedSessions reads session.json back from those archives.
 */
package app.capture

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

class SessionStore(
    private val captureRoot: File,
    private val gson: Gson = Gson(),
    private val openZipOutput: (File) -> OutputStream = { FileOutputStream(it) },
) {
    inner class SessionWriter(
        val directory: File,
        private val startedAtEpochMs: Long,
        private val metadata: Map<String, Any?>,
    ) {
        /**
         * Writers are opened lazily, one per stream name. A writer stays open until finish.
         */
        private val writers = ConcurrentHashMap<String, BufferedWriter>()

        @Synchronized
        fun writeLine(stream: String, jsonLine: String) {
            // The file opens in append mode, so reusing an existing folder keeps the lines already
            // there. For example, stream "radio" writes to radio.jsonl.
            val writer = writers.getOrPut(stream) {
                BufferedWriter(
                    OutputStreamWriter(
                        FileOutputStream(File(directory, "$stream.jsonl"), true),
                        StandardCharsets.UTF_8,
                    ),
                )
            }
            // Lines sit in the writer's buffer and may not reach disk until the buffer fills or
            // finish flushes it.
            writer.write(jsonLine)
            writer.newLine()
        }

        @Synchronized
        fun finish(endedAtEpochMs: Long): File {
            writers.values.forEach { writer ->
                writer.flush()
                writer.close()
            }
            // After clearing, a later writeLine would reopen the stream's file in append mode.
            writers.clear()
            // session.json is rewritten before zipping so the archive holds endedAtEpochMs, which
            // readFinishedSession requires.
            writeSessionJson(endedAtEpochMs)
            return createZipArchive()
        }

        private fun createZipArchive(): File {
            // The archive name comes from the folder name, the same name findSession looks for.
            val zipFile = File(captureRoot, "${directory.name}.zip")
            // Build the archive in a temporary file so a partial archive is never published.
            val tempFile = File.createTempFile("${zipFile.name}.", ".part", captureRoot)
            try {
                ZipOutputStream(openZipOutput(tempFile).buffered()).use { zip ->
                    directory.walk()
                        .filter { it.isFile }
                        .forEach { file ->
                            zip.putNextEntry(ZipEntry(file.relativeTo(directory).path))
                            file.inputStream().use { input ->
                                input.copyTo(zip)
                            }
                            zip.closeEntry()
                        }
                }
                // A failed rename becomes an IOException, so finish never returns a path to a
                // missing archive.
                if (!tempFile.renameTo(zipFile)) {
                    throw IOException("Could not publish capture archive ${zipFile.name}")
                }
            } finally {
                // After a successful rename the temporary path no longer exists. This delete only
                // removes a leftover partial file.
                tempFile.delete()
            }
            // The session folder is kept, and listFinishedSessions needs it to find this archive.
            return zipFile
        }

        fun writeSessionJson(endedAtEpochMs: Long?) {
            val json = JsonObject().apply {
                addProperty("schemaVersion", SCHEMA_VERSION)
                addProperty("startedAtEpochMs", startedAtEpochMs)
                // When the end time is null, the key is left out entirely.
                endedAtEpochMs?.let { addProperty("endedAtEpochMs", it) }
                // Metadata is added after the fixed keys, and a metadata key with the same name
                // replaces that value. Null values are skipped, and values that are neither
                // Boolean nor Number are stored as their toString() text. navigationSessionId can
                // only come from here.
                metadata.forEach { (key, value) ->
                    when (value) {
                        null -> Unit
                        is Boolean -> addProperty(key, value)
                        is Number -> addProperty(key, value)
                        else -> addProperty(key, value.toString())
                    }
                }
            }

            // The whole file is replaced on each call.
            File(directory, "session.json").writeText(gson.toJson(json))
        }
    }

    data class FinishedSession(
        val zip: File,
        val startedAtEpochMs: Long,
        val endedAtEpochMs: Long,
        val navigationSessionId: String?,
    )

    fun createSession(
        folderName: String,
        startedAtEpochMs: Long,
        metadata: Map<String, Any?>,
    ): SessionWriter {
        captureRoot.mkdirs()
        /**
         * If the folder already exists, it is reused as is.
         */
        val directory = File(captureRoot, folderName).also { it.mkdirs() }
        return SessionWriter(directory, startedAtEpochMs, metadata).also {
            it.writeSessionJson(endedAtEpochMs = null)
        }
    }

    fun listFinishedSessions(): List<FinishedSession> {
        if (!captureRoot.isDirectory) return emptyList()

        return captureRoot.listFiles()
            .orEmpty()
            .filter { it.isDirectory }
            .mapNotNull(::findSession)
            .sortedByDescending { it.startedAtEpochMs }
    }

    private fun findSession(directory: File): FinishedSession? {
        return readFinishedSession(File(captureRoot, "${directory.name}.zip"))
    }

    private fun readFinishedSession(zip: File): FinishedSession? {
        if (!zip.isFile) return null
        return try {
            ZipFile(zip).use { archive ->
                val entry = archive.getEntry("session.json") ?: return null
                val json = archive.getInputStream(entry).reader(StandardCharsets.UTF_8).use {
                    gson.fromJson(it, JsonObject::class.java)
                } ?: return null
                FinishedSession(
                    zip = zip,
                    startedAtEpochMs = json.get("startedAtEpochMs")?.takeUnless { it.isJsonNull }?.asLong
                        ?: return null,
                    endedAtEpochMs = json.get("endedAtEpochMs")?.takeUnless { it.isJsonNull }?.asLong
                        ?: return null,
                    navigationSessionId = json.get("navigationSessionId")
                        ?.takeIf { !it.isJsonNull }
                        ?.asString,
                )
            }
        } catch (e: Exception) {
            // Any failure, such as a corrupt archive, malformed JSON or a non-numeric time, is
            // treated as no finished session.
            null
        }
    }

    companion object {
        /**
         * Written into every session.json but not checked when reading.
         */
        private const val SCHEMA_VERSION = 1
    }
}
