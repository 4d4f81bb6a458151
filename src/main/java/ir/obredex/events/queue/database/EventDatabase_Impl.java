package ir.obredex.events.queue.database;

import A1.E_2;

import app.eventlog.EventDao;
import app.eventlog.EventDao_Impl;

import G1.p_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventDatabase_Impl extends EventDatabase {
  private volatile EventDao database;

  // Creates, drops and validates the schema of the events table.
  @Override
  protected E_2 r() {
    // The hash inserted by the create step repeats the first string passed here. Keep the two in
    // step whenever the schema changes.
    final E_2 _openDelegate = new E_2(1, "6997dd18a78656dbb9f81ed097e16828", "e5b2a2e4bfe5f872e657a375104546ba") {
      @Override
      public void a(final I1.b_2 db) {
        I1.a_2.a(db, "CREATE TABLE IF NOT EXISTS `events` (`data` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        I1.a_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        I1.a_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6997dd18a78656dbb9f81ed097e16828')");
      }

      @Override
      public void b(final I1.b_2 db) {
        // Dropping the table discards every queued event row.
        I1.a_2.a(db, "DROP TABLE IF EXISTS `events`");
      }

      @Override
      public void g(final I1.b_2 db) {
        EventDatabase_Impl.this.P(db);
      }

      @Override
      public void i(final I1.b_2 db) {
        G1.b_2.a(db);
      }

      // Compares the live table with the expected columns. On any difference it reports both
      // layouts and returns false.
      @Override
      public E_2.a_2 j(final I1.b_2 db) {
        final HashMap<String, p_2.a_2> _columnsEvents = new HashMap<String, p_2.a_2>(2);
        // These must mirror the CREATE statement: data is a nullable TEXT column and id is the
        // non-null INTEGER key.
        _columnsEvents.put("data", new p_2.a_2("data", "TEXT", false, 0, null, 1));
        _columnsEvents.put("id", new p_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<p_2.c_2> _foreignKeysEvents = new HashSet<p_2.c_2>(0);
        final HashSet<p_2.d_2> _indicesEvents = new HashSet<p_2.d_2>(0);
        final p_2 _infoEvents = new p_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final p_2 _existingEvents = p_2.a(db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new E_2.a_2(false, "events(ir.obredex.events.queue.database.EventModel).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        return new E_2.a_2(true, null);
      }

      @Override
      public void f(final I1.b_2 db) {
      }

      @Override
      public void h(final I1.b_2 db) {
      }
    };
    return _openDelegate;
  }

  @Override
  protected androidx.room.InvalidationTracker q() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, and events is the only table listed.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
  }

  @Override
  public List<androidx.room.migration.Migration> v(
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<androidx.room.migration.Migration>();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> C() {
    final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> F() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // EventDao is the only key, mapped to the converters its implementation asks for.
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked creation builds at most one EventDao_Impl per database. The field is volatile,
   * so other threads see it only once it is fully built.
   */
  @Override
  public EventDao eventDao() {
    if (database != null) {
      return database;
    } else {
      synchronized(this) {
        if(database == null) {
          database = new EventDao_Impl(this);
        }
        return database;
      }
    }
  }
}
