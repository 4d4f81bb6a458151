/*
 * Sealed base for button actions, whose type string names the action kind.
 */
package ir.obredex.domain.entity.poi

sealed class DynamiteActionEntity {
    abstract val type: String
}
