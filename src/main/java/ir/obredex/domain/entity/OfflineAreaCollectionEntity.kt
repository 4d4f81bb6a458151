/*
 * Bundles offline area entries with the link strings listed as unsupported and one shared static
 * metadata object.
 */
package ir.obredex.domain.entity

import ir.obredex.domain.entity.offline.OfflineStaticMetaEntity

data class OfflineAreaCollectionEntity(
    val offlineAreaEntities: List<OfflineAreaEntity>,
    val unsupportedLinks: List<String>,
    val staticMeta: OfflineStaticMetaEntity
)
