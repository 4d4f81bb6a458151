/*
 * Single-method contract: return a transition when this rule applies, otherwise null.
 */
package app.navigation.transition

internal fun interface TransitionRule {
    fun resolve(context: AppStateTransitionContext): AppStateTransition?
}
