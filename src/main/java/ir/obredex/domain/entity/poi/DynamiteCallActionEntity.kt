/*
 * Call action holding a phone and token, whose type always returns the call constant.
 */
package ir.obredex.domain.entity.poi

data class DynamiteCallActionEntity(val phone: String, val token: String) : DynamiteActionEntity() {
    override val type: String
        get() = TYPE

    companion object {
        const val TYPE = "call"
    }
}
