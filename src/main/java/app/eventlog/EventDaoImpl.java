/*
 * Room data access for an `events` table of text payloads keyed by numeric id. Every public method
 * runs its SQL through DBUtil.performBlocking on the shared database. Reads pass read-only with no
 * transaction, and writes pass not read-only inside a transaction. selectEvents returns rows by
 * ascending id, so a caller can take a batch and then remove exactly those rows with
 * deleteEventsByIds.
 */
package app.eventlog;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventDaoImpl implements EventDao {
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insert.
     */
    private final EntityInsertAdapter<EventModel> insertionAdapter;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public EventDaoImpl(final RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertAdapter<EventModel>() {
            @Override
            protected String createQuery() {
                // nullif writes an id of 0 as NULL instead of 0. OR ABORT makes an insert whose id
                // clashes with an existing row fail, rather than replace that row.
                return "INSERT OR ABORT INTO `events` (`data`,`id`) VALUES (?,nullif(?, 0))";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final EventModel entity) {
                // A null payload is bound as SQL NULL, because bindText needs a string.
                if (entity.getData() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getData());
                }
                statement.bindLong(2, entity.getId());
            }
        };
    }

    /**
     * Runs on the connection that performBlocking supplies. It returns null only so it fits as the
     * value of the caller's lambda.
     */
    private Object insertEvent(final EventModel items, androidx.sqlite.SQLiteConnection _connection) {
        insertionAdapter.insert(_connection, items);
        return null;
    }

    @Override
    public long count() {
        final String _sql = "SELECT COUNT(*) FROM events";
        return androidx.room.util.DBUtil.performBlocking(database, true, false, (_connection) -> {
            long _result;
            final SQLiteStatement statement = _connection.prepare(_sql);
            try {
                // COUNT(*) always yields one row, so the 0 branch only covers an empty step
                // result.
                if (statement.step()) {
                    _result = statement.getLong(0);
                } else {
                    _result = 0L;
                }
            } finally {
                statement.close();
            }
            return _result;
        });
    }

    @Override
    public List<EventModel> selectEvents(long limit) {
        final String _sql = "SELECT * FROM events ORDER BY id ASC LIMIT ?";
        return androidx.room.util.DBUtil.performBlocking(database, true, false, (_connection) -> {
            List<EventModel> _result;
            final SQLiteStatement statement = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                // The limit fills the single placeholder. For example, limit 50 gives at most the
                // 50 rows with the lowest ids. In SQLite a negative limit means no limit.
                statement.bindLong(_argIndex, limit);
                // Columns are found by name because SELECT * does not fix their order. A missing
                // column throws here, before any row is read.
                final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                _result = new ArrayList<EventModel>();
                while (statement.step()) {
                    final EventModel _item;
                    final String _tmpData;
                    if (statement.isNull(_columnIndexOfData)) {
                        _tmpData = null;
                    } else {
                        _tmpData = statement.getText(_columnIndexOfData);
                    }
                    // The id is set after construction because the EventModel constructor takes
                    // only the payload.
                    _item = new EventModel(_tmpData);
                    final long _tmpId;
                    _tmpId = statement.getLong(_columnIndexOfId);
                    _item.setId(_tmpId);
                    _result.add(_item);
                }
            } finally {
                statement.close();
            }
            return _result;
        });
    }

    @Override
    public void insertEvent(final EventModel event) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            insertEvent(event, _connection);
            return null;
        });
    }

    @Override
    public int deleteEventsByIds(final List<Long> ids) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE from events WHERE id in (");
        // The SQL depends only on the list size, so it is built before the database call. For
        // example, ids [3, 7, 9] give "DELETE from events WHERE id in (?,?,?)".
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        return androidx.room.util.DBUtil.performBlocking(database, false, true, (_connection) -> {
            final SQLiteStatement statement = _connection.prepare(_sql);
            try {
                int _argIndex = 1;
                for (Long _item : ids) {
                    // A null id is bound as NULL, which matches no row in an IN list.
                    if (_item == null) {
                        statement.bindNull(_argIndex);
                    } else {
                        statement.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                statement.step();
                // Returns how many rows the delete changed. Ids that are not in the table add
                // nothing, so the count can be less than the list size.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                statement.close();
            }
        });
    }
}
