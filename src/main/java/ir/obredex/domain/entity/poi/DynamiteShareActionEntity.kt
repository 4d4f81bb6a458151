/*
 * Action entity pairing a title with the content to share; its type is always "share".
 */
package ir.obredex.domain.entity.poi

data class DynamiteShareActionEntity(
    val title: String,
    val contentToShare: String,
) : DynamiteActionEntity() {
    override val type: String
        get() = TYPE

    companion object {
        const val TYPE = "share"
    }
}
