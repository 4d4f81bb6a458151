package ir.obredex.data.source.db;

import androidx.room.RoomDatabase;

import G1.k_2;

import I1.b_2;

import androidx.room.RxRoom;

import io.reactivex.Single;

import voiceconfig.NotificationData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Backs PinnedDestinationDao's operations with the notif_data table and NotificationData rows.
 */
@SuppressWarnings("unchecked")
public final class NotifDataDao extends PinnedDestinationDao {
  private final RoomDatabase database;
  private final androidx.room.EntityInsertionAdapter<NotificationData> insertAdapter;
  private final androidx.room.EntityDeletionOrUpdateAdapter<NotificationData> deleteAdapter;

  public NotifDataDao(final RoomDatabase __db) {
    super();
    database = __db;
    insertAdapter = new androidx.room.EntityInsertionAdapter<NotificationData>() {
      @Override
      protected String b() {
        // OR ABORT: inserting an id that already exists fails instead of replacing the row.
        return "INSERT OR ABORT INTO `notif_data` (`id`,`title`,`body`,`action`,`meta`,`image`) VALUES (?,?,?,?,?,?)";
      }

      // u binds a long, a0 a text and w a null
      @Override
      protected void a(I1.e_2 stmt, NotificationData value) {
        // Positions 1 to 6 follow the column list above; a null field binds NULL rather than being
        // skipped.
        if (value.getNotificationId() == null) {
          stmt.w(1);
        } else {
          stmt.u(1, value.getNotificationId());
        }
        if (value.getTitle() == null) {
          stmt.w(2);
        } else {
          stmt.a0(2, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.w(3);
        } else {
          stmt.a0(3, value.getBody());
        }
        if (value.getAction() == null) {
          stmt.w(4);
        } else {
          stmt.a0(4, value.getAction());
        }
        if (value.getMeta() == null) {
          stmt.w(5);
        } else {
          stmt.a0(5, value.getMeta());
        }
        if (value.getImageUrl() == null) {
          stmt.w(6);
        } else {
          stmt.a0(6, value.getImageUrl());
        }
      }
    };
    deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<NotificationData>() {
      @Override
      protected String b() {
        // Matches by id alone; the other fields of the value are ignored.
        return "DELETE FROM `notif_data` WHERE `id` = ?";
      }

      @Override
      protected void a(I1.e_2 stmt, NotificationData value) {
        if (value.getNotificationId() == null) {
          stmt.w(1);
        } else {
          stmt.u(1, value.getNotificationId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Long insertInternal(final NotificationData notificationData,
      final b_2 _connection) {
    final Long _result = insertAdapter.e(_connection, notificationData);
    return _result;
  }

  @Override
  public void clearAll() {
    G1.b_2.d(database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM notif_data";
      final I1.e_2 _stmt = _connection.d2(_sql);
      try {
        _stmt.a2();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public Single<List<NotificationData>> getPinnedItems() {
    // Highest id first.
    final String _sql = "SELECT * FROM notif_data ORDER BY id DESC";
    return RxRoom.d(database, true, false, (_connection) -> {
      final I1.e_2 _cursor = _connection.d2(_sql);
      try {
        final int _cursorIndexOfNotificationId = k_2.c(_cursor, "id");
        final int _cursorIndexOfTitle = k_2.c(_cursor, "title");
        final int _cursorIndexOfBody = k_2.c(_cursor, "body");
        final int _cursorIndexOfAction = k_2.c(_cursor, "action");
        final int _cursorIndexOfMeta = k_2.c(_cursor, "meta");
        // The image column holds the value exposed as getImageUrl.
        final int _cursorIndexOfImageUrl = k_2.c(_cursor, "image");
        final List<NotificationData> _result = new ArrayList<NotificationData>();
        // a2 steps to the next row
        while(_cursor.a2()) {
          final NotificationData _item;
          final Integer _tmpNotificationId;
          if (_cursor.isNull(_cursorIndexOfNotificationId)) {
            _tmpNotificationId = null;
          } else {
            // Stored as a long and narrowed to int for the Integer id; a NULL id stays null.
            _tmpNotificationId = (int) _cursor.getLong(_cursorIndexOfNotificationId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.v(_cursorIndexOfTitle);
          }
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.v(_cursorIndexOfBody);
          }
          final String _tmpAction;
          if (_cursor.isNull(_cursorIndexOfAction)) {
            _tmpAction = null;
          } else {
            _tmpAction = _cursor.v(_cursorIndexOfAction);
          }
          final String _tmpMeta;
          if (_cursor.isNull(_cursorIndexOfMeta)) {
            _tmpMeta = null;
          } else {
            _tmpMeta = _cursor.v(_cursorIndexOfMeta);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.v(_cursorIndexOfImageUrl);
          }
          _item = new NotificationData(_tmpNotificationId,_tmpTitle,_tmpBody,_tmpAction,_tmpMeta,_tmpImageUrl);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public long insertPinned(final NotificationData notificationData) {
    // The Long result is unboxed for the long return, so a null result would throw
    // NullPointerException.
    final Long _result = G1.b_2.d(database, false, true, (_connection) -> insertInternal(notificationData, _connection));
    return _result;
  }
}
