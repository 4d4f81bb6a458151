/*
 * Defines the app's Room database as seven abstract DAO accessors plus a companion of hand-written
 * schema migrations that move the schema one version at a time from 1 up to 14. Room chains such
 * Migration objects, so a database several versions behind runs every step in between in order,
 * and each step can rely on the tables and columns that earlier steps left. Apart from 1→2, which
 * runs a seed statement for voice_config, and 10→11, which moves favourites into new tables, the
 * steps only create tables, add columns or create unique indexes. Each step logs the current
 * version through Timber before running its SQL.
 */
package ir.obredex.data.source.db

import timber.log.Timber

import android.content.ContentValues
import app.history.LocationHistoryDao
import app.pagecache.PageCacheLoader
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryIconType
import savedplaces.SavedPlaceModel
import voiceconfig.VoiceConfig
import java.util.UUID

abstract class AppDatabase : androidx.room.RoomDatabase() {
    abstract fun getCommuneMessageDao(): NavigationHistoryDao
    abstract fun getNavigationHistoryDao(): LocationHistoryDao
    abstract fun getPlaceHistoryDao(): PlaceHistoryDao
    abstract fun getOfflineGraphDao(): PinnedDestinationDao
    abstract fun getNotificationDao(): PageCacheLoader
    abstract fun getSavedPlaceDao(): SavedPlaceDao
    abstract fun getVoiceConfigDao(): VoiceConfigDao

