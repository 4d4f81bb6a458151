package app.api

/**
 * Bytes read so far of a download, and its full length (-1 when the server did not say).
 */
data class DownloadProgress(
    val progressBytes: Long,
    val totalBytes: Long,
)
