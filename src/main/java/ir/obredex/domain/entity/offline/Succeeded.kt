/*
 * Stateless singleton DownloadProgress for the succeeded state.
 */
package ir.obredex.domain.entity.offline

object Succeeded : DownloadProgress()
