/*
 * Prepared statement: bind parameters, step through result rows, read columns by index, then reset
 * to rerun it or close to release it.
 */
package app.sqlite

interface SqliteStatement : AutoCloseable {
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String

    fun step(): Boolean

    fun bindText(index: Int, value: String)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindNull(index: Int)

    fun isNull(index: Int): Boolean
    fun getLong(index: Int): Long
    fun getDouble(index: Int): Double
    /**
     * Booleans are stored as integers, so any nonzero value reads as true.
     */
    fun getBoolean(index: Int): Boolean = getLong(index) != 0L
    fun getText(index: Int): String

    fun reset()
    override fun close()
}
