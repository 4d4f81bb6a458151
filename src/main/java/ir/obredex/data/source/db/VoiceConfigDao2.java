/*
 * Stores VoiceConfig records in the `voice_config` table and reads them back. insertAll, deleteAll
 * and updateAll block the caller inside a write transaction. getById and observeAll return Singles
 * whose read-only queries run when subscribed. Length, type and gender go through VoiceConfig's
 * LengthMapper, TypeMapper and GenderMapper, becoming integer codes on write and values again on
 * read, so each mapper's toCode and fromCode must stay inverse for rows to round-trip. updateAll
 * passes the list and this DAO to VoiceConfigReplacer.
 */
package ir.obredex.data.source.db;

import androidx.room.RoomDatabase;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;

import androidx.room.RxRoom;

import io.reactivex.Single;

import voiceconfig.VoiceConfig;

import ir.obredex.domain.entity.config.VoiceConfigEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings("unchecked")
public final class VoiceConfigDao2 implements VoiceConfigDao {
  private final RoomDatabase database;
  private final androidx.room.EntityInsertAdapter<VoiceConfig> insertAdapter;
  private final androidx.room.EntityDeleteOrUpdateAdapter<VoiceConfig> updateAdapter;

  public VoiceConfigDao2(final RoomDatabase __db) {
    super();
    this.database = __db;
    this.insertAdapter = new androidx.room.EntityInsertAdapter<VoiceConfig>() {
      @Override
      protected String createQuery() {
        // OR REPLACE deletes a conflicting row and inserts the new one, rather than making the
        // insert fail.
        return "INSERT OR REPLACE INTO `voice_config` (`voiceId`,`version`,`language`,`link`,`length`,`type`,`gender`,`name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // u binds a long, a0 a text and w a null
      @Override
      protected void bind(SQLiteStatement stmt, VoiceConfig value) {
        // Positions follow the column list: `voiceId` gets getMajor(), `version` gets getMinor(),
        // `language` gets getDescription(), `link` gets getLabel() and `name` gets getStyle().
        stmt.bindLong(1, value.getMajor());
        stmt.bindLong(2, value.getMinor());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getDescription());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getLabel());
        }
        // The length code is bound as a plain number with no null branch. The type and gender
        // mappers can return null, which is bound as SQL NULL.
        stmt.bindLong(5, VoiceConfig.LengthMapper.toCode(value.getLength()));
        final Integer _tmp = VoiceConfig.TypeMapper.toCode(value.getType());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1 = VoiceConfig.GenderMapper.toCode(value.getGender());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getStyle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, value.getStyle());
        }
      }
    };
    this.updateAdapter = new androidx.room.EntityDeleteOrUpdateAdapter<VoiceConfig>() {
      @Override
      protected String createQuery() {
        // Rewrites the row whose voiceId equals the value's getMajor(). If the new values clash
        // with another row's unique value, OR REPLACE removes that other row.
        return "UPDATE OR REPLACE `voice_config` SET `voiceId` = ?,`version` = ?,`language` = ?,`link` = ?,`length` = ?,`type` = ?,`gender` = ?,`name` = ? WHERE `voiceId` = ?";
      }

      @Override
      protected void bind(SQLiteStatement stmt, VoiceConfig value) {
        stmt.bindLong(1, value.getMajor());
        stmt.bindLong(2, value.getMinor());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindText(3, value.getDescription());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, value.getLabel());
        }
        stmt.bindLong(5, VoiceConfig.LengthMapper.toCode(value.getLength()));
        final Integer _tmp = VoiceConfig.TypeMapper.toCode(value.getType());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1 = VoiceConfig.GenderMapper.toCode(value.getGender());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getStyle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, value.getStyle());
        }
        // Position 9 is the WHERE key, bound from getMajor() again. Since position 1 sets voiceId
        // to the same value, an update never moves a row to a different voiceId.
        stmt.bindLong(9, value.getMajor());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Boolean replaceInTransaction(final List voiceConfigs,
      final SQLiteConnection _connection) {
    // The replacer receives this DAO rather than the connection and runs inside the transaction
    // that updateAll opened. Its Boolean becomes updateAll's result.
    return VoiceConfigReplacer.replaceVoiceConfigs(this, voiceConfigs);
  }

  private long[] insertAllInternal(final List voiceConfigs,
      final SQLiteConnection _connection) {
    // Returns one rowid per list element, in list order.
    return insertAdapter.insertAndReturnIdsArray(_connection, voiceConfigs);
  }

  @Override
  public long[] insertAll(final List<VoiceConfig> voiceConfigs) {
    // Blocks until every row is written inside one transaction.
    return androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> insertAllInternal(voiceConfigs, _connection));
  }

  @Override
  public void deleteAll() {
    // Empties the table in a write transaction; on an already empty table nothing changes.
    androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM voice_config";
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
  public Single<VoiceConfig> getById(final int id) {
    final String _sql = "SELECT * FROM voice_config WHERE voiceId = ?";
    // Read-only with no transaction; the query runs on each subscription, not when getById is
    // called.
    return RxRoom.createSingle(database, true, false, (_connection) -> {
      final SQLiteStatement _cursor = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id fills the one placeholder, at index 1.
        _cursor.bindLong(_argIndex, id);
        final int _cursorIndexOfVoiceId = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "voiceId");
        final int _cursorIndexOfMinor = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "language");
        final int _cursorIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "length");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "name");
        final VoiceConfig _result;
        // a2 steps to the first row, if any
        if(_cursor.step()) {
          final int _tmpMajor;
          _tmpMajor = (int) _cursor.getLong(_cursorIndexOfVoiceId);
          final int _tmpMinor;
          _tmpMinor = (int) _cursor.getLong(_cursorIndexOfMinor);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getText(_cursorIndexOfName);
          }
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getText(_cursorIndexOfLabel);
          }
          final VoiceConfigEntity.VoiceLength _tmpLength;
          final int _tmp;
          // Length is read as a plain int with no null check. Type and gender below keep NULL as a
          // null Integer for their mappers.
          _tmp = (int) _cursor.getLong(_cursorIndexOfLength);
          _tmpLength = VoiceConfig.LengthMapper.fromCode(_tmp);
          final VoiceConfigEntity.VoiceType _tmpType;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) _cursor.getLong(_cursorIndexOfType);
          }
          _tmpType = VoiceConfig.TypeMapper.fromCode(_tmp_1);
          final VoiceConfigEntity.VoiceGender _tmpGender;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) _cursor.getLong(_cursorIndexOfGender);
          }
          _tmpGender = VoiceConfig.GenderMapper.fromCode(_tmp_2);
          final String _tmpStyle;
          if (_cursor.isNull(_cursorIndexOfStyle)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = _cursor.getText(_cursorIndexOfStyle);
          }
          // `link` is passed as the third argument and `language` as the fourth; insert bound
          // getLabel() to `link` and getDescription() to `language`.
          _result = new VoiceConfig(_tmpMajor,_tmpMinor,_tmpLabel,_tmpName,_tmpLength,_tmpType,_tmpGender,_tmpStyle);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public Single<List<VoiceConfig>> observeAll() {
    // Reads every row once per subscription; a Single emits once, so later table changes are not
    // followed. An empty table gives an empty list.
    final String _sql = "SELECT * FROM voice_config";
    return RxRoom.createSingle(database, true, false, (_connection) -> {
      final SQLiteStatement _cursor = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfVoiceId = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "voiceId");
        final int _cursorIndexOfMinor = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "language");
        final int _cursorIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfLength = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "length");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfGender = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "gender");
        final int _cursorIndexOfStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_cursor, "name");
        final List<VoiceConfig> _result = new ArrayList<VoiceConfig>();
        while(_cursor.step()) {
          final VoiceConfig _item;
          final int _tmpMajor;
          _tmpMajor = (int) _cursor.getLong(_cursorIndexOfVoiceId);
          final int _tmpMinor;
          _tmpMinor = (int) _cursor.getLong(_cursorIndexOfMinor);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getText(_cursorIndexOfName);
          }
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getText(_cursorIndexOfLabel);
          }
          final VoiceConfigEntity.VoiceLength _tmpLength;
          final int _tmp;
          _tmp = (int) _cursor.getLong(_cursorIndexOfLength);
          _tmpLength = VoiceConfig.LengthMapper.fromCode(_tmp);
          final VoiceConfigEntity.VoiceType _tmpType;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) _cursor.getLong(_cursorIndexOfType);
          }
          _tmpType = VoiceConfig.TypeMapper.fromCode(_tmp_1);
          final VoiceConfigEntity.VoiceGender _tmpGender;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfGender)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) _cursor.getLong(_cursorIndexOfGender);
          }
          _tmpGender = VoiceConfig.GenderMapper.fromCode(_tmp_2);
          final String _tmpStyle;
          if (_cursor.isNull(_cursorIndexOfStyle)) {
            _tmpStyle = null;
          } else {
            _tmpStyle = _cursor.getText(_cursorIndexOfStyle);
          }
          // Uses the same column-to-argument mapping as getById.
          _item = new VoiceConfig(_tmpMajor,_tmpMinor,_tmpLabel,_tmpName,_tmpLength,_tmpType,_tmpGender,_tmpStyle);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public boolean updateAll(final List<VoiceConfig> voiceConfigs) {
    // Blocks in a write transaction until the replacer finishes, then unboxes its Boolean as the
    // result.
    final Boolean _result = androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> replaceInTransaction(voiceConfigs, _connection));
    return _result;
  }
}
