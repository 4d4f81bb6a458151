/*
 * Room migration from schema 14 to 15 for navigation_history. It reads every old row, keeps the
 * newest per destination, empties the table, adds a unique index on destination and a pinned_at
 * column, then writes the kept rows back. All steps run in one transaction, so a failure before it
 * is marked successful leaves the table unchanged. readNavigationHistory maps old columns to
 * NavigationHistoryData by name, and toContentValues maps them back using the DatabaseConverters
 * formats.
 */
package ir.obredex.data.source.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import logging.Logger
import voiceconfig.NavigationHistoryData

class NavigationHistoryMigrations {
    companion object {
        @JvmField
        val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.log("migrate() called with: database = [${database.version}]")

                database.beginTransaction()
                // Rows are grouped by formatted destination and groupBy keeps query order, so the
                // first of each group is the newest by updateAt. The delete must come before the
                // index, because CREATE UNIQUE INDEX fails while duplicates remain.
                try {
                    // 1. Read all records from old table, keeping the most recent one per destination
                    val oldRecords = readNavigationHistory(database)
                        .groupBy { DatabaseConverters.latLngToCoordinateString(it.destinationLatLng) }
                        .values.map { it.first() }.toList()

                    // 2. Clean table
                    database.execSQL("DELETE FROM navigation_history;")

                    // 3. Create new unique index
                    database.execSQL(
                        "CREATE UNIQUE INDEX index_navigation_history_destination " +
                                "ON navigation_history (destination);"
                    )

                    // The column must exist before the rows are reinserted, because
                    // toContentValues writes pinned_at.
                    database.execSQL(
                        "ALTER TABLE `navigation_history` ADD COLUMN pinned_at " +
                            "INTEGER NOT NULL DEFAULT 0"
                    )

                    // Grouping used the reformatted coordinate text, the same form that
                    // toContentValues writes. Two old spellings of one point therefore collapse
                    // into one row, and the unique index is not hit. A conflict would roll back
                    // under CONFLICT_ROLLBACK.
                    oldRecords.forEach { data ->
                        database.insert(
                            "navigation_history",
                            SQLiteDatabase.CONFLICT_ROLLBACK,
                            data.toContentValues()
                        )
                    }
                    // Without this call, endTransaction rolls back every step above, including the
                    // delete.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }

            private fun readNavigationHistory(
                database: SupportSQLiteDatabase
            ): List<NavigationHistoryData> {
                val cursor = database.query(
                    "SELECT * FROM `navigation_history` ORDER BY updateAt DESC"
                )
                val list = mutableListOf<NavigationHistoryData>()
                // The cursor starts before the first row, so moveToNext both advances and stops
                // after the last row.
                while (cursor.moveToNext()) {
                    val session =
                        cursor.getString(cursor.getColumnIndex("session"))
                    val progress =
                        cursor.getInt(cursor.getColumnIndex("progress"))
                    val destinationLatLng =
                        DatabaseConverters.parseLatLng(
                            cursor.getString(cursor.getColumnIndex("destination"))
                        )
                    val address =
                        cursor.getString(cursor.getColumnIndex("address"))
                    val isReported =
                        cursor.getInt(cursor.getColumnIndex("is_reported")) != 0
                    val eta =
                        DatabaseConverters.millisToDate(
                            cursor.getLong(cursor.getColumnIndex("eta"))
                        )
                    val updateAt =
                        DatabaseConverters.millisToDate(
                            cursor.getLong(cursor.getColumnIndex("updateAt"))
                        )
                    val appSession =
                        cursor.getString(cursor.getColumnIndex("app_session"))
                    val consumed =
                        cursor.getInt(cursor.getColumnIndex("consumed")) != 0
                    val title =
                        cursor.getString(cursor.getColumnIndex("title"))
                    val fullAddress =
                        cursor.getString(cursor.getColumnIndex("full_address"))
                    val pinned =
                        cursor.getInt(cursor.getColumnIndex("pinned")) != 0
                    // Schema 14 has no pinned_at column, so every row gets epoch 0, the same as
                    // the new column's DEFAULT 0.
                    val pinnedAt = DatabaseConverters.millisToDate(0L)
                    val onlineTaxi =
                        cursor.getInt(cursor.getColumnIndex("online_taxi")) != 0
                    // Arguments are positional and must follow the constructor's parameter order.
                    list.add(
                        NavigationHistoryData(
                            session, progress, destinationLatLng, address,
                            isReported, eta, updateAt, appSession, consumed,
                            title, fullAddress, pinned, pinnedAt, onlineTaxi
                        )
                    )
                }
                // The cursor is closed only after all rows are copied into the list.
                cursor.close()
                return list
            }

            // Keys must match the schema 15 column names. Dates are stored as epoch milliseconds
            // and the destination as the five-decimal coordinate text.
            private fun NavigationHistoryData.toContentValues(): ContentValues =
                ContentValues().apply {
                    put("session", session)
                    put("progress", progress)
                    put(
                        "destination",
                        DatabaseConverters.latLngToCoordinateString(destinationLatLng)
                    )
                    put("address", address)
                    put("is_reported", isReported)
                    put("eta", DatabaseConverters.dateToMillis(eta))
                    put("updateAt", DatabaseConverters.dateToMillis(updateAt))
                    put("app_session", appSession)
                    put("consumed", consumed)
                    put("title", title)
                    put("full_address", fullAddress)
                    put("pinned", pinned)
                    put("pinned_at", DatabaseConverters.dateToMillis(pinnedAt))
                    put("online_taxi", onlineTaxi)
                }
        }

    }
}
