/*
 * Describes a downloadable entry carrying its size, download and cancel listeners, and a status
 * drawn from a closed set of states. The integer id is both the SettingItem id and the first field
 * of equality and hashing, which then fold in every other property, so a status change yields an
 * unequal item.
 */
package app.settings

class DownloadableSettingItem(
    private val itemId: Int,
    val title: String,
    val downloadSizeMB: Long,
    val onDownloadListener: Event<() -> Unit>,
    val onCancelListener: Event<() -> Unit>,
    val downloadStatus: DownloadStatus
) : SettingItem {
    override val id: Int
        get() = itemId

    /**
     * NotStarted and Canceled are singletons compared by identity, while the data-class states
     * compare by their fields, so InProgress(50, msg) equals another InProgress(50, msg).
     */
    sealed class DownloadStatus {
        object NotStarted : DownloadStatus()
        data class InProgress(val progress: Int, val downloadMessage: String) : DownloadStatus()
        object Canceled : DownloadStatus()

        data class Succeeded(val hasUpdate: Boolean) : DownloadStatus()
        data class Failed(val hasUpdate: Boolean) : DownloadStatus()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadableSettingItem) return false
        if (itemId != other.itemId) return false
        if (title != other.title) return false
        if (downloadSizeMB != other.downloadSizeMB) return false
        if (onDownloadListener != other.onDownloadListener) return false
        if (onCancelListener != other.onCancelListener) return false
        if (downloadStatus != other.downloadStatus) return false
        return true
    }

    override fun hashCode(): Int {
        var result = itemId
        result = 31 * result + title.hashCode()
        // Long hashCode folds the high and low 32 bits into one Int.
        result = 31 * result + downloadSizeMB.hashCode()
        result = 31 * result + onDownloadListener.hashCode()
        result = 31 * result + onCancelListener.hashCode()
        result = 31 * result + downloadStatus.hashCode()
        return result
    }

    override fun toString(): String =
        "DownloadableSettingItem(id=$itemId, title=$title, downloadSizeMB=$downloadSizeMB, " +
            "onDownloadListener=$onDownloadListener, onCancelListener=$onCancelListener, " +
            "downloadStatus=$downloadStatus)"
}
