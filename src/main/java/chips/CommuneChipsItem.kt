package chips

import app.state2.CommuneSuggestionItem

/**
 * This is a chips representation of text suggestion
 *
 * @param textSuggestionEntity the suggestion entity
 * @param loading whether the suggestion is in a state of loading
 * @param enable whether the suggestion is enable
 */
data class CommuneChipsItem(
  val textSuggestionEntity: CommuneSuggestionItem,
  val loading: Boolean = false,
  val enable: Boolean = true
) {
  /**
   * Read on each access, so it always matches textSuggestionEntity.text.
   */
  val text: String
    get() = textSuggestionEntity.text
}
