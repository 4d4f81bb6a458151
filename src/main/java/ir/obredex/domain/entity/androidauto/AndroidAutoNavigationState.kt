/*
 * Whether Android Auto navigation is active or inactive, with no other values.
 */
package ir.obredex.domain.entity.androidauto

enum class AndroidAutoNavigationState {
    INACTIVE,
    ACTIVE,
}
