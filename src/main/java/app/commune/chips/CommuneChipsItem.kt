/*
 * Wraps a text suggestion with loading and enabled flags for a chip, exposing its text.
 */
package app.commune.chips

import app.state.TextSuggestionEntity

data class CommuneChipsItem(
    val textSuggestionEntity: TextSuggestionEntity,
    val loading: Boolean = false,
    val enable: Boolean = true
) {
    fun getText() = textSuggestionEntity.text
}
