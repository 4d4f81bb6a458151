/*
 * Keeps a history of navigation sessions in the `navigation_history` SQLite table through Room,
 * one row per session keyed in every WHERE clause by the `session` column. The constructor builds
 * one insert adapter and four keyed statement adapters, and all of them share a single converters
 * instance for LatLngEntity and Date values. Blocking methods run their work through
 * DBUtil.performBlocking, while methods that return a Single defer it through RxRoom.createSingle
 * until subscription. Writes run inside a transaction and reads run read-only. The four readers
 * map each row to NavigationHistoryData using the same fourteen-column mapping. The `pinned` flag
 * splits rows between the pinned and recent lists, and only unpinned rows are removed by trimTo.
 */
package ir.obredex.data.source.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import io.reactivex.Single;

import ir.obredex.domain.entity.LatLngEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import voiceconfig.NavigationHistoryConsume;
import voiceconfig.NavigationHistoryData;
import voiceconfig.NavigationHistoryUpdate;
import voiceconfig.NavigationHistoryUpdateReport;

/**
 * Implements the abstract queries of NavigationHistoryDao. insertAndTrim routes back into the base
 * class's own insertAndTrim so that its body runs inside a transaction opened here.
 */
public final class NavigationHistoryDaoImpl extends NavigationHistoryDao {
  /**
   * Every public method passes this database to DBUtil or RxRoom, which supply the
   * SQLiteConnection that each helper receives.
   */
  private final RoomDatabase database;

  /**
   * Writes all fourteen columns. With INSERT OR REPLACE, a row that conflicts on a unique
   * constraint is replaced instead of raising an error.
   */
  private final EntityInsertAdapter<NavigationHistoryData> insertionAdapter;

  /**
   * Deletes by `session` alone. Every other field of the passed entity is ignored.
   */
  private final EntityDeleteOrUpdateAdapter<NavigationHistoryData> deletionAdapter;

  /**
   * Rewrites progress, eta and updateAt for one session and leaves the other columns as they were.
   */
  private final EntityDeleteOrUpdateAdapter<NavigationHistoryUpdate> progressUpdateAdapter;

  /**
   * Rewrites only `is_reported` for one session.
   */
  private final EntityDeleteOrUpdateAdapter<NavigationHistoryUpdateReport> reportedUpdateAdapter;

  /**
   * Rewrites only `consumed` for one session.
   */
  private final EntityDeleteOrUpdateAdapter<NavigationHistoryConsume> consumedUpdateAdapter;

  /**
   * One instance serves every bind and every read. The callers check its results for null and bind
   * SQL NULL in that case, so a null Date or LatLngEntity round-trips as a NULL column.
   */
  private final DatabaseConverters converters = new DatabaseConverters();

