/*
 * Bind operations for a statement: one typed setter per value kind, plus null.
 */
package app.db.sqlite

import java.io.Closeable

interface SqliteStatement: Closeable {

    fun bindString(index: Int, value: String)

    fun bindDouble(index: Int, value: Double)

    fun bindBlob(index: Int, value: ByteArray)

    fun bindLong(index: Int, value: Long)

    fun bindNull(index: Int)
}
