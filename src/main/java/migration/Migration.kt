/*
 * Declares a contract for running a migration on a SupportSQLiteDatabase.
 */
package migration

import androidx.sqlite.db.SupportSQLiteDatabase

public interface Migration {
    public fun migrate2(db: SupportSQLiteDatabase)
}
