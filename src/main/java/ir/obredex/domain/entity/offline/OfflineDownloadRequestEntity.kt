package ir.obredex.domain.entity.offline

import ir.obredex.domain.entity.OfflineAreaEntity

/**
 * Offline area download request entity.
 */
data class OfflineDownloadRequestEntity(
    val offlineAreaEntity: OfflineAreaEntity,
    val staticMetaUrl: String,
    val pixelRatio: Float,
    val cacheDir: String,
    val unsupportedLinks: List<String>,
    val downloadProgress: DownloadProgress
)
