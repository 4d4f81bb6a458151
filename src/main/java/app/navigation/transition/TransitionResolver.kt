/*
 * Runs every rule on the context and returns the single match, or NoTransition when no rule
 * matches.
 */
package app.navigation.transition

internal object TransitionResolver {
    private val rules: List<TransitionRule> =
        listOf(
            DirectDestinationRule,
            PreviewDeepLinkRule,
        )

    /**
     * Throws IllegalStateException if two or more rules match, so the rules must stay mutually
     * exclusive.
     */
    @JvmStatic
    fun resolve(context: AppStateTransitionContext): AppStateTransition =
        rules
            .mapNotNull { rule -> rule.resolve(context) }
            .also { matches -> check(matches.size <= 1) { "Multiple app-state transition rules matched $context" } }
            .firstOrNull()
            ?: AppStateTransition.NoTransition
}
