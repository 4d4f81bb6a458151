/*
 * Implements the Room database for the event queue, which has a single events table with a
 * nullable TEXT data column and an auto-increment integer id. createOpenDelegate supplies the
 * schema steps Room runs when it opens the file. createInvalidationTracker registers that one
 * table for change tracking, and eventDao hands every caller the same lazily built EventDaoImpl.
 * No auto migrations or specs are declared, and the DAO's type converters are reported through
 * getRequiredTypeConverters.
 */
package ir.obredex.events.queue.database;

import androidx.room.RoomOpenDelegate;

import app.eventlog.EventDao;
import app.eventlog.EventDaoImpl;

import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventDatabase_Impl extends EventDatabase {
  /**
   * Holds the DAO; it stays null until the first eventDao call.
   */
  private volatile EventDao database;

  // Creates, drops and validates the schema of the events table.
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The first hash string is the same value createAllTables writes into
    // room_master_table, so the two must change together.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "6997dd18a78656dbb9f81ed097e16828", "e5d29424ae5f8197f29135ce9390cda7") {
      @Override
      public void createAllTables(final androidx.sqlite.SQLiteConnection db) {
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `events` (`data` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        androidx.sqlite.SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one master row, however often creation
        // runs.
        androidx.sqlite.SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6997dd18a78656dbb9f81ed097e16828')");
      }

      @Override
      public void dropAllTables(final androidx.sqlite.SQLiteConnection db) {
        // Only events is dropped here; room_master_table is left in place.
        androidx.sqlite.SQLite.execSQL(db, "DROP TABLE IF EXISTS `events`");
      }

      @Override
      public void onOpen(final androidx.sqlite.SQLiteConnection db) {
        EventDatabase_Impl.this.internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final androidx.sqlite.SQLiteConnection db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final androidx.sqlite.SQLiteConnection db) {
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type, not-null flag, primary key position (0 means outside
        // the key) and default. So data is nullable and outside the key, and id is not null and
        // the only key column.
        _columnsEvents.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(db, "events");
        // Any difference from the declared columns fails validation, including any foreign key or
        // index, since both sets are declared empty. The message prints the expected and the found
        // table info side by side.
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenDelegate.ValidationResult(false, "events(ir.obredex.events.queue.database.EventModel).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }

      @Override
      public void onCreate(final androidx.sqlite.SQLiteConnection db) {
      }

      @Override
      public void onPostMigrate(final androidx.sqlite.SQLiteConnection db) {
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Empties events only; the false flag says no foreign keys need handling, which matches the
    // empty foreign key set declared in validation.
    super.performClear(false, "events");
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so events is the only table observed for changes.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<androidx.room.migration.Migration>();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked creation builds at most one EventDaoImpl per database. The field is volatile,
   * so other threads see it only once it is fully built.
   */
  @Override
  public EventDao eventDao() {
    if (database != null) {
      return database;
    } else {
      synchronized(this) {
        if(database == null) {
          database = new EventDaoImpl(this);
        }
        return database;
      }
    }
  }
}
