/*
 * Progress with separate download and install percentages; installing counts only once download
 * reaches 100.
 */
package ir.obredex.domain.entity.offline

data class InProgress(val downloadPercentage: Int, val installPercentage: Int) :
    DownloadProgress() {
    fun isDownloading(): Boolean {
        return downloadPercentage < 100
    }

    fun isInstalling(): Boolean {
        return !isDownloading() && installPercentage < 100
    }
}