  public NavigationHistoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter<NavigationHistoryData>() {
      @Override
      protected String createQuery() {
        // The placeholder order here fixes the index each value gets in bind below. Adding a
        // column means changing both places in step.
        return "INSERT OR REPLACE INTO `navigation_history` (`session`,`progress`,`destination`,`address`,`is_reported`,`eta`,`updateAt`,`app_session`,`consumed`,`title`,`full_address`,`pinned`,`pinned_at`,`online_taxi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt, NavigationHistoryData value) {
        // A null session is stored as NULL rather than as text.
        if (value.getSession() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getSession());
        }
        stmt.bindLong(2, value.getProgress());
        final String _tmp;
        // The destination is stored as text produced by the converter. findByDestination converts
        // its argument the same way so that the two strings compare equal.
        _tmp = converters.latLngToString(value.getDestinationLatLng());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, _tmp);
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getAddress());
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0. Every reader below treats any nonzero value as true.
        _tmp_1 = value.isReported() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final Long _tmp_2;
        // Dates are stored as the Long the converter produces. A null from the converter leaves
        // the column NULL.
        _tmp_2 = converters.dateToLong(value.getEta());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = converters.dateToLong(value.getUpdateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        if (value.getAppSession() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, value.getAppSession());
        }
        final int _tmp_4;
        _tmp_4 = value.getConsumed() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindText(10, value.getTitle());
        }
        if (value.getFullAddress() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindText(11, value.getFullAddress());
        }
        final int _tmp_5;
        _tmp_5 = value.getPinned() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final Long _tmp_6;
        // pinned_at ordering in getPinned depends on this Long; a NULL here sorts last in that
        // descending list.
        _tmp_6 = converters.dateToLong(value.getPinnedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.getOnlineTaxi() ? 1 : 0;
        stmt.bindLong(14, _tmp_7);
      }
    };
    // Only index 1 is bound because the query has a single placeholder, the session key.
    this.deletionAdapter = new EntityDeleteOrUpdateAdapter<NavigationHistoryData>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `navigation_history` WHERE `session` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, NavigationHistoryData value) {
        if (value.getSession() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getSession());
        }
      }
    };
    this.progressUpdateAdapter = new EntityDeleteOrUpdateAdapter<NavigationHistoryUpdate>() {
      @Override
      protected String createQuery() {
        // `session` appears in both SET and WHERE. Both get the same value, so the key of the
        // matched row is rewritten to itself. OR ABORT undoes just this statement if a constraint
        // fails.
        return "UPDATE OR ABORT `navigation_history` SET `session` = ?,`progress` = ?,`eta` = ?,`updateAt` = ? WHERE `session` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, NavigationHistoryUpdate value) {
        if (value.getSession() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getSession());
        }
        // Progress is bound as a 64-bit integer. Readers narrow it back to int.
        stmt.bindLong(2, value.getProgress());
        final Long _tmp;
        _tmp = converters.dateToLong(value.getEta());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = converters.dateToLong(value.getUpdateAt());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // The WHERE key comes from the same getter as index 1, so a null session binds NULL here
        // as well. `session = NULL` is never true, so such an update matches no row.
        if (value.getSession() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getSession());
        }
      }
    };
    this.reportedUpdateAdapter = new EntityDeleteOrUpdateAdapter<NavigationHistoryUpdateReport>() {
      @Override
      protected String createQuery() {
        // Same key pattern as the progress update. Only the reported flag, stored as 1 or 0,
        // changes.
        return "UPDATE OR ABORT `navigation_history` SET `session` = ?,`is_reported` = ? WHERE `session` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, NavigationHistoryUpdateReport value) {
        if (value.getSession() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getSession());
        }
        final int _tmp;
        _tmp = value.isReported() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getSession() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getSession());
        }
      }
    };
    this.consumedUpdateAdapter = new EntityDeleteOrUpdateAdapter<NavigationHistoryConsume>() {
      @Override
      protected String createQuery() {
        // Same key pattern again. Only the consumed flag changes.
        return "UPDATE OR ABORT `navigation_history` SET `session` = ?,`consumed` = ? WHERE `session` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, NavigationHistoryConsume value) {
        if (value.getSession() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getSession());
        }
        final int _tmp;
        _tmp = value.getConsumed() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getSession() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getSession());
        }
      }
    };
  }

  /**
   * The list is empty because this class creates its DatabaseConverters itself instead of asking
   * the database for one.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final NavigationHistoryData navigationHistory) {
    // The flags request a write (not read-only) run inside a transaction. The caller's thread
    // blocks until the insert finishes, and the result is the rowid that insertAndReturnId reports
    // for the written row.
    return DBUtil.performBlocking(database, false, true, (_connection) -> {
      return runInsert(navigationHistory, _connection);
    });
  }

  @Override
  public void insertAndTrim(final NavigationHistoryData navigationHistory) {
    // Calls runDelete, which does not use deletionAdapter but invokes the base-class
    // insertAndTrim. Whatever that method does therefore commits or rolls back as one transaction.
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      runDelete(navigationHistory, _connection);
      return null;
    });
  }

  @Override
  public void deleteByFilter(final NavigationHistoryConsume navigationHistory) {
    // Does not remove any row. It runs consumedUpdateAdapter, which only sets the `consumed` flag
    // of the row whose session matches.
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      runUpdateConsumed(navigationHistory, _connection);
      return null;
    });
  }

  @Override
  public void updateStatus(final NavigationHistoryUpdateReport navigationHistory) {
    // Writes only the `is_reported` flag, keyed by session, inside a write transaction.
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      runUpdateReported(navigationHistory, _connection);
      return null;
    });
  }

  @Override
  public void updateItem(final NavigationHistoryUpdate navigationHistory) {
    // Writes progress, eta and updateAt for the matching session, inside a write transaction.
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      runUpdateProgress(navigationHistory, _connection);
      return null;
    });
  }

  @Override
  public void trimTo(final int limit) {
    DBUtil.performBlocking(database, false, true, (_connection) -> {
      // Deletes up to `limit` unpinned rows, oldest updateAt first, rather than keeping `limit`
      // rows. With 5 unpinned rows and limit 3, the 3 oldest go and 2 remain. Pinned rows are
      // never touched. In SQLite ascending order, rows with NULL updateAt come first and so are
      // deleted first.
      final String _sql = "\n"
              + "    DELETE FROM navigation_history WHERE session IN\n"
              + "     (SELECT session from  navigation_history WHERE pinned = 0  ORDER BY updateAt ASC LIMIT ?)\n"
              + "     ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A limit of 0 deletes nothing. In SQLite a negative LIMIT means no limit, so every
        // unpinned row would be deleted.
        _stmt.bindLong(_argIndex, limit);
        // A single step is enough for a DELETE, since it yields no rows.
        _stmt.step();
      } finally {
        // The statement is closed in finally so that a failed step does not leave it open on the
        // connection.
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public Single<Integer> deleteByDestination(final String session) {
    // Despite the name, no row is deleted. The helper only sets `pinned` to 0 for the matching
    // session. Work starts on subscription, and the Single emits the number of changed rows.
    return RxRoom.createSingle(database, false, true, (_connection) -> {
      return runDeleteByDestination(session, _connection);
    });
  }

  @Override
  public Single<Integer> updateEta(final String session, final Date updateAt) {
    // Pins the matching session and stores updateAt into `pinned_at`. The `eta` column is not
    // written. Emits the number of changed rows.
    return RxRoom.createSingle(database, false, true, (_connection) -> {
      return runUpdateEta(session, updateAt, _connection);
    });
  }

  @Override
  public Single<List<NavigationHistoryData>> getPinned(final int limit) {
    // Read-only and outside a transaction, as are the other three readers.
    return RxRoom.createSingle(database, true, false, (_connection) -> {
      return runGetPinned(limit, _connection);
    });
  }

  @Override
  public Single<List<NavigationHistoryData>> getRecent(final int limit) {
    // Returns unpinned entries only, so a row moves between this list and getPinned when its
    // pinned flag changes.
    return RxRoom.createSingle(database, true, false, (_connection) -> {
      return runGetRecent(limit, _connection);
    });
  }

  @Override
  public long count() {
    // Blocks the calling thread. It counts every row, pinned or not.
    return DBUtil.performBlocking(database, true, false, (_connection) -> {
      final String _sql = "SELECT count(*) FROM navigation_history ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        long _result;
        // count(*) always yields one row. The else branch returning 0 is only a fallback for when
        // no row comes back.
        if (_stmt.step()) {
          final long _tmp;
          _tmp = _stmt.getLong(0);
          _result = _tmp;
        } else {
          _result = 0L;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<NavigationHistoryData> getLatest() {
    // Emits the row with the newest updateAt across the whole table, pinned and online_taxi rows
    // included.
    return RxRoom.createSingle(database, true, false, (_connection) -> {
      return runGetLatest(_connection);
    });
  }

  @Override
  public Single<NavigationHistoryData> findByDestination(final String session,
      final LatLngEntity destination) {
    // Looks up by session or by destination. See runFindByDestination for which row wins.
    return RxRoom.createSingle(database, true, false, (_connection) -> {
      return runFindByDestination(session, destination, _connection);
    });
  }

  private Long runInsert(final NavigationHistoryData navigationHistory, SQLiteConnection _connection) {
    // The adapter prepares its INSERT on the given connection and returns the rowid of the row
    // written.
    return insertionAdapter.insertAndReturnId(_connection, navigationHistory);
  }

  // Runs the base class implementation inside the surrounding transaction.
  private Unit runDelete(final NavigationHistoryData navigationHistory, SQLiteConnection _connection) {
    // The connection argument is not passed on; only the surrounding transaction ties this call to
    // it.
    super.insertAndTrim(navigationHistory);
    // Returns Unit so the block has a value. insertAndTrim discards it.
    return Unit.INSTANCE;
  }

  private Object runUpdateConsumed(final NavigationHistoryConsume navigationHistory,
      SQLiteConnection _connection) {
    // handle returns the affected row count, but it is dropped here. A session with no matching
    // row changes nothing and raises no error.
    consumedUpdateAdapter.handle(_connection, navigationHistory);
    return null;
  }

  private Object runUpdateReported(final NavigationHistoryUpdateReport navigationHistory,
      SQLiteConnection _connection) {
    // Same as above: an unmatched session is a silent no-op.
    reportedUpdateAdapter.handle(_connection, navigationHistory);
    return null;
  }

  private Object runUpdateProgress(final NavigationHistoryUpdate navigationHistory,
      SQLiteConnection _connection) {
    // Same as above: an unmatched session is a silent no-op.
    progressUpdateAdapter.handle(_connection, navigationHistory);
    return null;
  }

  private Integer runDeleteByDestination(final String session, SQLiteConnection _connection) {
    // Only the flag changes and the row stays. If its online_taxi is 0, it appears in getRecent
    // from then on.
    final String _sql = "UPDATE navigation_history SET pinned=0  WHERE session = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null session binds NULL. Since `session = NULL` is never true, nothing is updated and
      // the count is 0.
      if (session == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, session);
      }
      _stmt.step();
      // Reads how many rows the last statement on this connection changed. That is 1 for a
      // matching session and 0 otherwise. It is read before close, while this UPDATE is still the
      // last statement.
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  private Integer runUpdateEta(final String session, final Date updateAt, SQLiteConnection _connection) {
    // The `pinned_at` value set here is the sort key of getPinned.
    final String _sql = "UPDATE navigation_history SET pinned=1, pinned_at=?  WHERE session = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      final Long _tmp;
      // A null Date or a null converter result leaves `pinned_at` NULL. That row is still pinned
      // but sorts after all dated pins in getPinned.
      _tmp = converters.dateToLong(updateAt);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      // Bound second because `session` is the second placeholder, after `pinned_at`.
      _argIndex = 2;
      if (session == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, session);
      }
      _stmt.step();
      return SQLiteConnectionUtil.getTotalChangedRows(_connection);
    } finally {
      _stmt.close();
    }
  }

  /**
   * Selects rows with pinned = 1 and online_taxi = 0, newest pinned_at first, at most `limit`
   * rows. A limit of 0 returns an empty list.
   */
  private List runGetPinned(final int limit, SQLiteConnection _connection) {
    final String _sql = "\n"
            + "    SELECT * FROM navigation_history \n"
            + "    WHERE pinned = 1 and online_taxi = 0 \n"
            + "    ORDER BY pinned_at DESC \n"
            + "    LIMIT ?\n"
            + "    ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, limit);
      // Column indexes are looked up by name once, before stepping. Each lookup throws if its
      // column is missing, so a schema mismatch fails before any row is read.
      final int _cursorIndexOfSession = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session");
      final int _cursorIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
      final int _cursorIndexOfDestinationLatLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "destination");
      final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _cursorIndexOfReported = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_reported");
      final int _cursorIndexOfEta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eta");
      final int _cursorIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateAt");
      final int _cursorIndexOfAppSession = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_session");
      final int _cursorIndexOfConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "consumed");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _cursorIndexOfFullAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "full_address");
      final int _cursorIndexOfIsPinned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned");
      final int _cursorIndexOfPinnedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned_at");
      final int _cursorIndexOfIsOnlineTaxi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online_taxi");
      // If no row matches, the list stays empty and is returned as an empty list, never null.
      final List<NavigationHistoryData> _result = new ArrayList<NavigationHistoryData>();
      // Each step advances to the next row, and each row becomes a new NavigationHistoryData
      // appended in query order.
      while (_stmt.step()) {
        final NavigationHistoryData _item;
        final String _tmpSession;
        // Text columns are checked with isNull first so that NULL maps to a Java null instead of
        // text.
        if (_stmt.isNull(_cursorIndexOfSession)) {
          _tmpSession = null;
        } else {
          _tmpSession = _stmt.getText(_cursorIndexOfSession);
        }
        final int _tmpProgress;
        // Progress is read as a long and narrowed to int. A stored value outside the int range
        // would wrap.
        _tmpProgress = (int) (_stmt.getLong(_cursorIndexOfProgress));
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfDestinationLatLng)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfDestinationLatLng);
        }
        final LatLngEntity _tmpDestinationLatLng;
        // The converter receives null when the column is NULL. Any resulting null is passed
        // straight into the entity.
        _tmpDestinationLatLng = converters.stringToLatLng(_tmp);
        final String _tmpAddress;
        if (_stmt.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
        }
        final boolean _tmpReported;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfReported));
        // Any nonzero stored value counts as true. For example, 1 and 2 both give true and 0 gives
        // false.
        _tmpReported = _tmp_1 != 0;
        final Long _tmp_2;
        if (_stmt.isNull(_cursorIndexOfEta)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getLong(_cursorIndexOfEta);
        }
        final Date _tmpEta;
        // Date columns go through the same NULL check and then longToDate, mirroring dateToLong on
        // the write side.
        _tmpEta = converters.longToDate(_tmp_2);
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfUpdateAt);
        }
        final Date _tmpUpdateAt;
        _tmpUpdateAt = converters.longToDate(_tmp_3);
        final String _tmpAppSession;
        if (_stmt.isNull(_cursorIndexOfAppSession)) {
          _tmpAppSession = null;
        } else {
          _tmpAppSession = _stmt.getText(_cursorIndexOfAppSession);
        }
        final boolean _tmpConsumed;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfConsumed));
        _tmpConsumed = _tmp_4 != 0;
        final String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final String _tmpFullAddress;
        if (_stmt.isNull(_cursorIndexOfFullAddress)) {
          _tmpFullAddress = null;
        } else {
          _tmpFullAddress = _stmt.getText(_cursorIndexOfFullAddress);
        }
        final boolean _tmpIsPinned;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsPinned));
        _tmpIsPinned = _tmp_5 != 0;
        final Long _tmp_6;
        if (_stmt.isNull(_cursorIndexOfPinnedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getLong(_cursorIndexOfPinnedAt);
        }
        final Date _tmpPinnedAt;
        _tmpPinnedAt = converters.longToDate(_tmp_6);
        final boolean _tmpIsOnlineTaxi;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfIsOnlineTaxi));
        _tmpIsOnlineTaxi = _tmp_7 != 0;
        // The arguments must follow the entity constructor's parameter order. The same order is
        // repeated in the other three readers.
        _item = new NavigationHistoryData(_tmpSession,_tmpProgress,_tmpDestinationLatLng,_tmpAddress,_tmpReported,_tmpEta,_tmpUpdateAt,_tmpAppSession,_tmpConsumed,_tmpTitle,_tmpFullAddress,_tmpIsPinned,_tmpPinnedAt,_tmpIsOnlineTaxi);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally also covers a failure in getColumnIndexOrThrow or in the converters.
      _stmt.close();
    }
  }

  /**
   * Selects rows with pinned = 0 and online_taxi = 0, newest updateAt first, at most `limit` rows.
   * In SQLite descending order, rows with NULL updateAt come last.
   */
  private List runGetRecent(final int limit, SQLiteConnection _connection) {
    final String _sql = "\n"
            + "    SELECT * FROM navigation_history\n"
            + "    WHERE pinned = 0 and online_taxi = 0 \n"
            + "    ORDER BY updateAt \n"
            + "    DESC LIMIT ?\n"
            + "  ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // The limit is the only bound argument. The same 0 and negative-value behavior as in trimTo
      // applies here.
      _stmt.bindLong(_argIndex, limit);
      final int _cursorIndexOfSession = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session");
      final int _cursorIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
      final int _cursorIndexOfDestinationLatLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "destination");
      final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _cursorIndexOfReported = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_reported");
      final int _cursorIndexOfEta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eta");
      final int _cursorIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateAt");
      final int _cursorIndexOfAppSession = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_session");
      final int _cursorIndexOfConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "consumed");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _cursorIndexOfFullAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "full_address");
      final int _cursorIndexOfIsPinned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned");
      final int _cursorIndexOfPinnedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned_at");
      final int _cursorIndexOfIsOnlineTaxi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online_taxi");
      // An empty table or no match gives an empty list.
      final List<NavigationHistoryData> _result = new ArrayList<NavigationHistoryData>();
      while (_stmt.step()) {
        final NavigationHistoryData _item;
        final String _tmpSession;
        if (_stmt.isNull(_cursorIndexOfSession)) {
          _tmpSession = null;
        } else {
          _tmpSession = _stmt.getText(_cursorIndexOfSession);
        }
        final int _tmpProgress;
        // Same int narrowing as in runGetPinned.
        _tmpProgress = (int) (_stmt.getLong(_cursorIndexOfProgress));
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfDestinationLatLng)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfDestinationLatLng);
        }
        final LatLngEntity _tmpDestinationLatLng;
        _tmpDestinationLatLng = converters.stringToLatLng(_tmp);
        final String _tmpAddress;
        if (_stmt.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
        }
        final boolean _tmpReported;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfReported));
        _tmpReported = _tmp_1 != 0;
        final Long _tmp_2;
        if (_stmt.isNull(_cursorIndexOfEta)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getLong(_cursorIndexOfEta);
        }
        final Date _tmpEta;
        _tmpEta = converters.longToDate(_tmp_2);
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfUpdateAt);
        }
        final Date _tmpUpdateAt;
        _tmpUpdateAt = converters.longToDate(_tmp_3);
        final String _tmpAppSession;
        if (_stmt.isNull(_cursorIndexOfAppSession)) {
          _tmpAppSession = null;
        } else {
          _tmpAppSession = _stmt.getText(_cursorIndexOfAppSession);
        }
        final boolean _tmpConsumed;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfConsumed));
        _tmpConsumed = _tmp_4 != 0;
        final String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final String _tmpFullAddress;
        if (_stmt.isNull(_cursorIndexOfFullAddress)) {
          _tmpFullAddress = null;
        } else {
          _tmpFullAddress = _stmt.getText(_cursorIndexOfFullAddress);
        }
        final boolean _tmpIsPinned;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsPinned));
        _tmpIsPinned = _tmp_5 != 0;
        final Long _tmp_6;
        if (_stmt.isNull(_cursorIndexOfPinnedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getLong(_cursorIndexOfPinnedAt);
        }
        final Date _tmpPinnedAt;
        _tmpPinnedAt = converters.longToDate(_tmp_6);
        final boolean _tmpIsOnlineTaxi;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfIsOnlineTaxi));
        _tmpIsOnlineTaxi = _tmp_7 != 0;
        // Same row mapping as runGetPinned, so a change to the entity's columns must be made in
        // both places.
        _item = new NavigationHistoryData(_tmpSession,_tmpProgress,_tmpDestinationLatLng,_tmpAddress,_tmpReported,_tmpEta,_tmpUpdateAt,_tmpAppSession,_tmpConsumed,_tmpTitle,_tmpFullAddress,_tmpIsPinned,_tmpPinnedAt,_tmpIsOnlineTaxi);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Reads at most one row, with no filter on pinned or online_taxi. It yields null when the table
   * is empty.
   */
  private NavigationHistoryData runGetLatest(SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM navigation_history ORDER BY updateAt DESC LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _cursorIndexOfSession = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session");
      final int _cursorIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
      final int _cursorIndexOfDestinationLatLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "destination");
      final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _cursorIndexOfReported = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_reported");
      final int _cursorIndexOfEta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eta");
      final int _cursorIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateAt");
      final int _cursorIndexOfAppSession = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_session");
      final int _cursorIndexOfConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "consumed");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _cursorIndexOfFullAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "full_address");
      final int _cursorIndexOfIsPinned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned");
      final int _cursorIndexOfPinnedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned_at");
      final int _cursorIndexOfIsOnlineTaxi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online_taxi");
      final NavigationHistoryData _result;
      // Only one step is taken because LIMIT 1 leaves at most one row.
      if (_stmt.step()) {
        final String _tmpSession;
        if (_stmt.isNull(_cursorIndexOfSession)) {
          _tmpSession = null;
        } else {
          _tmpSession = _stmt.getText(_cursorIndexOfSession);
        }
        final int _tmpProgress;
        _tmpProgress = (int) (_stmt.getLong(_cursorIndexOfProgress));
        final String _tmp;
        if (_stmt.isNull(_cursorIndexOfDestinationLatLng)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(_cursorIndexOfDestinationLatLng);
        }
        final LatLngEntity _tmpDestinationLatLng;
        _tmpDestinationLatLng = converters.stringToLatLng(_tmp);
        final String _tmpAddress;
        if (_stmt.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
        }
        final boolean _tmpReported;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfReported));
        _tmpReported = _tmp_1 != 0;
        final Long _tmp_2;
        if (_stmt.isNull(_cursorIndexOfEta)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _stmt.getLong(_cursorIndexOfEta);
        }
        final Date _tmpEta;
        _tmpEta = converters.longToDate(_tmp_2);
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfUpdateAt);
        }
        final Date _tmpUpdateAt;
        _tmpUpdateAt = converters.longToDate(_tmp_3);
        final String _tmpAppSession;
        if (_stmt.isNull(_cursorIndexOfAppSession)) {
          _tmpAppSession = null;
        } else {
          _tmpAppSession = _stmt.getText(_cursorIndexOfAppSession);
        }
        final boolean _tmpConsumed;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfConsumed));
        _tmpConsumed = _tmp_4 != 0;
        final String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final String _tmpFullAddress;
        if (_stmt.isNull(_cursorIndexOfFullAddress)) {
          _tmpFullAddress = null;
        } else {
          _tmpFullAddress = _stmt.getText(_cursorIndexOfFullAddress);
        }
        final boolean _tmpIsPinned;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfIsPinned));
        _tmpIsPinned = _tmp_5 != 0;
        final Long _tmp_6;
        if (_stmt.isNull(_cursorIndexOfPinnedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _stmt.getLong(_cursorIndexOfPinnedAt);
        }
        final Date _tmpPinnedAt;
        _tmpPinnedAt = converters.longToDate(_tmp_6);
        final boolean _tmpIsOnlineTaxi;
        final int _tmp_7;
        _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfIsOnlineTaxi));
        _tmpIsOnlineTaxi = _tmp_7 != 0;
        _result = new NavigationHistoryData(_tmpSession,_tmpProgress,_tmpDestinationLatLng,_tmpAddress,_tmpReported,_tmpEta,_tmpUpdateAt,_tmpAppSession,_tmpConsumed,_tmpTitle,_tmpFullAddress,_tmpIsPinned,_tmpPinnedAt,_tmpIsOnlineTaxi);
      } else {
        // Set to null when the table has no rows.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Matches on either the session or the destination text, and returns the first row that SQLite
   * steps to.
   */
  private NavigationHistoryData runFindByDestination(final String session,
      final LatLngEntity destination, SQLiteConnection _connection) {
    // There is no ORDER BY, so when several rows match (for example one by session and another by
    // destination), which one is returned is not fixed.
    final String _sql = "\n"
            + "    SELECT * FROM navigation_history WHERE session = ? OR destination = ?\n"
            + "    ";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (session == null) {
        // A null session binds NULL, so that branch of the OR matches nothing and only the
        // destination can match.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, session);
      }
      _argIndex = 2;
      final String _tmp;
      // The destination is converted with the same converter the insert uses, so equal coordinates
      // produce equal stored text. A null result binds NULL, which likewise matches no row.
      _tmp = converters.latLngToString(destination);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp);
      }
      final int _cursorIndexOfSession = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "session");
      final int _cursorIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
      final int _cursorIndexOfDestinationLatLng = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "destination");
      final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
      final int _cursorIndexOfReported = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_reported");
      final int _cursorIndexOfEta = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eta");
      final int _cursorIndexOfUpdateAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updateAt");
      final int _cursorIndexOfAppSession = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "app_session");
      final int _cursorIndexOfConsumed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "consumed");
      final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
      final int _cursorIndexOfFullAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "full_address");
      final int _cursorIndexOfIsPinned = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned");
      final int _cursorIndexOfPinnedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pinned_at");
      final int _cursorIndexOfIsOnlineTaxi = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online_taxi");
      final NavigationHistoryData _result;
      // Reads only the first row. Any further matches are left unread when the statement closes.
      if (_stmt.step()) {
        final String _tmpSession;
        if (_stmt.isNull(_cursorIndexOfSession)) {
          _tmpSession = null;
        } else {
          _tmpSession = _stmt.getText(_cursorIndexOfSession);
        }
        final int _tmpProgress;
        _tmpProgress = (int) (_stmt.getLong(_cursorIndexOfProgress));
        final String _tmp_1;
        if (_stmt.isNull(_cursorIndexOfDestinationLatLng)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfDestinationLatLng);
        }
        final LatLngEntity _tmpDestinationLatLng;
        // The local variable names shift by one here because `_tmp` already holds the bound
        // destination text.
        _tmpDestinationLatLng = converters.stringToLatLng(_tmp_1);
        final String _tmpAddress;
        if (_stmt.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
        }
        final boolean _tmpReported;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfReported));
        _tmpReported = _tmp_2 != 0;
        final Long _tmp_3;
        if (_stmt.isNull(_cursorIndexOfEta)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfEta);
        }
        final Date _tmpEta;
        _tmpEta = converters.longToDate(_tmp_3);
        final Long _tmp_4;
        if (_stmt.isNull(_cursorIndexOfUpdateAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _stmt.getLong(_cursorIndexOfUpdateAt);
        }
        final Date _tmpUpdateAt;
        _tmpUpdateAt = converters.longToDate(_tmp_4);
        final String _tmpAppSession;
        if (_stmt.isNull(_cursorIndexOfAppSession)) {
          _tmpAppSession = null;
        } else {
          _tmpAppSession = _stmt.getText(_cursorIndexOfAppSession);
        }
        final boolean _tmpConsumed;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfConsumed));
        _tmpConsumed = _tmp_5 != 0;
        final String _tmpTitle;
        if (_stmt.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
        }
        final String _tmpFullAddress;
        if (_stmt.isNull(_cursorIndexOfFullAddress)) {
          _tmpFullAddress = null;
        } else {
          _tmpFullAddress = _stmt.getText(_cursorIndexOfFullAddress);
        }
        final boolean _tmpIsPinned;
        final int _tmp_6;
        _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfIsPinned));
        _tmpIsPinned = _tmp_6 != 0;
        final Long _tmp_7;
        if (_stmt.isNull(_cursorIndexOfPinnedAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _stmt.getLong(_cursorIndexOfPinnedAt);
        }
        final Date _tmpPinnedAt;
        _tmpPinnedAt = converters.longToDate(_tmp_7);
        final boolean _tmpIsOnlineTaxi;
        final int _tmp_8;
        _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfIsOnlineTaxi));
        _tmpIsOnlineTaxi = _tmp_8 != 0;
        // Built with the same constructor order as the other readers.
        _result = new NavigationHistoryData(_tmpSession,_tmpProgress,_tmpDestinationLatLng,_tmpAddress,_tmpReported,_tmpEta,_tmpUpdateAt,_tmpAppSession,_tmpConsumed,_tmpTitle,_tmpFullAddress,_tmpIsPinned,_tmpPinnedAt,_tmpIsOnlineTaxi);
      } else {
        // Set to null when neither the session nor the destination matches any row.
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
