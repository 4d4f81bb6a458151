/*
 * Records capture sessions to disk and packs each finished one into a zip. Each session gets a
 * folder holding per-stream JSON-lines files and a session.json. createSession makes the folder
 * and writes a session.json without an end time. SessionWriter.writeLine appends lines, opening
 * one appending writer per stream on first use. finish closes those writers, rewrites session.json
 * with the end time and zips the folder beside it. listFinishedSessions counts a folder only when
 * its zip exists and its session.json has both start and end times, and lists those newest first.
 */
package app.capture

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * On-disk layout for capture sessions:
 *   {captureRoot}/<folder>/{<stream>.jsonl,session.json}
 *   {captureRoot}/<folder>.zip
 */
class CaptureStore(
    private val captureRoot: File,
    private val gson: Gson = Gson(),
) {
    /**
     * Read back from session.json; navigationSessionId is null when the metadata had no such key
     * or it was null.
     */
    data class FinishedSession(
        val zip: File,
        val startedAtEpochMs: Long,
        val endedAtEpochMs: Long,
        val navigationSessionId: String?,
    )

    inner class SessionWriter(
        val directory: File,
        private val startedAtEpochMs: Long,
        private val metadata: Map<String, Any?>,
    ) {
        /**
         * One writer per stream name, kept open until finish, so buffered lines may not be on disk
         * before then.
         */
        private val writers = ConcurrentHashMap<String, BufferedWriter>()

        @Synchronized
        fun writeLine(streamName: String, jsonLine: String) {
            // The file opens in append mode, so reusing a stream name in an existing folder adds
            // to its lines instead of truncating them.
            val writer = writers.getOrPut(streamName) {
                val f = File(directory, "$streamName.jsonl")
                BufferedWriter(
                    OutputStreamWriter(
                        SentryFileOutputStream.Factory.create(FileOutputStream(f, true), f, true),
                        StandardCharsets.UTF_8,
                    ),
                )
            }
            writer.write(jsonLine)
            writer.newLine()
        }

        @Synchronized
        fun finish(endedAtEpochMs: Long): File {
            // Closing flushes each buffer before zipping; after clear, a later writeLine would
            // reopen the file and append.
            writers.values.forEach {
                it.flush()
                it.close()
            }
            writers.clear()
            writeSessionJson(endedAtEpochMs)
            return zipSession()
        }

        /**
         * Null metadata values are skipped, Booleans and Numbers keep their JSON types, and any
         * other value is stored as its toString.
         */
        fun writeSessionJson(endedAtEpochMs: Long?) {
            val json = JsonObject().apply {
                addProperty("schemaVersion", 1)
                addProperty("startedAtEpochMs", startedAtEpochMs)
                endedAtEpochMs?.let { addProperty("endedAtEpochMs", it) }
                for ((key, value) in metadata) {
                    when (value) {
                        null -> {}
                        is Boolean -> addProperty(key, value)
                        is Number -> addProperty(key, value)
                        else -> addProperty(key, value.toString())
                    }
                }
            }
            File(directory, "session.json").writeText(gson.toJson(json))
        }

        private fun zipSession(): File {
            // The zip lives in captureRoot rather than in the folder, so the walk does not pick it
            // up; entry names are relative, e.g. "gps.jsonl".
            val zipFile = File(captureRoot, "${directory.name}.zip")
            ZipOutputStream(BufferedOutputStream(SentryFileOutputStream.Factory.create(FileOutputStream(zipFile), zipFile))).use { zos ->
                directory.walkTopDown()
                    .filter { it.isFile }
                    .forEach { file ->
                        val entry = ZipEntry(file.relativeTo(directory).path)
                        zos.putNextEntry(entry)
                        SentryFileInputStream.Factory.create(FileInputStream(file), file).use { it.copyTo(zos) }
                        zos.closeEntry()
                    }
            }
            return zipFile
        }
    }

    fun createSession(folderName: String, startedAtEpochMs: Long, metadata: Map<String, Any?>): SessionWriter {
        captureRoot.mkdirs()
        val dir = File(captureRoot, folderName)
        dir.mkdirs()
        // This first session.json has no endedAtEpochMs, so readFinishedSession rejects the folder
        // until finish rewrites the file.
        return SessionWriter(dir, startedAtEpochMs, metadata).also { it.writeSessionJson(null) }
    }

    fun listFinishedSessions(): List<FinishedSession> {
        if (!captureRoot.isDirectory) return emptyList()
        // listFiles returns null on an I/O error, which is treated as no sessions.
        return (captureRoot.listFiles()?.filter { it.isDirectory } ?: emptyList())
            .mapNotNull { readFinishedSession(it) }
            .sortedByDescending { it.startedAtEpochMs }
    }

    private fun readFinishedSession(directory: File): FinishedSession? {
        val zip = File(captureRoot, "${directory.name}.zip")
        if (!zip.isFile) return null
        val sessionFile = File(directory, "session.json")
        if (!sessionFile.isFile) return null
        return try {
            val json = gson.fromJson(sessionFile.readText(), JsonObject::class.java) ?: return null
            // A missing or JSON-null start or end yields null, which excludes sessions that never
            // finished.
            val start = json.get("startedAtEpochMs")?.takeIf { !it.isJsonNull }?.asLong ?: return null
            val end = json.get("endedAtEpochMs")?.takeIf { !it.isJsonNull }?.asLong ?: return null
            FinishedSession(
                zip = zip,
                startedAtEpochMs = start,
                endedAtEpochMs = end,
                navigationSessionId = json.get("navigationSessionId")?.takeIf { !it.isJsonNull }?.asString,
            )
        } catch (_: Exception) {
            // Malformed JSON or non-numeric times land here, and that folder is skipped.
            null
        }
    }
}
