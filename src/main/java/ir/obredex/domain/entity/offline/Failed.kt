/*
 * Download state that carries the BaladException given as its cause.
 */
package ir.obredex.domain.entity.offline

import ir.obredex.domain.entity.exception.BaladException

data class Failed(val cause: BaladException) : DownloadProgress()
