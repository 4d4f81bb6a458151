/*
 * Database handle that compiles SQL into statements; being AutoCloseable, it works with use.
 */
package app.sqlite

interface SqliteDatabase : AutoCloseable {
    fun prepare(sql: String): SqliteStatement

    override fun close()
}
