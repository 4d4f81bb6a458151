/*
 * Pairs an action type string with display text and optional data.
 */
package ir.obredex.domain.entity

data class ProfileActionItem(val type: String, val text: String, val data: String?) {
  /**
   * Known values for the type field.
   */
  companion object {
    const val OPEN_LINK = "open_link"
    const val OPEN_CHROME_TAB_LINK = "open_chrome_tab"
    const val GO_TO_CONTRIBUTIONS = "goto_contributions"
    const val GO_TO_EDIT = "goto_edit"
  }
}
