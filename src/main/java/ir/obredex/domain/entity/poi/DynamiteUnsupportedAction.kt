/*
 * Singleton action with no data whose type is always the literal "unsupported".
 */
package ir.obredex.domain.entity.poi

object DynamiteUnsupportedAction : DynamiteActionEntity() {
    override val type: String
        get() = "unsupported"
}
