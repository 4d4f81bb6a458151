package app.state2

/**
 * One text suggestion offered under the commune chat input.
 */
data class CommuneSuggestionItem(
    val text: String
)