    companion object {

        @JvmField
        val MIGRATION_1_2 = object : androidx.room.migration.Migration(1, 2) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate: %s", db.version)
                // Only voiceId and version are NOT NULL; the other six columns accept NULL, and
                // voiceId alone is the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `voice_config` (`voiceId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `language` TEXT, `link` TEXT, `length` INTEGER, `type` INTEGER, `gender` INTEGER, `name` TEXT, PRIMARY KEY(`voiceId`))")
                // Executes VoiceConfig.insertQuery right after the CREATE above, so that statement
                // runs against a database that already has voice_config.
                db.execSQL(VoiceConfig.insertQuery)
            }
        }

        @JvmField
        val MIGRATION_2_3 = object : androidx.room.migration.Migration(2, 3) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate: %s", db.version)
                // poi_id is nullable with no default, so every favourite that existed before this
                // step reads NULL there.
                db.execSQL("ALTER TABLE fav_places ADD COLUMN poi_id TEXT")
                // offline_graph stores a path and a bounding box; all four edges are NOT NULL, so
                // each row must carry a complete box.
                db.execSQL("CREATE TABLE IF NOT EXISTS `offline_graph` (`id` INTEGER NOT NULL, `path` TEXT NOT NULL, `east` REAL NOT NULL, `south` REAL NOT NULL, `west` REAL NOT NULL, `north` REAL NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        @JvmField
        val MIGRATION_3_4 = object : androidx.room.migration.Migration(3, 4) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate: %s", db.version)
                // Existing favourites get a NULL token; MIGRATION_10_11 later selects exactly the
                // rows where token IS NULL to copy into the saved-place table.
                db.execSQL("ALTER TABLE fav_places ADD COLUMN token TEXT")
            }
        }

        @JvmField
        val MIGRATION_4_5 = object : androidx.room.migration.Migration(4, 5) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate() called with: database = [" + db.version + "]")
                // SQLite rejects adding a NOT NULL column without a non-null default, which is why
                // version and expire start at 0 on rows already in offline_graph, while name is
                // simply NULL.
                db.execSQL("ALTER TABLE offline_graph ADD COLUMN name TEXT")
                db.execSQL("ALTER TABLE offline_graph ADD COLUMN version INTEGER NOT NULL default 0")
                db.execSQL("ALTER TABLE offline_graph ADD COLUMN expire INTEGER NOT NULL default 0")
            }
        }

        @JvmField
        val MIGRATION_5_6 = object : androidx.room.migration.Migration(5, 6) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate() called with: database = [" + db.version + "]")
                // Each history row groups several optional records under the poi_dto_,
                // bundle_dto_, geometry_dto_ and query_term_dto_ prefixes; only id and time_stamp
                // are required, so a row can fill just one group.
                db.execSQL("CREATE TABLE IF NOT EXISTS `history_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_stamp` INTEGER NOT NULL, `poi_dto_title` TEXT, `poi_dto_poi_token` TEXT, `poi_dto_center_point` TEXT, `poi_dto_address` TEXT, `bundle_dto_display_name` TEXT, `bundle_dto_bundle_slug` TEXT, `geometry_dto_title` TEXT, `geometry_dto_doc_id` TEXT, `geometry_dto_geometry` TEXT, `geometry_dto_address` TEXT, `geometry_dto_center_point` TEXT, `query_term_dto_term` TEXT)")
                // SQLite treats NULLs as distinct in a unique index, so rows with a NULL poi token
                // never clash, while two rows cannot share the same non-null token; the next three
                // indexes apply the same rule to doc id, bundle slug and term.
                db.execSQL("CREATE UNIQUE INDEX `index_history_places_poi_dto_poi_token` ON `history_places` (`poi_dto_poi_token`)")
                db.execSQL("CREATE UNIQUE INDEX `index_history_places_geometry_dto_doc_id` ON `history_places` (`geometry_dto_doc_id`)")
                db.execSQL("CREATE UNIQUE INDEX `index_history_places_bundle_dto_bundle_slug` ON `history_places` (`bundle_dto_bundle_slug`)")
                db.execSQL("CREATE UNIQUE INDEX `index_history_places_query_term_dto_term` ON `history_places` (`query_term_dto_term`)")
            }
        }


        @JvmField
        val MIGRATION_6_7 = object : androidx.room.migration.Migration(6, 7) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate() called with: database = [" + db.version + "]")
                // The explorable_dto_ group is added as four nullable columns, so existing history
                // rows get NULL in each.
                db.execSQL("ALTER TABLE history_places ADD COLUMN explorable_dto_region_name TEXT")
                db.execSQL("ALTER TABLE history_places ADD COLUMN explorable_dto_geometry TEXT")
                db.execSQL("ALTER TABLE history_places ADD COLUMN explorable_dto_center_point TEXT")
                db.execSQL("ALTER TABLE history_places ADD COLUMN explorable_dto_explore_id TEXT")
                // Same unique-index rule as the 5→6 indexes: duplicate non-null explore ids are
                // rejected, NULLs are not.
                db.execSQL("CREATE UNIQUE INDEX `index_history_places_explorable_dto_explore_id` ON `history_places` (`explorable_dto_explore_id`)")
            }
        }

        @JvmField
        val MIGRATION_7_8 = object : androidx.room.migration.Migration(7, 8) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate() called with: database = [" + db.version + "]")
                db.execSQL("ALTER TABLE `history_places` ADD COLUMN `point_dto_location` TEXT")
                db.execSQL("ALTER TABLE `history_places` ADD COLUMN `point_dto_address` TEXT")
                // IF NOT EXISTS lets this statement succeed even when an index with this name is
                // already present; duplicate non-null locations are rejected as in the other
                // unique indexes.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_point_dto_location` ON `history_places` (`point_dto_location`)")
            }
        }

        @JvmField
        val MIGRATION_8_9 = object : androidx.room.migration.Migration(8, 9) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate() called with: database = [" + db.version + "]")
                // INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so an insert that
                // leaves id NULL is given the next value; AUTOINCREMENT also keeps the ids of
                // deleted rows from being reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notif_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `body` TEXT, `action` TEXT, `meta` TEXT, `image` TEXT)")
            }
        }

        @JvmField
        val MIGRATION_9_10 = object : androidx.room.migration.Migration(9, 10) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate() called with: database = [" + db.version + "]")
                // Keyed by the session text, so there is one row per session; every column except
                // address is NOT NULL, so inserts must supply all the others.
                db.execSQL("CREATE TABLE IF NOT EXISTS `navigation_history` (`session` TEXT PRIMARY KEY NOT NULL, `progress` INTEGER NOT NULL, `destination` TEXT NOT NULL, `address` TEXT, `is_reported` INTEGER NOT NULL, `eta` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `app_session` TEXT NOT NULL, `consumed` INTEGER NOT NULL)")
            }
        }


        @JvmField
        val MIGRATION_10_11 = object : androidx.room.migration.Migration(10, 11) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate() called with: database = [" + db.version + "]")
                // The category, place and sync tables are created first because the seed insert
                // and the copy below write into them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `saved_place_category_table` ( `category_id` TEXT PRIMARY KEY NOT NULL, `category_name` TEXT NOT NULL, `show_on_map` INTEGER, `is_editable` INTEGER NOT NULL, `icon` TEXT )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `saved_place_table` ( `location_id` TEXT PRIMARY KEY NOT NULL,  `category_id` TEXT NOT NULL, `location_name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `token` TEXT, `location_type` INTEGER NOT NULL, `address` TEXT)")
                // The composite primary key allows one row per command type per object, so
                // ADD_LOCATION for a given location_id can be stored only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `saved_place_sync_table` ( `command_type` TEXT NOT NULL, `object_id` TEXT NOT NULL, `sync_pending` INTEGER NOT NULL, PRIMARY KEY (`command_type`, `object_id`))")

                // Seeds a fixed, non-editable category with id MIGRATED_PLACES and a fixed display
                // name, shown on the map with the StarGold icon; every favourite copied below is
                // filed under this id, so the row goes in first.
                val values = ContentValues()
                values.put("category_name", "مکان\u200cهای پر تردد")
                values.put("is_editable", 0)
                values.put("category_id", "MIGRATED_PLACES")
                values.put("show_on_map", 1)
                values.put("icon", SavedPlaceCategoryIconType.StarGold.value)
                db.insert("saved_place_category_table", 1, values)

                // Copy favourites without a token into the saved-place table and queue them for sync
                try {
                    // Only token-less favourites are read; rows that already carry a token stay in
                    // fav_places and are not copied.
                    val cursor = db.query("SELECT * FROM `fav_places` WHERE token IS NULL")
                    val savedPlaces = ArrayList<SavedPlaceModel>()
                    while (cursor.moveToNext()) {
                        // location_name is NOT NULL in saved_place_table, so a NULL title is
                        // reported to Crashlytics and replaced with an empty name rather than
                        // failing the insert.
                        val title = cursor.getString(cursor.getColumnIndex("title")) ?: run {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                                .recordException(IllegalStateException("fav_places.title was null during saved-place migration; using empty location_name"))
                            ""
                        }
                        val lat = cursor.getDouble(cursor.getColumnIndex("lat"))
                        val lng = cursor.getDouble(cursor.getColumnIndex("lng"))
                        val kind = cursor.getInt(cursor.getColumnIndex("kind"))
                        val poiId = cursor.getString(cursor.getColumnIndex("poi_id"))
                        // Each copied place gets a fresh random UUID as location_id and is filed
                        // under MIGRATED_PLACES, matching the category row inserted above.
                        val savedPlaceModel = SavedPlaceModel(
                            UUID.randomUUID().toString(),
                            "MIGRATED_PLACES",
                            title,
                            lat,
                            lng,
                            poiId,
                            kind,
                            ""
                        )
                        savedPlaces.add(savedPlaceModel)
                    }
                    // All rows are collected and the cursor is closed before any insert, so
                    // reading fav_places finishes before the new tables are written.
                    cursor.close()
                    if (savedPlaces.isNotEmpty()) {
                        for (savedPlace in savedPlaces) {
                            val placeValues = ContentValues()
                            val locationId = savedPlace.locationId
                            placeValues.put("location_id", locationId)
                            placeValues.put("category_id", savedPlace.categoryId)
                            placeValues.put("location_name", savedPlace.locationName)
                            placeValues.put("lat", savedPlace.lat)
                            placeValues.put("lng", savedPlace.lng)
                            placeValues.put("token", savedPlace.token)
                            placeValues.put("location_type", savedPlace.locationType)
                            placeValues.put("address", savedPlace.address)
                            db.insert("saved_place_table", 1, placeValues)

                            // Each copied place is paired with an ADD_LOCATION row keyed by the
                            // same location_id, so two copied favourites yield two saved places
                            // and two sync rows.
                            val syncValues = ContentValues()
                            syncValues.put("command_type", "ADD_LOCATION")
                            syncValues.put("object_id", locationId)
                            syncValues.put("sync_pending", false)
                            db.insert("saved_place_sync_table", 1, syncValues)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        @JvmField
        val MIGRATION_11_12 = object : androidx.room.migration.Migration(11, 12) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate() called with: database = [" + db.version + "]")
                // title and full_address are nullable; pinned and online_taxi are NOT NULL, so
                // they need DEFAULT 0 and existing history rows start at 0.
                db.execSQL("ALTER TABLE `navigation_history` " + " ADD COLUMN title TEXT ")
                db.execSQL("ALTER TABLE `navigation_history` " + " ADD COLUMN full_address TEXT ")
                db.execSQL("ALTER TABLE `navigation_history` " + " ADD COLUMN pinned INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE `navigation_history` " + " ADD COLUMN online_taxi INTEGER NOT NULL DEFAULT 0")
            }
        }

        @JvmField
        val MIGRATION_12_13 = object : androidx.room.migration.Migration(12, 13) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate() called with: database = [" + db.version + "]")
                // commune_message is keyed by a text id; among the author and content columns only
                // author_dto_id and content_type are required, so the text and placeholder content
                // columns are both optional.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `commune_message` (" +
                            "`id` TEXT PRIMARY KEY NOT NULL, " +
                            "`conversation_id` TEXT NOT NULL, " +
                            "`created_time` INTEGER NOT NULL, " +
                            "`options` TEXT NOT NULL, " +
                            "`is_from_me` INTEGER NOT NULL, " +
                            "`author_dto_id` TEXT NOT NULL, " +
                            "`author_dto_full_name` TEXT, " +
                            "`author_dto_image_url` TEXT," +
                            "`content_type` TEXT NOT NULL," +
                            "`content_text_dto_text` TEXT," +
                            "`content_not_supported_dto_place_holder` TEXT" +
                            ")"
                )
            }
        }

        @JvmField
        val MIGRATION_13_14 = object : androidx.room.migration.Migration(13, 14) {
            override fun migrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                Timber.d("migrate() called with: database = [" + db.version + "]")
                // description is nullable; is_public is NOT NULL, so it needs DEFAULT 0 and every
                // existing category starts at 0.
                db.execSQL("ALTER TABLE `saved_place_category_table` " + " ADD COLUMN description TEXT")
                db.execSQL("ALTER TABLE `saved_place_category_table` " + " ADD COLUMN is_public INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
