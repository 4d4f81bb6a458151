package app.db.sqlite

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import android.util.Pair
import java.io.Closeable

/**
 * Queries arrive as SqlQuery objects, so their arguments are bound through bindTo rather than
 * joined into the SQL text.
 */
interface SqliteDatabase: Closeable {

    /**
     * Convenience method for inserting a row into the database.
     *
     * @param table the table to insert the row into
     * @param conflictAlgorithm the conflict algorithm to use if the row already exists
     * @param values this map contains the initial column values for the
     *            row. The keys should be the column names and the values the
     *            column values
     * @return the row ID of the newly inserted row
     */
    @Throws(SQLException::class)
    fun insert(table: String, conflictAlgorithm: Int, values: ContentValues): Long

    fun beginTransaction()

    fun getAttachedDbs(): List<Pair<String, String>>

    @Throws(SQLException::class)
    fun execSQL(sql: String)

    fun isReadOnly(): Boolean

    /**
     * A null cancellationSignal means the query cannot be cancelled.
     */
    fun query(query: SqlQuery, cancellationSignal: CancellationSignal?): Cursor

    fun query(query: SqlQuery): Cursor

    fun isWriteAheadLoggingEnabled(): Boolean

    /**
     * The returned statement is Closeable and should be closed after use.
     */
    fun compileStatement(sql: String): ExecutableStatement

    fun endTransaction()

    @Throws(SQLException::class)
    fun execSQL(sql: String, bindArgs: Array<Any?>)

    fun setTransactionSuccessful()

    fun beginTransactionNonExclusive()

    fun getPath(): String

    fun getVersion(): Int

    fun isOpen(): Boolean

    fun inTransaction(): Boolean

    /**
     * whereArgs fill the placeholders of whereClause in order.
     */
    fun update(table: String, conflictAlgorithm: Int, values: ContentValues, whereClause: String, whereArgs: Array<Any?>): Int

    fun rawQuery(sql: String): Cursor
}
