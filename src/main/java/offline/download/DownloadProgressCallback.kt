/*
 * Receives integer download progress values and a completion notice from a download.
 */
package offline.download

interface DownloadProgressCallback {
    fun onProgress(progress: Int)
    fun onFinish()
}
