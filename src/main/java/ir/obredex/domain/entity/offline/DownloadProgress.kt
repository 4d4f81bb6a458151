/*
 * Sealed base for download states, so exhaustive when needs no else branch.
 */
package ir.obredex.domain.entity.offline

sealed class DownloadProgress
