package app.db.sqlite

/**
 * Interface for query that is passed to a SqliteDatabase
 */
interface SqlQuery {

    /**
     * The placeholders in this text are filled by bindTo.
     */
    val sql: String

    /**
     * Callback to bind parameters to the query.
     *
     * @param statement compiled statement
     */
     fun bindTo(statement: SqliteStatement)
}
