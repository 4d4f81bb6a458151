/*
 * Stateless singleton DownloadProgress for the enqueued state; it carries no data.
 */
package ir.obredex.domain.entity.offline

object Enqueued : DownloadProgress()
