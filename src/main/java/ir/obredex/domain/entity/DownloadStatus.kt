/*
 * The three states a download can be in: fresh, downloaded or expired.
 */
package ir.obredex.domain.entity

enum class DownloadStatus {
    FRESH,
    DOWNLOADED,
    EXPIRED
}
