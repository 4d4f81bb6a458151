/*
 * Opens a database at a path, returning a handle the caller must close.
 */
package app.sqlite

interface SqliteDatabaseOpener {
    fun open(path: String): SqliteDatabase
}
