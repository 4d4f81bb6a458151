package migration

import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

public abstract class RoomMigration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int
) {
    /** Do the migration from [startVersion] to [endVersion].
     *
     * @param connection The SQLite database connection.
     **/
    public open fun migrate(connection: SQLiteConnection) {
        // Only a SupportSQLiteConnection is unwrapped and passed on; any other connection throws unless
        // overridden.
        if (connection is SupportSQLiteConnection) {
            migrate(connection.db)
        } else {
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding " +
                    "the migrate(SQLiteConnection) function."
            ) }
    }

    /**
     * Do the migration from [startVersion] to [endVersion].
     *
     * @param db The database.
     */
    public open fun migrate(db: SupportSQLiteDatabase) {
        // Throws by default, so a subclass overriding neither migrate fails at run time.
        throw NotImplementedError("Migration functionality with a SupportSQLiteDatabase (without a " +
                "provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.")
    }
}
