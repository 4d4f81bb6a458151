/*
 * Defines the SQLite schema of ten app tables for a Room database and the hooks Room calls while
 * opening it. Room calls createOpenDelegate, then runs the delegate's callbacks to create tables
 * on a fresh file, drop them, run pre-migration cleanup, check each existing table against the
 * expected layout, and start invalidation tracking on open. The same ten table names appear in the
 * CREATE statements, the DROP statements, the validation blocks, clearAllTables and
 * createInvalidationTracker, so a table added or renamed must change in all five places. Each DAO
 * getter lazily builds one implementation object and caches it in a volatile field, guarded by
 * this instance's monitor.
 */
package ir.obredex.data.source.db;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.TableInfo;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import app.history.HistoryPlaceDaoImpl;
import app.history.LocationHistoryDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that Room instantiates. It extends AppDatabase, supplies the schema delegate
 * and the invalidation tracker, and returns one cached DAO per accessor for the life of this
 * instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the OfflineGraphDao built by getPlaceHistoryDao. It is null until the first call, and
  // volatile so the lock-free read in the getter sees a fully built object.
  private volatile PlaceHistoryDao _placeHistoryDao;

  // Holds the CommuneMessageDaoImpl returned by getNotificationDao. It is null until that getter
  // first runs.
  private volatile app.pagecache.PageCacheLoader _communeMessageDao;

  // Holds the NotifDataDao returned by getOfflineGraphDao. It is null until that getter first
  // runs.
  private volatile PinnedDestinationDao _pinnedDestinationDao;

  // Holds the HistoryPlaceDaoImpl returned by getNavigationHistoryDao. It is null until that
  // getter first runs.
  private volatile LocationHistoryDao _locationHistoryDao;

  // Holds the VoiceConfigDao2 returned by getVoiceConfigDao. It is null until that getter first
  // runs.
  private volatile VoiceConfigDao _voiceConfigDao;

  // Holds the NavigationHistoryDaoImpl returned by getCommuneMessageDao. It is null until that
  // getter first runs.
  private volatile NavigationHistoryDao _navigationHistoryDao;

  // Holds the SavedPlaceDaoImpl returned by getSavedPlaceDao. It is null until that getter first
  // runs.
  private volatile SavedPlaceDao _savedPlaceDao;

  // Builds the anonymous delegate that Room uses to create, drop, validate and open the schema.
  // Its callbacks receive a raw SQLiteConnection and run SQL directly.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The arguments are the schema version (15) and two hash strings. The first hash is also
    // written into room_master_table when tables are created, so the two literals must change
    // together whenever the schema changes.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(15, "ecf2c1e11030180e52d1be32b0c2450c", "0fa4433069d0639fe1ef742044021ef6") {
      // Creates every table and index of the schema
      @Override
      public void createAllTables(@NonNull final androidx.sqlite.SQLiteConnection db) {
        // The id is assigned by SQLite through AUTOINCREMENT. Coordinates and kind are required,
        // while title, poi_id and token may be NULL.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `fav_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `kind` INTEGER NOT NULL, `poi_id` TEXT, `token` TEXT)");
        // voiceId is the primary key without AUTOINCREMENT, so the caller supplies it. A second
        // insert with the same voiceId hits the key constraint.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `voice_config` (`voiceId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `language` TEXT, `link` TEXT, `length` INTEGER, `type` INTEGER, `gender` INTEGER, `name` TEXT, PRIMARY KEY(`voiceId`))");
        // Stores one area per id, with its four bounding edges and a file path, all NOT NULL. Only
        // name may be NULL.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `offline_graph` (`id` INTEGER NOT NULL, `name` TEXT, `version` INTEGER NOT NULL, `expire` INTEGER NOT NULL, `path` TEXT NOT NULL, `east` REAL NOT NULL, `south` REAL NOT NULL, `west` REAL NOT NULL, `north` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Twenty columns in prefix groups, one group per kind of history entry. Only time_stamp
        // and id are required, so a row normally fills one group and leaves the others NULL.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `history_places` (`time_stamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `poi_dto_title` TEXT, `poi_dto_poi_token` TEXT, `poi_dto_center_point` TEXT, `poi_dto_address` TEXT, `bundle_dto_display_name` TEXT, `bundle_dto_bundle_slug` TEXT, `geometry_dto_title` TEXT, `geometry_dto_doc_id` TEXT, `geometry_dto_geometry` TEXT, `geometry_dto_address` TEXT, `geometry_dto_center_point` TEXT, `query_term_dto_term` TEXT, `explorable_dto_explore_id` TEXT, `explorable_dto_region_name` TEXT, `explorable_dto_geometry` TEXT, `explorable_dto_center_point` TEXT, `point_dto_location` TEXT, `point_dto_address` TEXT)");
        // Each unique index covers one key column. SQLite lets any number of NULLs share a unique
        // index, so rows that leave a key column NULL never collide, while two rows with the same
        // non-NULL value do.
        androidx.sqlite.SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_poi_dto_poi_token` ON `history_places` (`poi_dto_poi_token`)");
        androidx.sqlite.SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_geometry_dto_doc_id` ON `history_places` (`geometry_dto_doc_id`)");
        androidx.sqlite.SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_bundle_dto_bundle_slug` ON `history_places` (`bundle_dto_bundle_slug`)");
        androidx.sqlite.SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_query_term_dto_term` ON `history_places` (`query_term_dto_term`)");
        androidx.sqlite.SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_explorable_dto_explore_id` ON `history_places` (`explorable_dto_explore_id`)");
        androidx.sqlite.SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_history_places_point_dto_location` ON `history_places` (`point_dto_location`)");
        // id is an AUTOINCREMENT primary key declared without NOT NULL. The validation entry for
        // notif_data accordingly marks it as nullable.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `notif_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `body` TEXT, `action` TEXT, `meta` TEXT, `image` TEXT)");
        // session is a text primary key supplied by the caller. pinned, pinned_at and online_taxi
        // default to 0, so an insert that omits them stores 0 instead of failing the NOT NULL
        // rule.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `navigation_history` (`session` TEXT NOT NULL, `progress` INTEGER NOT NULL, `destination` TEXT NOT NULL, `address` TEXT, `is_reported` INTEGER NOT NULL, `eta` INTEGER NOT NULL, `updateAt` INTEGER NOT NULL, `app_session` TEXT NOT NULL, `consumed` INTEGER NOT NULL, `title` TEXT, `full_address` TEXT, `pinned` INTEGER NOT NULL DEFAULT 0, `pinned_at` INTEGER NOT NULL DEFAULT 0, `online_taxi` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`session`))");
        // Allows at most one row per destination text, even across different sessions.
        androidx.sqlite.SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_navigation_history_destination` ON `navigation_history` (`destination`)");
        // category_id is a text key supplied by the caller. show_on_map is the only nullable
        // integer column.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `saved_place_category_table` (`category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `show_on_map` INTEGER, `is_editable` INTEGER NOT NULL, `icon` TEXT, `description` TEXT, `is_public` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        // category_id is required but declares no foreign key, so the database itself does not
        // check that the category exists in saved_place_category_table.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `saved_place_table` (`location_id` TEXT NOT NULL, `category_id` TEXT NOT NULL, `location_name` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `token` TEXT, `location_type` INTEGER NOT NULL, `address` TEXT, PRIMARY KEY(`location_id`))");
        // The composite key allows one row per pair. For example, the same object_id can have one
        // row for each command_type, but not two rows with the same command_type.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `saved_place_sync_table` (`command_type` TEXT NOT NULL, `object_id` TEXT NOT NULL, `sync_pending` INTEGER NOT NULL, PRIMARY KEY(`command_type`, `object_id`))");
        // Message id is a text key. created_time, options, content_type, is_from_me and
        // author_dto_id are required, while the other author and content columns may be NULL.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `commune_message` (`id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `created_time` INTEGER NOT NULL, `options` TEXT NOT NULL, `content_type` TEXT NOT NULL, `is_from_me` INTEGER NOT NULL, `author_dto_id` TEXT NOT NULL, `author_dto_full_name` TEXT, `author_dto_image_url` TEXT, `content_text_dto_text` TEXT, `content_not_supported_dto_place_holder` TEXT, PRIMARY KEY(`id`))");
        // Room keeps the schema identity hash in this table and compares it on later opens.
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 even if creation runs again. The stored
        // hash must equal the first hash given to the delegate constructor.
        androidx.sqlite.SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ecf2c1e11030180e52d1be32b0c2450c')");
      }

      // Drops every table of the schema
      @Override
      public void dropAllTables(@NonNull final androidx.sqlite.SQLiteConnection db) {
        // No table declares foreign keys, so the drop order does not matter. room_master_table is
        // not dropped here.
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `fav_places`");
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `voice_config`");
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `offline_graph`");
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `history_places`");
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `notif_data`");
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `navigation_history`");
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `saved_place_category_table`");
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `saved_place_table`");
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `saved_place_sync_table`");
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `commune_message`");
      }

      // No extra setup runs after the tables are first created.
      @Override
      public void onCreate(@NonNull final androidx.sqlite.SQLiteConnection db) {
      }

      // Attaches the invalidation tracker built by createInvalidationTracker to the connection
      // being opened. Writes on it can then be reported to observers of the ten tracked tables.
      @Override
      public void onOpen(@NonNull final androidx.sqlite.SQLiteConnection db) {
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      // No extra work runs after migrations finish.
      @Override
      public void onPostMigrate(@NonNull final androidx.sqlite.SQLiteConnection db) {
      }

      // Runs before any migration step and clears Room's FTS sync triggers, so migrations can
      // alter tables without old triggers firing.
      @Override
      public void onPreMigrate(@NonNull final androidx.sqlite.SQLiteConnection db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table found in the database with the expected layout
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final androidx.sqlite.SQLiteConnection db) {
        // Each Column takes the name, the SQL type affinity, the not-null flag, the position in
        // the primary key (0 for none), the default value and Room's created-from flag. The map
        // capacity of 7 matches the seven columns of fav_places.
        final HashMap<String, TableInfo.Column> _columnsFavPlaces = new HashMap<String, TableInfo.Column>(7);
        // Position 1 marks id as the only primary-key column. It is not-null because the CREATE
        // statement declares it NOT NULL.
        _columnsFavPlaces.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavPlaces.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsFavPlaces.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsFavPlaces.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsFavPlaces.put("kind", new TableInfo.Column("kind", "INTEGER", true, 0, null, 1));
        _columnsFavPlaces.put("poi_id", new TableInfo.Column("poi_id", "TEXT", false, 0, null, 1));
        _columnsFavPlaces.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        // Empty sets mean fav_places is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavPlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavPlaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavPlaces = new TableInfo("fav_places", _columnsFavPlaces, _foreignKeysFavPlaces, _indicesFavPlaces);
        // Reads the actual columns, foreign keys and indices of fav_places from the open
        // connection. A table that does not exist reads back with no columns and fails the
        // comparison.
        final TableInfo _existingFavPlaces = TableInfo.read(db, "fav_places");
        // The first table that differs ends validation, so later tables are not checked. The
        // message names the table and its entity class and prints both layouts for the failure
        // report.
        if (!_infoFavPlaces.equals(_existingFavPlaces)) {
          return new RoomOpenDelegate.ValidationResult(false, "fav_places(ir.obredex.data.model.FavoritePlace).\n"
                  + " Expected:\n" + _infoFavPlaces + "\n"
                  + " Found:\n" + _existingFavPlaces);
        }
        // voiceId is key position 1. length, type and gender are nullable INTEGER columns,
        // matching the CREATE statement without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsVoiceConfig = new HashMap<String, TableInfo.Column>(8);
        _columnsVoiceConfig.put("voiceId", new TableInfo.Column("voiceId", "INTEGER", true, 1, null, 1));
        _columnsVoiceConfig.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsVoiceConfig.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsVoiceConfig.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsVoiceConfig.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, 1));
        _columnsVoiceConfig.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsVoiceConfig.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, 1));
        _columnsVoiceConfig.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceConfig = new TableInfo("voice_config", _columnsVoiceConfig, _foreignKeysVoiceConfig, _indicesVoiceConfig);
        final TableInfo _existingVoiceConfig = TableInfo.read(db, "voice_config");
        if (!_infoVoiceConfig.equals(_existingVoiceConfig)) {
          return new RoomOpenDelegate.ValidationResult(false, "voice_config(ir.obredex.data.model.VoiceConfig).\n"
                  + " Expected:\n" + _infoVoiceConfig + "\n"
                  + " Found:\n" + _existingVoiceConfig);
        }
        // Expects nine columns with id as key position 1. Every column except name is not-null,
        // including the four REAL edges and path.
        final HashMap<String, TableInfo.Column> _columnsOfflineGraph = new HashMap<String, TableInfo.Column>(9);
        _columnsOfflineGraph.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineGraph.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsOfflineGraph.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsOfflineGraph.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0, null, 1));
        _columnsOfflineGraph.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsOfflineGraph.put("east", new TableInfo.Column("east", "REAL", true, 0, null, 1));
        _columnsOfflineGraph.put("south", new TableInfo.Column("south", "REAL", true, 0, null, 1));
        _columnsOfflineGraph.put("west", new TableInfo.Column("west", "REAL", true, 0, null, 1));
        _columnsOfflineGraph.put("north", new TableInfo.Column("north", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineGraph = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineGraph = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineGraph = new TableInfo("offline_graph", _columnsOfflineGraph, _foreignKeysOfflineGraph, _indicesOfflineGraph);
        final TableInfo _existingOfflineGraph = TableInfo.read(db, "offline_graph");
        if (!_infoOfflineGraph.equals(_existingOfflineGraph)) {
          return new RoomOpenDelegate.ValidationResult(false, "offline_graph(ir.obredex.data.model.OfflineArea).\n"
                  + " Expected:\n" + _infoOfflineGraph + "\n"
                  + " Found:\n" + _existingOfflineGraph);
        }
        // Capacity 20 matches the twenty columns of history_places. Only time_stamp and id are
        // marked not-null.
        final HashMap<String, TableInfo.Column> _columnsHistoryPlaces = new HashMap<String, TableInfo.Column>(20);
        _columnsHistoryPlaces.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, 1));
        _columnsHistoryPlaces.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistoryPlaces.put("poi_dto_title", new TableInfo.Column("poi_dto_title", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("poi_dto_poi_token", new TableInfo.Column("poi_dto_poi_token", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("poi_dto_center_point", new TableInfo.Column("poi_dto_center_point", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("poi_dto_address", new TableInfo.Column("poi_dto_address", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("bundle_dto_display_name", new TableInfo.Column("bundle_dto_display_name", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("bundle_dto_bundle_slug", new TableInfo.Column("bundle_dto_bundle_slug", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("geometry_dto_title", new TableInfo.Column("geometry_dto_title", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("geometry_dto_doc_id", new TableInfo.Column("geometry_dto_doc_id", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("geometry_dto_geometry", new TableInfo.Column("geometry_dto_geometry", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("geometry_dto_address", new TableInfo.Column("geometry_dto_address", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("geometry_dto_center_point", new TableInfo.Column("geometry_dto_center_point", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("query_term_dto_term", new TableInfo.Column("query_term_dto_term", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("explorable_dto_explore_id", new TableInfo.Column("explorable_dto_explore_id", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("explorable_dto_region_name", new TableInfo.Column("explorable_dto_region_name", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("explorable_dto_geometry", new TableInfo.Column("explorable_dto_geometry", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("explorable_dto_center_point", new TableInfo.Column("explorable_dto_center_point", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("point_dto_location", new TableInfo.Column("point_dto_location", "TEXT", false, 0, null, 1));
        _columnsHistoryPlaces.put("point_dto_address", new TableInfo.Column("point_dto_address", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryPlaces = new HashSet<TableInfo.ForeignKey>(0);
        // The six expected indices must match the CREATE INDEX statements in name, uniqueness,
        // column and ASC order. Renaming an index in only one place makes validation fail.
        final HashSet<TableInfo.Index> _indicesHistoryPlaces = new HashSet<TableInfo.Index>(6);
        _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_poi_dto_poi_token", true, Arrays.asList("poi_dto_poi_token"), Arrays.asList("ASC")));
        _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_geometry_dto_doc_id", true, Arrays.asList("geometry_dto_doc_id"), Arrays.asList("ASC")));
        _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_bundle_dto_bundle_slug", true, Arrays.asList("bundle_dto_bundle_slug"), Arrays.asList("ASC")));
        _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_query_term_dto_term", true, Arrays.asList("query_term_dto_term"), Arrays.asList("ASC")));
        _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_explorable_dto_explore_id", true, Arrays.asList("explorable_dto_explore_id"), Arrays.asList("ASC")));
        _indicesHistoryPlaces.add(new TableInfo.Index("index_history_places_point_dto_location", true, Arrays.asList("point_dto_location"), Arrays.asList("ASC")));
        final TableInfo _infoHistoryPlaces = new TableInfo("history_places", _columnsHistoryPlaces, _foreignKeysHistoryPlaces, _indicesHistoryPlaces);
        final TableInfo _existingHistoryPlaces = TableInfo.read(db, "history_places");
        if (!_infoHistoryPlaces.equals(_existingHistoryPlaces)) {
          return new RoomOpenDelegate.ValidationResult(false, "history_places(ir.obredex.data.model.history.HistoryPlaceDto).\n"
                  + " Expected:\n" + _infoHistoryPlaces + "\n"
                  + " Found:\n" + _existingHistoryPlaces);
        }
        // id is marked not-null false with key position 1, because notif_data declares its primary
        // key without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNotifData = new HashMap<String, TableInfo.Column>(6);
        _columnsNotifData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsNotifData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNotifData.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsNotifData.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsNotifData.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, 1));
        _columnsNotifData.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifData = new TableInfo("notif_data", _columnsNotifData, _foreignKeysNotifData, _indicesNotifData);
        final TableInfo _existingNotifData = TableInfo.read(db, "notif_data");
        if (!_infoNotifData.equals(_existingNotifData)) {
          return new RoomOpenDelegate.ValidationResult(false, "notif_data(ir.obredex.data.model.NotificationData).\n"
                  + " Expected:\n" + _infoNotifData + "\n"
                  + " Found:\n" + _existingNotifData);
        }
        // session is key position 1. Eleven of the fourteen columns are not-null, and only
        // address, title and full_address may be NULL.
        final HashMap<String, TableInfo.Column> _columnsNavigationHistory = new HashMap<String, TableInfo.Column>(14);
        _columnsNavigationHistory.put("session", new TableInfo.Column("session", "TEXT", true, 1, null, 1));
        _columnsNavigationHistory.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsNavigationHistory.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, 1));
        _columnsNavigationHistory.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsNavigationHistory.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
        _columnsNavigationHistory.put("eta", new TableInfo.Column("eta", "INTEGER", true, 0, null, 1));
        _columnsNavigationHistory.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", true, 0, null, 1));
        _columnsNavigationHistory.put("app_session", new TableInfo.Column("app_session", "TEXT", true, 0, null, 1));
        _columnsNavigationHistory.put("consumed", new TableInfo.Column("consumed", "INTEGER", true, 0, null, 1));
        _columnsNavigationHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsNavigationHistory.put("full_address", new TableInfo.Column("full_address", "TEXT", false, 0, null, 1));
        // The default is the text "0", matching DEFAULT 0 in the CREATE statement. Changing the
        // default in only one of the two places fails validation.
        _columnsNavigationHistory.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, "0", 1));
        _columnsNavigationHistory.put("pinned_at", new TableInfo.Column("pinned_at", "INTEGER", true, 0, "0", 1));
        _columnsNavigationHistory.put("online_taxi", new TableInfo.Column("online_taxi", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNavigationHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNavigationHistory = new HashSet<TableInfo.Index>(1);
        // Matches the unique index on destination created with the table.
        _indicesNavigationHistory.add(new TableInfo.Index("index_navigation_history_destination", true, Arrays.asList("destination"), Arrays.asList("ASC")));
        final TableInfo _infoNavigationHistory = new TableInfo("navigation_history", _columnsNavigationHistory, _foreignKeysNavigationHistory, _indicesNavigationHistory);
        final TableInfo _existingNavigationHistory = TableInfo.read(db, "navigation_history");
        if (!_infoNavigationHistory.equals(_existingNavigationHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "navigation_history(ir.obredex.data.model.NavigationHistoryData).\n"
                  + " Expected:\n" + _infoNavigationHistory + "\n"
                  + " Found:\n" + _existingNavigationHistory);
        }
        // category_id is key position 1. is_editable and is_public are required, while
        // show_on_map, icon and description are nullable.
        final HashMap<String, TableInfo.Column> _columnsSavedPlaceCategoryTable = new HashMap<String, TableInfo.Column>(7);
        _columnsSavedPlaceCategoryTable.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, 1));
        _columnsSavedPlaceCategoryTable.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        _columnsSavedPlaceCategoryTable.put("show_on_map", new TableInfo.Column("show_on_map", "INTEGER", false, 0, null, 1));
        _columnsSavedPlaceCategoryTable.put("is_editable", new TableInfo.Column("is_editable", "INTEGER", true, 0, null, 1));
        _columnsSavedPlaceCategoryTable.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsSavedPlaceCategoryTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSavedPlaceCategoryTable.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedPlaceCategoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedPlaceCategoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedPlaceCategoryTable = new TableInfo("saved_place_category_table", _columnsSavedPlaceCategoryTable, _foreignKeysSavedPlaceCategoryTable, _indicesSavedPlaceCategoryTable);
        final TableInfo _existingSavedPlaceCategoryTable = TableInfo.read(db, "saved_place_category_table");
        if (!_infoSavedPlaceCategoryTable.equals(_existingSavedPlaceCategoryTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "saved_place_category_table(ir.obredex.data.model.savedplaces.dbmodel.SavedPlaceCategoryModel).\n"
                  + " Expected:\n" + _infoSavedPlaceCategoryTable + "\n"
                  + " Found:\n" + _existingSavedPlaceCategoryTable);
        }
        // location_id is key position 1. token and address are the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsSavedPlaceTable = new HashMap<String, TableInfo.Column>(8);
        _columnsSavedPlaceTable.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1, null, 1));
        _columnsSavedPlaceTable.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, 1));
        _columnsSavedPlaceTable.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, 1));
        _columnsSavedPlaceTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsSavedPlaceTable.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsSavedPlaceTable.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsSavedPlaceTable.put("location_type", new TableInfo.Column("location_type", "INTEGER", true, 0, null, 1));
        _columnsSavedPlaceTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedPlaceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedPlaceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedPlaceTable = new TableInfo("saved_place_table", _columnsSavedPlaceTable, _foreignKeysSavedPlaceTable, _indicesSavedPlaceTable);
        final TableInfo _existingSavedPlaceTable = TableInfo.read(db, "saved_place_table");
        if (!_infoSavedPlaceTable.equals(_existingSavedPlaceTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "saved_place_table(ir.obredex.data.model.savedplaces.dbmodel.SavedPlaceModel).\n"
                  + " Expected:\n" + _infoSavedPlaceTable + "\n"
                  + " Found:\n" + _existingSavedPlaceTable);
        }
        // Key positions 1 and 2 give the order of the composite key, command_type then object_id,
        // as declared in PRIMARY KEY(command_type, object_id).
        final HashMap<String, TableInfo.Column> _columnsSavedPlaceSyncTable = new HashMap<String, TableInfo.Column>(3);
        _columnsSavedPlaceSyncTable.put("command_type", new TableInfo.Column("command_type", "TEXT", true, 1, null, 1));
        _columnsSavedPlaceSyncTable.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 2, null, 1));
        _columnsSavedPlaceSyncTable.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedPlaceSyncTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedPlaceSyncTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedPlaceSyncTable = new TableInfo("saved_place_sync_table", _columnsSavedPlaceSyncTable, _foreignKeysSavedPlaceSyncTable, _indicesSavedPlaceSyncTable);
        final TableInfo _existingSavedPlaceSyncTable = TableInfo.read(db, "saved_place_sync_table");
        if (!_infoSavedPlaceSyncTable.equals(_existingSavedPlaceSyncTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "saved_place_sync_table(ir.obredex.data.model.savedplaces.dbmodel.SavedPlaceSyncModel).\n"
                  + " Expected:\n" + _infoSavedPlaceSyncTable + "\n"
                  + " Found:\n" + _existingSavedPlaceSyncTable);
        }
        // id is key position 1. Seven of the eleven columns are not-null, and the four remaining
        // author and content columns may be NULL.
        final HashMap<String, TableInfo.Column> _columnsCommuneMessage = new HashMap<String, TableInfo.Column>(11);
        _columnsCommuneMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCommuneMessage.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, 1));
        _columnsCommuneMessage.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, 1));
        _columnsCommuneMessage.put("options", new TableInfo.Column("options", "TEXT", true, 0, null, 1));
        _columnsCommuneMessage.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, 1));
        _columnsCommuneMessage.put("is_from_me", new TableInfo.Column("is_from_me", "INTEGER", true, 0, null, 1));
        _columnsCommuneMessage.put("author_dto_id", new TableInfo.Column("author_dto_id", "TEXT", true, 0, null, 1));
        _columnsCommuneMessage.put("author_dto_full_name", new TableInfo.Column("author_dto_full_name", "TEXT", false, 0, null, 1));
        _columnsCommuneMessage.put("author_dto_image_url", new TableInfo.Column("author_dto_image_url", "TEXT", false, 0, null, 1));
        _columnsCommuneMessage.put("content_text_dto_text", new TableInfo.Column("content_text_dto_text", "TEXT", false, 0, null, 1));
        _columnsCommuneMessage.put("content_not_supported_dto_place_holder", new TableInfo.Column("content_not_supported_dto_place_holder", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommuneMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommuneMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommuneMessage = new TableInfo("commune_message", _columnsCommuneMessage, _foreignKeysCommuneMessage, _indicesCommuneMessage);
        final TableInfo _existingCommuneMessage = TableInfo.read(db, "commune_message");
        if (!_infoCommuneMessage.equals(_existingCommuneMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "commune_message(ir.obredex.data.model.commune.CommuneMessageDto).\n"
                  + " Expected:\n" + _infoCommuneMessage + "\n"
                  + " Found:\n" + _existingCommuneMessage);
        }
        // Reached only when all ten tables compared equal.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    // The delegate is returned to Room, which drives its callbacks while opening the database.
    return _openDelegate;
  }

  // Deletes all rows from the ten tables but keeps the tables themselves. The false flag tells
  // Room that no foreign keys need handling, which matches the empty foreign-key sets used in
  // validation.
  @Override
  public void clearAllTables() {
    super.performClear(false, "fav_places", "voice_config", "offline_graph", "history_places", "notif_data", "navigation_history", "saved_place_category_table", "saved_place_table", "saved_place_sync_table", "commune_message");
  }

  // Builds the tracker that reports writes on the ten listed tables. A table left out of this list
  // never notifies its observers.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // An empty map, since no table has a shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // An empty map, since the schema declares no views.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fav_places","voice_config","offline_graph","history_places","notif_data","navigation_history","saved_place_category_table","saved_place_table","saved_place_sync_table","commune_message");
  }

  // Returns a new empty set, so no auto-migration spec classes have to be supplied when the
  // database is built.
  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  // Returns a new empty list, so Room adds no automatic migration steps between schema versions.
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<androidx.room.migration.Migration>();
  }

  // Maps each declared type to the converter classes its implementation needs, taken from each
  // implementation's static getRequiredConverters. Room uses the map to check that those
  // converters were provided.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BaseDatabase.class, AppDatabase2.getRequiredConverters());
    _typeConvertersMap.put(PlaceHistoryDao.class, OfflineGraphDao.getRequiredConverters());
    _typeConvertersMap.put(VoiceConfigDao.class, VoiceConfigDao2.getRequiredConverters());
    _typeConvertersMap.put(LocationHistoryDao.class, HistoryPlaceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PinnedDestinationDao.class, NotifDataDao.getRequiredConverters());
    _typeConvertersMap.put(SavedPlaceDao.class, SavedPlaceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NavigationHistoryDao.class, NavigationHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(app.pagecache.PageCacheLoader.class, app.pagecache.CommuneMessageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the single OfflineGraphDao for this database. The getters below share one pattern,
  // double-checked locking on this instance, so each creates at most one object even when called
  // from several threads.
  @Override
  public PlaceHistoryDao getPlaceHistoryDao() {
    // Fast path without taking the lock. The volatile read makes sure a non-null value refers to a
    // fully built object.
    if (_placeHistoryDao != null) {
      return _placeHistoryDao;
    } else {
      // All seven getters lock the same monitor, so a first call to one getter briefly blocks
      // first calls to the others.
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the object between
        // the first check and acquiring the lock.
        if(_placeHistoryDao == null) {
          _placeHistoryDao = new OfflineGraphDao(this);
        }
        return _placeHistoryDao;
      }
    }
  }

  // Returns the single CommuneMessageDaoImpl, built on first use and stored in _communeMessageDao.
  @Override
  public app.pagecache.PageCacheLoader getNotificationDao() {
    if (_communeMessageDao != null) {
      return _communeMessageDao;
    } else {
      synchronized(this) {
        if(_communeMessageDao == null) {
          _communeMessageDao = new app.pagecache.CommuneMessageDaoImpl(this);
        }
        return _communeMessageDao;
      }
    }
  }

  // Returns the single NotifDataDao, built on first use and stored in _pinnedDestinationDao.
  @Override
  public PinnedDestinationDao getOfflineGraphDao() {
    if (_pinnedDestinationDao != null) {
      return _pinnedDestinationDao;
    } else {
      synchronized(this) {
        if(_pinnedDestinationDao == null) {
          _pinnedDestinationDao = new NotifDataDao(this);
        }
        return _pinnedDestinationDao;
      }
    }
  }

  // Returns the single VoiceConfigDao2, built on first use and stored in _voiceConfigDao.
  @Override
  public VoiceConfigDao getVoiceConfigDao() {
    if (_voiceConfigDao != null) {
      return _voiceConfigDao;
    } else {
      synchronized(this) {
        if(_voiceConfigDao == null) {
          _voiceConfigDao = new VoiceConfigDao2(this);
        }
        return _voiceConfigDao;
      }
    }
  }

  // Returns the single HistoryPlaceDaoImpl, built on first use and stored in _locationHistoryDao.
  @Override
  public LocationHistoryDao getNavigationHistoryDao() {
    if (_locationHistoryDao != null) {
      return _locationHistoryDao;
    } else {
      synchronized(this) {
        if(_locationHistoryDao == null) {
          _locationHistoryDao = new HistoryPlaceDaoImpl(this);
        }
        return _locationHistoryDao;
      }
    }
  }

  // Returns the single NavigationHistoryDaoImpl, built on first use and stored in
  // _navigationHistoryDao.
  @Override
  public NavigationHistoryDao getCommuneMessageDao() {
    if (_navigationHistoryDao != null) {
      return _navigationHistoryDao;
    } else {
      synchronized(this) {
        if(_navigationHistoryDao == null) {
          _navigationHistoryDao = new NavigationHistoryDaoImpl(this);
        }
        return _navigationHistoryDao;
      }
    }
  }

  // Returns the single SavedPlaceDaoImpl, built on first use and stored in _savedPlaceDao.
  @Override
  public SavedPlaceDao getSavedPlaceDao() {
    if (_savedPlaceDao != null) {
      return _savedPlaceDao;
    } else {
      synchronized(this) {
        if(_savedPlaceDao == null) {
          _savedPlaceDao = new SavedPlaceDaoImpl(this);
        }
        return _savedPlaceDao;
      }
    }
  }
}
