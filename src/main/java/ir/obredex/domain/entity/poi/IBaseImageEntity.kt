/*
 * Shared image contract: preview and full strings, an owner flag and an optional blur hash.
 */
package ir.obredex.domain.entity.poi

interface IBaseImageEntity {
    val preview: String
    val full: String
    val owner: Boolean
    val blurHash: String?
}
