/*
 * Sealed unchecked errors for navigation stories, so a when over NavigationStoryException can
 * cover every subclass without an else branch.
 */
package ir.obredex.navigation.ui.story

sealed class NavigationStoryException(message: String?) : RuntimeException(message) {
    /**
     * The message carries the offending command text.
     */
    class UnknownCommand(command: String?) : NavigationStoryException("command is unknown. command=$command")

    class UnknownAction protected constructor() : NavigationStoryException(null)
}
