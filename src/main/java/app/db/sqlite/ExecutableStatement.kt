/*
 * Adds run methods to a bindable statement, returning an Int, a Long or nothing.
 */
package app.db.sqlite

interface ExecutableStatement: SqliteStatement {
    fun executeUpdateDelete(): Int
    fun executeInsert(): Long
    fun execute()
}
