/*
 * Action entity holding one URL string; its type always reports "open_url".
 */
package ir.obredex.domain.entity.poi

data class DynamiteOpenUrlActionEntity(val url: String) : DynamiteActionEntity() {
    override val type: String
        get() = TYPE

    companion object {
        const val TYPE = "open_url"
    }
}
