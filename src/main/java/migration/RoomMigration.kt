package migration

import D1.a_2
import I1.b_2
import androidx.sqlite.db.SupportSQLiteDatabase
import Rb.j_2

public abstract class RoomMigration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int
) {
    /** Do the migration from [startVersion] to [endVersion].
     *
     * @param connection The SQLite database connection.
     **/
    public open fun migrate(connection: b_2) {
        // Only an a_2 connection is unwrapped and passed on; any other connection throws unless
        // overridden.
        if (connection is a_2) {
            migrate(connection.b())
        } else {
            throw j_2(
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
        throw j_2("Migration functionality with a SupportSQLiteDatabase (without a " +
                "provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.")
    }
}
