/*
 * Wraps a SQL string and optional arguments as a SqlQuery. bindTo hands the arguments to the
 * companion, which binds each one by its runtime type to the matching typed setter on the
 * statement.
 */
package app.db.sqlite

class SimpleSqlQuery(
        private val query: String,
        private val bindArgs: Array<Any?>?
) : SqlQuery {

    override val sql: String
        get() = query

    constructor(query: String): this(query, null)

    override fun bindTo(statement: SqliteStatement) {
        bindAll(statement, bindArgs)
    }

    companion object {
        private fun bindArgument(statement: SqliteStatement, index: Int, value: Any?) {
            // Float, Int, Short and Byte are widened, and Boolean becomes 1L or 0L; any other type
            // throws IllegalArgumentException.
            when (value) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, value)
                is Float -> statement.bindDouble(index, value.toDouble())
                is Double -> statement.bindDouble(index, value)
                is Long -> statement.bindLong(index, value)
                is Int -> statement.bindLong(index, value.toLong())
                is Short -> statement.bindLong(index, value.toLong())
                is Byte -> statement.bindLong(index, value.toLong())
                is String -> statement.bindString(index, value)
                is Boolean -> statement.bindLong(index, if (value) 1L else 0L)
                else -> throw IllegalArgumentException("Cannot bind $value at index $index" +
                        " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte," +
                        " String")
            }
        }

        /**
         * A null array binds nothing; otherwise argument i goes to 1-based position i+1, so ["a",
         * 5] binds "a" at 1 and 5L at 2.
         */
        fun bindAll(statement: SqliteStatement, bindArgs: Array<Any?>?) {
            // Bind indices are 1-based
            bindArgs?.forEachIndexed { index, any ->
                bindArgument(statement = statement, index = index + 1, value = any)
            }
        }
    }
}
