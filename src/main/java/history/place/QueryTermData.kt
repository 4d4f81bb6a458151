package history.place

/**
 * A searched term kept in the history.
 */
data class QueryTermData(val term: String)
