package ir.obredex.data.source.db;

import androidx.room.RoomDatabase;

import G1.k_2;

import I1.b_2;

import androidx.room.RxRoom;

import io.reactivex.Single;

import voiceconfig.VoiceConfig;

import ir.obredex.domain.entity.config.VoiceConfigEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores VoiceConfig rows in voice_config.
 */
@SuppressWarnings("unchecked")
public final class VoiceConfigDao2 implements VoiceConfigDao {
  private final RoomDatabase database;
  private final androidx.room.EntityInsertionAdapter<VoiceConfig> insertAdapter;
  private final androidx.room.EntityDeletionOrUpdateAdapter<VoiceConfig> updateAdapter;

  public VoiceConfigDao2(final RoomDatabase __db) {
    super();
    this.database = __db;
    this.insertAdapter = new androidx.room.EntityInsertionAdapter<VoiceConfig>() {
      @Override
      protected String b() {
        // OR REPLACE: a row with an existing voiceId is overwritten.
        return "INSERT OR REPLACE INTO `voice_config` (`voiceId`,`version`,`language`,`link`,`length`,`type`,`gender`,`name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // u binds a long, a0 a text and w a null
      @Override
      protected void a(I1.e_2 stmt, VoiceConfig value) {
        // Columns do not match field names: major goes to voiceId, minor to version, name to
        // language, label to link, style to name. Both readers map them back the same way, so all
        // three places change together.
        stmt.u(1, value.getMajor());
        stmt.u(2, value.getMinor());
        if (value.getName() == null) {
          stmt.w(3);
        } else {
          stmt.a0(3, value.getName());
        }
        if (value.getLabel() == null) {
          stmt.w(4);
        } else {
          stmt.a0(4, value.getLabel());
        }
        // Length is always bound as a number, never NULL; type and gender bind NULL when their
        // mapper returns null.
        stmt.u(5, VoiceConfig.LengthMapper.toCode(value.getLength()));
        final Integer _tmp = VoiceConfig.TypeMapper.toCode(value.getType());
        if (_tmp == null) {
          stmt.w(6);
        } else {
          stmt.u(6, _tmp);
        }
        final Integer _tmp_1 = VoiceConfig.GenderMapper.toCode(value.getGender());
        if (_tmp_1 == null) {
          stmt.w(7);
        } else {
          stmt.u(7, _tmp_1);
        }
        if (value.getStyle() == null) {
          stmt.w(8);
        } else {
          stmt.a0(8, value.getStyle());
        }
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<VoiceConfig>() {
      @Override
      protected String b() {
        // Nine placeholders: the eight columns, then the voiceId that the WHERE clause matches.
        return "UPDATE OR REPLACE `voice_config` SET `voiceId` = ?,`version` = ?,`language` = ?,`link` = ?,`length` = ?,`type` = ?,`gender` = ?,`name` = ? WHERE `voiceId` = ?";
      }

      @Override
      protected void a(I1.e_2 stmt, VoiceConfig value) {
        stmt.u(1, value.getMajor());
        stmt.u(2, value.getMinor());
        if (value.getName() == null) {
          stmt.w(3);
        } else {
          stmt.a0(3, value.getName());
        }
        if (value.getLabel() == null) {
          stmt.w(4);
        } else {
          stmt.a0(4, value.getLabel());
        }
        stmt.u(5, VoiceConfig.LengthMapper.toCode(value.getLength()));
        final Integer _tmp = VoiceConfig.TypeMapper.toCode(value.getType());
        if (_tmp == null) {
          stmt.w(6);
        } else {
          stmt.u(6, _tmp);
        }
        final Integer _tmp_1 = VoiceConfig.GenderMapper.toCode(value.getGender());
        if (_tmp_1 == null) {
          stmt.w(7);
        } else {
          stmt.u(7, _tmp_1);
        }
        if (value.getStyle() == null) {
          stmt.w(8);
        } else {
          stmt.a0(8, value.getStyle());
        }
        // Same major as position 1, so the row's voiceId is rewritten to itself.
        stmt.u(9, value.getMajor());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Boolean replaceInTransaction(final List voiceConfigs,
      final b_2 _connection) {
    // The connection is not passed on; the replacer gets this DAO and the raw list.
    final Boolean _result = VoiceConfigReplacer.replaceVoiceConfigs(this, voiceConfigs);
    return _result;
  }

  private long[] insertAllInternal(final List voiceConfigs,
      final b_2 _connection) {
    // One row id per list element, in list order.
    final long[] _result = insertAdapter.f(_connection, voiceConfigs);
    return _result;
  }

  @Override
  public long[] insertAll(final List<VoiceConfig> voiceConfigs) {
    final long[] _result = G1.b_2.d(database, false, true, (_connection) -> insertAllInternal(voiceConfigs, _connection));
    return _result;
  }

  @Override
  public void deleteAll() {
    G1.b_2.d(database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM voice_config";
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
  public Single<VoiceConfig> getById(final int id) {
    final String _sql = "SELECT * FROM voice_config WHERE voiceId = ?";
    return RxRoom.d(database, true, false, (_connection) -> {
      final I1.e_2 _cursor = _connection.d2(_sql);
      try {
        int _argIndex = 1;
        // The only placeholder, at position 1.
        _cursor.u(_argIndex, id);
        final int _cursorIndexOfVoiceId = k_2.c(_cursor, "voiceId");
        final int _cursorIndexOfMinor = k_2.c(_cursor, "version");
        final int _cursorIndexOfName = k_2.c(_cursor, "language");
        final int _cursorIndexOfLabel = k_2.c(_cursor, "link");
        final int _cursorIndexOfLength = k_2.c(_cursor, "length");
        final int _cursorIndexOfType = k_2.c(_cursor, "type");
        final int _cursorIndexOfGender = k_2.c(_cursor, "gender");
        final int _cursorIndexOfStyle = k_2.c(_cursor, "name");
        // voiceId is the WHERE key, so only the first matching row is read.
        final VoiceConfig _result;
        // a2 steps to the first row, if any
        if(_cursor.a2()) {
          final int _tmpMajor;
          _tmpMajor = (int) _cursor.getLong(_cursorIndexOfVoiceId);
          final int _tmpMinor;
          _tmpMinor = (int) _cursor.getLong(_cursorIndexOfMinor);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.v(_cursorIndexOfName);
          }
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.v(_cursorIndexOfLabel);
          }
          final VoiceConfigEntity.VoiceLength _tmpLength;
          final int _tmp;
          _tmp = (int) _cursor.getLong(_cursorIndexOfLength);
          // Length is read without a NULL check, matching the insert side that always binds it.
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
            _tmpStyle = _cursor.v(_cursorIndexOfStyle);
          }
          _result = new VoiceConfig(_tmpMajor,_tmpMinor,_tmpName,_tmpLabel,_tmpLength,_tmpType,_tmpGender,_tmpStyle);
        } else {
          // No row with this id yields null.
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
    final String _sql = "SELECT * FROM voice_config";
    return RxRoom.d(database, true, false, (_connection) -> {
      final I1.e_2 _cursor = _connection.d2(_sql);
      try {
        final int _cursorIndexOfVoiceId = k_2.c(_cursor, "voiceId");
        final int _cursorIndexOfMinor = k_2.c(_cursor, "version");
        final int _cursorIndexOfName = k_2.c(_cursor, "language");
        final int _cursorIndexOfLabel = k_2.c(_cursor, "link");
        final int _cursorIndexOfLength = k_2.c(_cursor, "length");
        final int _cursorIndexOfType = k_2.c(_cursor, "type");
        final int _cursorIndexOfGender = k_2.c(_cursor, "gender");
        final int _cursorIndexOfStyle = k_2.c(_cursor, "name");
        final List<VoiceConfig> _result = new ArrayList<VoiceConfig>();
        while(_cursor.a2()) {
          final VoiceConfig _item;
          final int _tmpMajor;
          _tmpMajor = (int) _cursor.getLong(_cursorIndexOfVoiceId);
          final int _tmpMinor;
          _tmpMinor = (int) _cursor.getLong(_cursorIndexOfMinor);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.v(_cursorIndexOfName);
          }
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.v(_cursorIndexOfLabel);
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
            _tmpStyle = _cursor.v(_cursorIndexOfStyle);
          }
          _item = new VoiceConfig(_tmpMajor,_tmpMinor,_tmpName,_tmpLabel,_tmpLength,_tmpType,_tmpGender,_tmpStyle);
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
    // The Boolean is unboxed for the boolean return; a null result would throw
    // NullPointerException.
    final Boolean _result = G1.b_2.d(database, false, true, (_connection) -> replaceInTransaction(voiceConfigs, _connection));
    return _result;
  }
}
