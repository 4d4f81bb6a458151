package searchitems

/** A suggested query; its token is empty when the server gave none. */
interface SuggestionSearchItem : SearchItem {
    fun token(): String
    fun title(): String
}
