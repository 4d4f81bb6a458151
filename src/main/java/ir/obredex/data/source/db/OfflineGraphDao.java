/*
 * Reads and writes NavigationFilesInfo rows in the `offline_graph` table. insertAll writes in a
 * blocking transaction and replaces conflicting rows. observeAll is a Single that reads every row
 * once per subscription. flowAll is a Flowable that Room runs again whenever `offline_graph`
 * changes, keeping only rows whose version column is above zero. Both readers map the nine columns
 * into the NavigationFilesInfo constructor the same way.
 */
package ir.obredex.data.source.db;

import androidx.room.RoomDatabase;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;

import androidx.room.RxRoom;

import io.reactivex.Single;

import voiceconfig.NavigationFilesInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings("unchecked")
public final class OfflineGraphDao implements ir.obredex.data.source.db.PlaceHistoryDao {
  private final RoomDatabase database;
  private final androidx.room.EntityInsertAdapter<NavigationFilesInfo> insertAdapter;

  public OfflineGraphDao(final RoomDatabase __db) {
    super();
    this.database = __db;
    this.insertAdapter = new androidx.room.EntityInsertAdapter<NavigationFilesInfo>() {
      @Override
      protected String createQuery() {
        // OR REPLACE removes any existing row that conflicts on a unique key before inserting, so
        // inserting a row with an existing key overwrites it.
        return "INSERT OR REPLACE INTO `offline_graph` (`id`,`name`,`version`,`expire`,`path`,`east`,`south`,`west`,`north`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // u binds a long, a0 a text, r a double and w a null
      @Override
      protected void bind(SQLiteStatement stmt, NavigationFilesInfo value) {
        // Values bind by position in the column list: `id` takes getVersion(), `version` takes
        // getCount() and `expire` takes getTimestamp(). The reads below use the same pairing in
        // reverse.
        stmt.bindLong(1, value.getVersion());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getName());
        }
        stmt.bindLong(3, value.getCount());
        stmt.bindLong(4, value.getTimestamp());
        if (value.getNavigationFilesPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getNavigationFilesPath());
        }
        // The four bounds are primitive doubles, so they are always bound as numbers and never as
        // NULL.
        stmt.bindDouble(6, value.getEast());
        stmt.bindDouble(7, value.getSouth());
        stmt.bindDouble(8, value.getWest());
        stmt.bindDouble(9, value.getNorth());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Long[] insertInternal(final NavigationFilesInfo[] offlineGraphJustOne,
      final SQLiteConnection _connection) {
    // Returns one rowid per input element, in the same order, boxed into a Long array.
    return insertAdapter.insertAndReturnIdsArrayBox(_connection, offlineGraphJustOne);
  }

  @Override
  public Single<List<NavigationFilesInfo>> observeAll() {
    // Unlike flowAll, this reads every row, including those with version 0 or below, and does not
    // refresh when the table changes.
    final String _sql = "SELECT * from offline_graph";
    return RxRoom.createSingle(database, true, false, (_connection) -> {
      final SQLiteStatement _cursor = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfExpire = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "expire");
        final int _cursorIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "path");
        final int _cursorIndexOfEast = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "east");
        final int _cursorIndexOfSouth = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "south");
        final int _cursorIndexOfWest = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "west");
        final int _cursorIndexOfNorth = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "north");
        final List<NavigationFilesInfo> _result = new ArrayList<NavigationFilesInfo>();
        // a2 steps to the next row
        while(_cursor.step()) {
          final NavigationFilesInfo _item;
          final int _tmpId;
          // Numeric columns are read straight into primitives with no null check. Only the name
          // and path columns keep NULL as null.
          _tmpId = (int) _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getText(_cursorIndexOfName);
          }
          final int _tmpCount;
          // The `version` column becomes the constructor's third argument; for example, version 4
          // gives count 4.
          _tmpCount = (int) _cursor.getLong(_cursorIndexOfVersion);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfExpire);
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getText(_cursorIndexOfPath);
          }
          final double _tmpEast;
          _tmpEast = _cursor.getDouble(_cursorIndexOfEast);
          final double _tmpSouth;
          _tmpSouth = _cursor.getDouble(_cursorIndexOfSouth);
          final double _tmpWest;
          _tmpWest = _cursor.getDouble(_cursorIndexOfWest);
          final double _tmpNorth;
          _tmpNorth = _cursor.getDouble(_cursorIndexOfNorth);
          // Arguments in order: id, name, version, expire, path, then east, south, west, north.
          _item = new NavigationFilesInfo(_tmpId,_tmpName,_tmpCount,_tmpTimestamp,_tmpPath,_tmpEast,_tmpSouth,_tmpWest,_tmpNorth);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public io.reactivex.Flowable<List<NavigationFilesInfo>> flowAll() {
    // Rows with version 0 or below are filtered out; for example, versions 0, 2 and 5 yield two
    // items.
    final String _sql = "SELECT * FROM offline_graph WHERE version > 0";
    // Room runs this block again each time a write invalidates `offline_graph`, and emits the
    // whole filtered list each time. The first argument runs each query outside a transaction.
    return RxRoom.createFlowable(database, false, new String[]{"offline_graph"}, (_connection) -> {
      final SQLiteStatement _cursor = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfExpire = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "expire");
        final int _cursorIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "path");
        final int _cursorIndexOfEast = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "east");
        final int _cursorIndexOfSouth = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "south");
        final int _cursorIndexOfWest = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "west");
        final int _cursorIndexOfNorth = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "north");
        final List<NavigationFilesInfo> _result = new ArrayList<NavigationFilesInfo>();
        while(_cursor.step()) {
          final NavigationFilesInfo _item;
          final int _tmpId;
          _tmpId = (int) _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getText(_cursorIndexOfName);
          }
          final int _tmpCount;
          _tmpCount = (int) _cursor.getLong(_cursorIndexOfVersion);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfExpire);
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getText(_cursorIndexOfPath);
          }
          final double _tmpEast;
          _tmpEast = _cursor.getDouble(_cursorIndexOfEast);
          final double _tmpSouth;
          _tmpSouth = _cursor.getDouble(_cursorIndexOfSouth);
          final double _tmpWest;
          _tmpWest = _cursor.getDouble(_cursorIndexOfWest);
          final double _tmpNorth;
          _tmpNorth = _cursor.getDouble(_cursorIndexOfNorth);
          _item = new NavigationFilesInfo(_tmpId,_tmpName,_tmpCount,_tmpTimestamp,_tmpPath,_tmpEast,_tmpSouth,_tmpWest,_tmpNorth);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public Long[] insertAll(final NavigationFilesInfo... offlineGraphJustOne) {
    // Blocks in a single write transaction until every element is written; an empty argument list
    // inserts nothing.
    return androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> insertInternal(offlineGraphJustOne, _connection));
  }
}
