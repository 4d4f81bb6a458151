/*
 * Stores and reads chat messages in the commune_message table through Room, flattening each
 * message's author and its text or not-supported content into columns of a single row. Writes go
 * through the insert adapter built in the constructor, and reads go through queryMessages, which
 * pagesFlow reruns whenever the table changes. loadPageAndTrim runs the base class's own
 * loadPageAndTrim inside one suspending transaction, while clear, loadPage and pageCount each run
 * a single blocking statement. The one converter field serializes the option list for writing and
 * parses it back when reading.
 */
package app.pagecache;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.room.coroutines.FlowUtil;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import app.commune.model.CommuneMessageContentModel;
import app.commune.model.CommuneMessageDto;
import app.commune.model.CommuneMessageOption;
import app.commune.model.ProfileSummaryDto;

import ir.obredex.data.source.db.DatabaseConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the commune_message table.
 */
@SuppressWarnings(value = { "unchecked", "deprecation" })
public final class CommuneMessageDaoImpl extends PageCacheLoader {
  // Shared by bind and queryMessages: serializeOptions writes the option list into the single
  // options column and stringToOptions parses it back, so the two directions must stay in step.
  private final DatabaseConverters converter = new DatabaseConverters();

  private final RoomDatabase database;

  // Built once per DAO and reused for every batch insert; with INSERT OR REPLACE, a row clashing
  // on a unique key is replaced instead of failing the insert.
  private final EntityInsertAdapter<CommuneMessageDto> insertionAdapter;

