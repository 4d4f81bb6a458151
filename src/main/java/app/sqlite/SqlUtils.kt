/*
 * execute prepares, steps once and closes one SQL statement; throwSqlError throws SQLException
 * carrying the code and optional message.
 */
package app.sqlite

import android.database.SQLException

fun SqliteDatabase.execute(sql: String) {
    prepare(sql).use { stmt -> stmt.step() }
}

fun throwSqlError(errCode: Int, errMsg: String?): Nothing {
    val msg = buildString {
        append("Error code: $errCode")
        if (errMsg != null) append(", message: $errMsg")
    }
    throw SQLException(msg)
}
