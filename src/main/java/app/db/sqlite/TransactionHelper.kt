/*
 * Static wrapper that Java can call to start a transaction on the given database.
 */
package app.db.sqlite

object TransactionHelper {

    @JvmStatic
    fun beginTransaction(database: SqliteDatabase) {
        database.beginTransaction()
    }
}
