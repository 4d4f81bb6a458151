/*
 * Pairs each kind of search action with its fixed string value.
 */
package app.analytics

enum class SearchActionType(val value: String) {
    Query("search-query"),
    SubmitVertical("search-submit-vertical"),
    SubmitHorizontal("search-submit-horizontal")
}
