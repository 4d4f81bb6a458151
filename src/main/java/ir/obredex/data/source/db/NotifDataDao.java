/*
 * Room data access for NotificationData rows in the `notif_data` table, with statements bound and
 * rows mapped by hand one column per property. clearAll and insertPinned run through
 * DBUtil.performBlocking, blocking the caller inside a write transaction. getPinnedItems returns
 * an RxJava Single whose read-only query runs when it is subscribed.
 */
package ir.obredex.data.source.db;

import androidx.room.RoomDatabase;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;

import androidx.room.RxRoom;

import io.reactivex.Single;

import voiceconfig.NotificationData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings("unchecked")
public final class NotifDataDao extends PinnedDestinationDao {
  private final RoomDatabase database;
  private final androidx.room.EntityInsertAdapter<NotificationData> insertAdapter;
  private final androidx.room.EntityDeleteOrUpdateAdapter<NotificationData> deleteAdapter;

  public NotifDataDao(final RoomDatabase __db) {
    super();
    database = __db;
    // With INSERT OR ABORT, an insert that breaks a constraint, such as a repeated id, fails
    // instead of overwriting the existing row. A null id is bound as SQL NULL.
    insertAdapter = new androidx.room.EntityInsertAdapter<NotificationData>() {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `notif_data` (`id`,`title`,`body`,`action`,`meta`,`image`) VALUES (?,?,?,?,?,?)";
      }

      // u binds a long, a0 a text and w a null
      @Override
      protected void bind(SQLiteStatement stmt, NotificationData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getBody());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getAction());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getMeta());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindText(6, value.getImageUrl());
        }
      }
    };
    // Deletes by id alone; no other field of the passed value is read.
    deleteAdapter = new androidx.room.EntityDeleteOrUpdateAdapter<NotificationData>() {
      @Override
      protected String createQuery() {
        return "DELETE FROM `notif_data` WHERE `id` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, NotificationData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Long insertInternal(final NotificationData notificationData,
      final SQLiteConnection _connection) {
    // Returns the rowid that SQLite gave the new row.
    return insertAdapter.insertAndReturnId(_connection, notificationData);
  }

  @Override
  public void clearAll() {
    // The flags ask for a writable connection inside a transaction, so every row is gone by the
    // time the call returns.
    androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM notif_data";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public Single<List<NotificationData>> getPinnedItems() {
    // Sorting by id descending puts higher ids first; for example, ids 3, 7, 5 come back as 7, 5,
    // 3.
    final String _sql = "SELECT * FROM notif_data ORDER BY id DESC";
    // Runs read-only and outside a transaction, once for each subscription to the returned Single.
    return RxRoom.createSingle(database, true, false, (_connection) -> {
      final SQLiteStatement _cursor = _connection.prepare(_sql);
      try {
        // Columns are looked up by name, so their order in the table does not matter, but a
        // missing column throws.
        final int _cursorIndexOfNotificationId = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfBody = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "body");
        final int _cursorIndexOfAction = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "action");
        final int _cursorIndexOfMeta = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "meta");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "image");
        final List<NotificationData> _result = new ArrayList<NotificationData>();
        // a2 steps to the next row
        while(_cursor.step()) {
          final NotificationData _item;
          final Integer _tmpNotificationId;
          if (_cursor.isNull(_cursorIndexOfNotificationId)) {
            _tmpNotificationId = null;
          } else {
            // The stored long is narrowed to int, so an id beyond the int range would wrap.
            _tmpNotificationId = (int) _cursor.getLong(_cursorIndexOfNotificationId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getText(_cursorIndexOfTitle);
          }
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getText(_cursorIndexOfBody);
          }
          final String _tmpAction;
          if (_cursor.isNull(_cursorIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _cursor.getText(_cursorIndexOfAction);
          }
          final String _tmpMeta;
          if (_cursor.isNull(_cursorIndexOfMeta)) {
            _tmpMeta = null;
          } else {
            _tmpMeta = _cursor.getText(_cursorIndexOfMeta);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getText(_cursorIndexOfImageUrl);
          }
          // Constructor arguments follow the column order: id, title, body, action, meta, image.
          _item = new NotificationData(_tmpNotificationId,_tmpTitle,_tmpBody,_tmpAction,_tmpMeta,_tmpImageUrl);
          _result.add(_item);
        }
        // An empty table gives an empty list, not null.
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public long insertPinned(final NotificationData notificationData) {
    // Blocks until the insert has committed, then returns the new row id.
    final Long _result = androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> insertInternal(notificationData, _connection));
    return _result;
  }
}