  public CommuneMessageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertAdapter<CommuneMessageDto>() {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `commune_message` (`id`,`conversation_id`,`created_time`,`options`,`content_type`,`is_from_me`,`author_dto_id`,`author_dto_full_name`,`author_dto_image_url`,`content_text_dto_text`,`content_not_supported_dto_place_holder`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SQLiteStatement stmt, CommuneMessageDto value) {
        // Bind positions 1 to 11 follow the column list in createQuery, so reordering one side
        // without the other would store values in the wrong columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindText(1, value.getId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindText(2, value.getConversationId());
        }
        // created_time is always bound as a number, never NULL, and queryMessages and loadPage
        // order by it to decide which rows are newest or oldest.
        stmt.bindLong(3, value.getCreatedTime());
        final String _tmp = converter.serializeOptions(value.getOptions());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindText(4, _tmp);
        }
        if (value.getContentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindText(5, value.getContentType());
        }
        // Booleans are stored as 1 or 0, and queryMessages reads any non-zero value back as true.
        final int _tmp_1 = value.isFromMe() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // The author is read without a null check, so each message must carry one; its three
        // fields go to columns 7 to 9.
        final ProfileSummaryDto _tmpAuthor = value.getAuthor();
        if (_tmpAuthor.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindText(7, _tmpAuthor.getId());
        }
        if (_tmpAuthor.getFullName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindText(8, _tmpAuthor.getFullName());
        }
        if (_tmpAuthor.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindText(9, _tmpAuthor.getImageUrl());
        }
        // An absent content model and one whose text is null both store NULL, so a
        // TextContentModel(null) comes back from queryMessages as no text model at all.
        final CommuneMessageContentModel.TextContentModel _tmpContentTextDto = value.getContentTextDto();
        if (_tmpContentTextDto != null) {
          if (_tmpContentTextDto.getText() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindText(10, _tmpContentTextDto.getText());
          }
        } else {
          stmt.bindNull(10);
        }
        final CommuneMessageContentModel.NotSupportedContentModel _tmpContentNotSupportedDto = value.getContentNotSupportedDto();
        if (_tmpContentNotSupportedDto != null) {
          if (_tmpContentNotSupportedDto.getPlaceHolder() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindText(11, _tmpContentNotSupportedDto.getPlaceHolder());
          }
        } else {
          stmt.bindNull(11);
        }
      }
    };
  }

  // Empty because the converter is created directly in the field rather than supplied to Room.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns at most the 100 newest rows of one conversation, newest first; column positions are
  // looked up by name, and a missing column throws before any row is read.
  private List queryMessages(String conversationId, androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "SELECT * FROM commune_message WHERE conversation_id = ? ORDER BY `created_time` DESC LIMIT 100";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // A null id binds NULL, and conversation_id = NULL matches no row in SQL, so the result is
      // then an empty list.
      if (conversationId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, conversationId);
      }
      final int _cursorIndexOfMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfConversationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "conversation_id");
      final int _cursorIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_time");
      final int _cursorIndexOfOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "options");
      final int _cursorIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
      final int _cursorIndexOfFromMe = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_from_me");
      final int _cursorIndexOfAuthorProfileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_dto_id");
      final int _cursorIndexOfAuthorFullName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_dto_full_name");
      final int _cursorIndexOfAuthorImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author_dto_image_url");
      final int _cursorIndexOfTextContentText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_text_dto_text");
      final int _cursorIndexOfNotSupportedContentPlaceHolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_not_supported_dto_place_holder");
      final List<CommuneMessageDto> _result = new ArrayList<CommuneMessageDto>();
      while (_stmt.step()) {
        final String _tmpMessageId;
        if (_stmt.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _stmt.getText(_cursorIndexOfMessageId);
        }
        final String _tmpConversationId;
        if (_stmt.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _stmt.getText(_cursorIndexOfConversationId);
        }
        final long _tmpCreatedTime;
        _tmpCreatedTime = _stmt.getLong(_cursorIndexOfCreatedTime);
        final String _tmpOptions;
        if (_stmt.isNull(_cursorIndexOfOptions)) {
          _tmpOptions = null;
        } else {
          _tmpOptions = _stmt.getText(_cursorIndexOfOptions);
        }
        final List<CommuneMessageOption> _tmpOptions_1;
        // Parses the stored text back into the option list; a NULL column reaches the converter as
        // null.
        _tmpOptions_1 = this.converter.stringToOptions(_tmpOptions);
        final String _tmpContentType;
        if (_stmt.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _stmt.getText(_cursorIndexOfContentType);
        }
        final boolean _tmpIsFromMe;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_cursorIndexOfFromMe));
        _tmpIsFromMe = _tmp != 0;
        final ProfileSummaryDto _tmpAuthor;
        final String _tmpProfileId;
        if (_stmt.isNull(_cursorIndexOfAuthorProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _stmt.getText(_cursorIndexOfAuthorProfileId);
        }
        final String _tmpFullName;
        if (_stmt.isNull(_cursorIndexOfAuthorFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _stmt.getText(_cursorIndexOfAuthorFullName);
        }
        final String _tmpImageUrl;
        if (_stmt.isNull(_cursorIndexOfAuthorImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _stmt.getText(_cursorIndexOfAuthorImageUrl);
        }
        // The author object is always built, even when all three author columns are NULL.
        _tmpAuthor = new ProfileSummaryDto(_tmpProfileId,_tmpFullName,_tmpImageUrl);
        final CommuneMessageContentModel.TextContentModel _tmpTextContentDto;
        // A text content model is created only when its column is non-NULL, mirroring how bind
        // wrote it; the not-supported placeholder below follows the same rule.
        if (!(_stmt.isNull(_cursorIndexOfTextContentText))) {
          final String _tmpText;
          if (_stmt.isNull(_cursorIndexOfTextContentText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_cursorIndexOfTextContentText);
          }
          _tmpTextContentDto = new CommuneMessageContentModel.TextContentModel(_tmpText);
        } else {
          _tmpTextContentDto = null;
        }
        final CommuneMessageContentModel.NotSupportedContentModel _tmpNotSupportedContentDto;
        if (!(_stmt.isNull(_cursorIndexOfNotSupportedContentPlaceHolder))) {
          final String _tmpPlaceHolder;
          if (_stmt.isNull(_cursorIndexOfNotSupportedContentPlaceHolder)) {
            _tmpPlaceHolder = null;
          } else {
            _tmpPlaceHolder = _stmt.getText(_cursorIndexOfNotSupportedContentPlaceHolder);
          }
          _tmpNotSupportedContentDto = new CommuneMessageContentModel.NotSupportedContentModel(_tmpPlaceHolder);
        } else {
          _tmpNotSupportedContentDto = null;
        }
        _result.add(new CommuneMessageDto(_tmpMessageId,_tmpConversationId,_tmpCreatedTime,_tmpOptions_1,_tmpContentType,_tmpAuthor,_tmpIsFromMe,_tmpTextContentDto,_tmpNotSupportedContentDto));
      }
      return _result;
    } finally {
      // Closing in finally frees the statement even when a column lookup or step throws.
      _stmt.close();
    }
  }

  private Unit insertAllInternal(List pages, androidx.sqlite.SQLiteConnection _connection) {
    // The raw list is cast to an Iterable of messages, and each element is bound through the
    // adapter's bind and inserted on the given connection.
    this.insertionAdapter.insert(_connection, (Iterable<CommuneMessageDto>) pages);
    return Unit.INSTANCE;
  }

  // Calls super rather than this, because the override of loadPageAndTrim below would wrap itself
  // in another transaction and call back here without end.
  private Object insertMessagesInternal(List pages, String conversationId,
      kotlin.coroutines.Continuation $completion) {
    return super.loadPageAndTrim(pages,conversationId,$completion);
  }

  @Override
  public void clear() {
    // Deletes every row of every conversation as a blocking write inside a transaction.
    androidx.room.util.DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      final String _sql = "DELETE FROM commune_message";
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
  public void loadPage(String conversationId, int size) {
    androidx.room.util.DBUtil.performBlocking(this.database, false, true, (_connection) -> {
      // Deletes the size oldest messages of one conversation: with 120 stored rows and size 20,
      // the inner SELECT picks the 20 smallest created_time values and 100 rows remain; size 0
      // deletes nothing.
      final String _sql = "\n    DELETE FROM commune_message WHERE id IN\n     (SELECT id from  commune_message WHERE conversation_id=?\nORDER BY created_time ASC LIMIT ?)\n     ";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (conversationId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, conversationId);
        }
        int _argIndex = 2;
        _stmt.bindLong(_argIndex, size);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public Flow<List<CommuneMessageDto>> pagesFlow(String conversationId) {
    // Room reruns queryMessages and emits a fresh list each time commune_message changes, so
    // collectors see at most the newest 100 rows after every write.
    return FlowUtil.createFlow(this.database, false, new String[]{"commune_message"}, (_connection) -> queryMessages(conversationId, _connection));
  }

  @Override
  public long pageCount(String conversationId) {
    // Runs read-only and outside a transaction; count(*) yields one row even when nothing matches,
    // so the 0L branch is only a fallback.
    return androidx.room.util.DBUtil.performBlocking(this.database, true, false, (_connection) -> {
      final String _sql = "SELECT count(*) FROM commune_message where conversation_id =?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (conversationId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, conversationId);
        }
        final long _result;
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
  protected Object loadPages(List<CommuneMessageDto> pages, kotlin.coroutines.Continuation<? super Unit> completion) {
    // Suspends instead of blocking and inserts the whole list in one transaction, so a failing row
    // leaves none of the batch stored.
    return androidx.room.util.DBUtil.performSuspending(this.database, false, true, (_connection) -> insertAllInternal(pages, _connection), completion);
  }

  // A failure in the base-class steps rolls back everything written within that transaction.
  @Override
  public Object loadPageAndTrim(List<CommuneMessageDto> pages, String conversationId,
      kotlin.coroutines.Continuation<? super Unit> completion) {
    // Runs the base-class loadPageAndTrim through DBUtil.performInTransactionSuspending with the given completion.
    return androidx.room.util.DBUtil.performInTransactionSuspending(this.database, (continuation) -> insertMessagesInternal(pages, conversationId, continuation), completion);
  }
}
