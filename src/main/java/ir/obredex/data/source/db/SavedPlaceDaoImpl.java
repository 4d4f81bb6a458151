package ir.obredex.data.source.db;


import androidx.room.EntityInsertAdapter;

import androidx.room.coroutines.FlowUtil;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.SQLiteStatement;

import savedplaces.SavedPlaceModel;
import savedplaces.SavedPlaceCategoryModel;
import savedplaces.SavedPlaceCategoryReadModel;
import savedplaces.SavedPlaceSyncModel;
import savedplaces.SavedPlaceSyncReadModel;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.RxRoom;

import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SavedPlaceDao over saved_place_category_table, saved_place_table and
 * saved_place_sync_table. Every statement is closed in a finally block, so a failure while binding
 * or stepping does not leave it open. The SELECT * readers resolve column positions by name, so
 * they do not depend on the table's column order.
 */
public final class SavedPlaceDaoImpl extends SavedPlaceDao {
	/**
	 * The database behind every performBlocking, performSuspending, RxRoom and FlowUtil call
	 * below; each call borrows a connection from it only for the length of one lambda.
	 */
	private final AppDatabase database;

	/**
	 * Single-category INSERT OR ABORT used by insertCategory. A row that breaks a uniqueness
	 * constraint of the category table raises an error instead of overwriting the stored row, and
	 * because insertCategory runs inside a transaction, that error rolls the call back and reaches
	 * the caller.
	 */
	private final EntityInsertAdapter<SavedPlaceCategoryModel> categoryInsertAdapter;

	/**
	 * Same column list and binding as categoryInsertAdapter but with OR REPLACE, used by
	 * insertCategories. A conflicting category row is deleted and inserted afresh, so it gets a
	 * new rowid and usually moves to the end of the rowid order that observeLocationItems sorts
	 * by.
	 */
	private final EntityInsertAdapter<SavedPlaceCategoryModel> categoryReplaceAdapter;

	/**
	 * Place insert with OR ABORT: a row colliding with a uniqueness constraint of
	 * saved_place_table fails with an error rather than overwriting the stored place.
	 */
	private final EntityInsertAdapter<SavedPlaceModel> placeInsertAdapter;

	private final EntityInsertAdapter<SavedPlaceModel> placeReplaceAdapter;

	private final EntityInsertAdapter<SavedPlaceSyncModel> syncInsertAdapter;

	/**
	 * Only stores the database and builds the adapters; no SQL runs here, since each adapter's
	 * createQuery text is prepared later by the insert calls that use it.
	 */
	public SavedPlaceDaoImpl(final AppDatabase __db) {
		this.database = __db;
		this.categoryInsertAdapter = new EntityInsertAdapter<SavedPlaceCategoryModel>() {
			@Override
			protected String createQuery() {
				// Seven columns and seven placeholders; bind below fills parameter 1 with
				// category_id through parameter 7 with is_public, in this exact order.
				return "INSERT OR ABORT INTO `saved_place_category_table` (`category_id`,`category_name`,`show_on_map`,`is_editable`,`icon`,`description`,`is_public`) VALUES (?,?,?,?,?,?,?)";
			}

			@Override
			protected void bind(final SQLiteStatement stmt, final SavedPlaceCategoryModel entity) {
				if (entity.getCategoryId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, entity.getCategoryId());
				}
				if (entity.getCategoryName() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindText(2, entity.getCategoryName());
				}
				if (entity.getShowOnMap() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, entity.getShowOnMap());
				}
				// is_editable is bound straight from the int getter, so whatever number the model
				// holds is stored; is_public, by contrast, is reduced from a boolean to 1 or 0 on
				// the last line.
				stmt.bindLong(4, entity.isEditable());
				if (entity.getIcon() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindText(5, entity.getIcon());
				}
				if (entity.getDescription() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindText(6, entity.getDescription());
				}
				stmt.bindLong(7, entity.isPublic() ? 1L : 0L);
			}
		};
		this.categoryReplaceAdapter = new EntityInsertAdapter<SavedPlaceCategoryModel>() {
			@Override
			protected String createQuery() {
				// Only the conflict clause differs from categoryInsertAdapter; the columns and
				// their order are the same, so both bind methods must change together.
				return "INSERT OR REPLACE INTO `saved_place_category_table` (`category_id`,`category_name`,`show_on_map`,`is_editable`,`icon`,`description`,`is_public`) VALUES (?,?,?,?,?,?,?)";
			}

			@Override
			protected void bind(final SQLiteStatement stmt, final SavedPlaceCategoryModel entity) {
				if (entity.getCategoryId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, entity.getCategoryId());
				}
				if (entity.getCategoryName() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindText(2, entity.getCategoryName());
				}
				if (entity.getShowOnMap() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, entity.getShowOnMap());
				}
				stmt.bindLong(4, entity.isEditable());
				if (entity.getIcon() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindText(5, entity.getIcon());
				}
				if (entity.getDescription() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindText(6, entity.getDescription());
				}
				stmt.bindLong(7, entity.isPublic() ? 1L : 0L);
			}
		};
		this.placeInsertAdapter = new EntityInsertAdapter<SavedPlaceModel>() {
			@Override
			protected String createQuery() {
				// Eight columns and eight placeholders, from location_id at 1 to address at 8.
				return "INSERT OR ABORT INTO `saved_place_table` (`location_id`,`category_id`,`location_name`,`lat`,`lng`,`token`,`location_type`,`address`) VALUES (?,?,?,?,?,?,?,?)";
			}

			@Override
			protected void bind(final SQLiteStatement stmt, final SavedPlaceModel entity) {
				if (entity.getLocationId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, entity.getLocationId());
				}
				if (entity.getCategoryId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindText(2, entity.getCategoryId());
				}
				if (entity.getLocationName() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindText(3, entity.getLocationName());
				}
				// Coordinates are stored as doubles, which is what getFavoritesInBounds compares
				// against its four bounds.
				stmt.bindDouble(4, entity.getLat());
				stmt.bindDouble(5, entity.getLng());
				if (entity.getToken() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindText(6, entity.getToken());
				}
				stmt.bindLong(7, entity.getLocationType());
				if (entity.getAddress() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindText(8, entity.getAddress());
				}
			}
		};
		// Used by insertFavorites. A place whose key already exists has all eight stored columns
		// replaced, including any left null on the new entity.
		this.placeReplaceAdapter = new EntityInsertAdapter<SavedPlaceModel>() {
			@Override
			protected String createQuery() {
				// Same eight columns as placeInsertAdapter; only OR REPLACE differs, so a
				// colliding place is deleted and inserted again with the new values.
				return "INSERT OR REPLACE INTO `saved_place_table` (`location_id`,`category_id`,`location_name`,`lat`,`lng`,`token`,`location_type`,`address`) VALUES (?,?,?,?,?,?,?,?)";
			}

			@Override
			protected void bind(final SQLiteStatement stmt, final SavedPlaceModel entity) {
				if (entity.getLocationId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, entity.getLocationId());
				}
				if (entity.getCategoryId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindText(2, entity.getCategoryId());
				}
				if (entity.getLocationName() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindText(3, entity.getLocationName());
				}
				stmt.bindDouble(4, entity.getLat());
				stmt.bindDouble(5, entity.getLng());
				if (entity.getToken() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindText(6, entity.getToken());
				}
				stmt.bindLong(7, entity.getLocationType());
				if (entity.getAddress() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindText(8, entity.getAddress());
				}
			}
		};
		// INSERT OR REPLACE: when a new row collides with a unique key of the sync table, SQLite
		// deletes the old row and inserts a fresh one. The replaced entry can therefore come back
		// under a different rowid than the one an earlier getFavoriteOrders recorded.
		this.syncInsertAdapter = new EntityInsertAdapter<SavedPlaceSyncModel>() {
			@Override
			protected String createQuery() {
				// Three columns; sync_pending is written here and later flipped by updateOrderIds
				// and clearSyncState.
				return "INSERT OR REPLACE INTO `saved_place_sync_table` (`command_type`,`object_id`,`sync_pending`) VALUES (?,?,?)";
			}

			@Override
			protected void bind(final SQLiteStatement stmt, final SavedPlaceSyncModel entity) {
				if (entity.getCommandType() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, entity.getCommandType());
				}
				if (entity.getObjectId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindText(2, entity.getObjectId());
				}
				stmt.bindLong(3, entity.getSyncPending() ? 1L : 0L);
			}
		};
	}

	/**
	 * Empty because every column here maps directly to text, an integer or a double, so Room needs
	 * no type converter for this DAO.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	/**
	 * Builds one read model per category together with the number of places filed under it. The
	 * LEFT JOIN keeps categories that have no places, and COUNT of saved_place_table.category_id
	 * skips the NULL produced for them, so a category with two places reports 2 and an empty one
	 * reports 0 instead of being dropped. The query runs once per subscription and does not re-run
	 * when the tables change later.
	 */
	@Override
	public Single<List<SavedPlaceCategoryReadModel>> observeLocationItems() {
		return RxRoom.createSingle(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("\n"

					+ "      SELECT \n"

					+ "      saved_place_category_table.category_id,saved_place_category_table.category_name,\n"

					+ "      saved_place_category_table.is_editable,\n"

					+ "      saved_place_category_table.show_on_map,\n"

					+ "      saved_place_category_table.icon,\n"

					+ "      saved_place_category_table.description,\n"

					+ "      saved_place_category_table.is_public,\n"

					+ "       Count(saved_place_table.category_id) as count \n"

					+ "      FROM saved_place_category_table  \n"

					+ "      LEFT JOIN saved_place_table \n"

					+ "      ON saved_place_category_table.category_id=saved_place_table.category_id \n"

					+ "      group by saved_place_category_table.category_id \n"

					+ "      order by saved_place_category_table.rowid\n"

					+ "      ");

			try {
				// These are positions in the explicit SELECT list, not looked up by name as in the
				// SELECT * readers. In that list is_editable sits at 2 ahead of show_on_map at 3,
				// and any change to the SELECT list must renumber these constants.
				final int _cursorIndexOfCategoryId = 0;
				final int _cursorIndexOfCategoryName = 1;
				final int _cursorIndexOfIsEditable = 2;
				final int _cursorIndexOfShowOnMap = 3;
				final int _cursorIndexOfIcon = 4;
				final int _cursorIndexOfDescription = 5;
				final int _cursorIndexOfIsPublic = 6;
				final int _cursorIndexOfCount = 7;
				// Rows are added in the order they are stepped, which the ORDER BY on the category
				// rowid fixes, so categories appear in the order their rows were last written.
				final List<SavedPlaceCategoryReadModel> _result = new ArrayList<SavedPlaceCategoryReadModel>();
				while (stmt.step()) {
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpCategoryName;
					if (stmt.isNull(_cursorIndexOfCategoryName)) {
						_tmpCategoryName = null;
					} else {
						_tmpCategoryName = stmt.getText(_cursorIndexOfCategoryName);
					}
					final int _tmpIsEditable;
					// is_editable is read without a NULL check, so a NULL stored there arrives as
					// 0.
					_tmpIsEditable = (int) (stmt.getLong(_cursorIndexOfIsEditable));
					final Integer _tmpShowOnMap;
					if (stmt.isNull(_cursorIndexOfShowOnMap)) {
						_tmpShowOnMap = null;
					} else {
						_tmpShowOnMap = (int) (stmt.getLong(_cursorIndexOfShowOnMap));
					}
					final String _tmpIcon;
					if (stmt.isNull(_cursorIndexOfIcon)) {
						_tmpIcon = null;
					} else {
						_tmpIcon = stmt.getText(_cursorIndexOfIcon);
					}
					final String _tmpDescription;
					if (stmt.isNull(_cursorIndexOfDescription)) {
						_tmpDescription = null;
					} else {
						_tmpDescription = stmt.getText(_cursorIndexOfDescription);
					}
					final boolean _tmpIsPublic;
					final int _tmp;
					_tmp = (int) (stmt.getLong(_cursorIndexOfIsPublic));
					// Any nonzero is_public counts as true, which covers the 1 or 0 that the
					// adapters store.
					_tmpIsPublic = _tmp != 0;
					final int _tmpCount;
					// The aggregate count arrives as a long and is narrowed to int for the read
					// model.
					_tmpCount = (int) (stmt.getLong(_cursorIndexOfCount));
					// Arguments follow the constructor's order, which puts showOnMap before
					// isEditable, the reverse of their positions in the SELECT list.
					_result.add(new SavedPlaceCategoryReadModel(_tmpCategoryId, _tmpCategoryName, _tmpShowOnMap, _tmpIsEditable, _tmpIcon, _tmpDescription, _tmpIsPublic, _tmpCount));
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Reads one place whose location_type is 0. With no ORDER BY, the query does not fix which
	 * place comes back when several qualify, and the block yields null when none has that type.
	 */
	@Override
	public Single<SavedPlaceModel> observeFirstFavorite() {
		return RxRoom.createSingle(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_table WHERE location_type=0 LIMIT 1");

			try {
				// Columns are resolved by name and the lookup throws here, before any row is read,
				// if saved_place_table lacks one of these eight names.
				final int _cursorIndexOfLocationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_id");
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfLocationName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_name");
				final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
				final int _cursorIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
				final int _cursorIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "token");
				final int _cursorIndexOfLocationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_type");
				final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "address");
				final SavedPlaceModel _result;
				// Only one step is taken, so any further matching rows are ignored even though
				// LIMIT 1 already caps them.
				if (stmt.step()) {
					final String _tmpLocationId;
					if (stmt.isNull(_cursorIndexOfLocationId)) {
						_tmpLocationId = null;
					} else {
						_tmpLocationId = stmt.getText(_cursorIndexOfLocationId);
					}
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpLocationName;
					if (stmt.isNull(_cursorIndexOfLocationName)) {
						_tmpLocationName = null;
					} else {
						_tmpLocationName = stmt.getText(_cursorIndexOfLocationName);
					}
					final double _tmpLat;
					_tmpLat = stmt.getDouble(_cursorIndexOfLat);
					final double _tmpLng;
					_tmpLng = stmt.getDouble(_cursorIndexOfLng);
					final String _tmpToken;
					if (stmt.isNull(_cursorIndexOfToken)) {
						_tmpToken = null;
					} else {
						_tmpToken = stmt.getText(_cursorIndexOfToken);
					}
					final int _tmpLocationType;
					_tmpLocationType = (int) (stmt.getLong(_cursorIndexOfLocationType));
					final String _tmpAddress;
					if (stmt.isNull(_cursorIndexOfAddress)) {
						_tmpAddress = null;
					} else {
						_tmpAddress = stmt.getText(_cursorIndexOfAddress);
					}
					_result = new SavedPlaceModel(_tmpLocationId, _tmpCategoryId, _tmpLocationName, _tmpLat, _tmpLng, _tmpToken, _tmpLocationType, _tmpAddress);
				} else {
					_result = null;
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Returns places strictly inside a latitude and longitude box, blocking the calling thread.
	 * All four comparisons are strict, so a place lying exactly on an edge is left out. For west
	 * 51.0, north 36.0, east 52.0 and south 35.0, a place at lat 35.5, lng 51.4 matches, while one
	 * at lat 36.0 does not. When west is greater than east, no lng can be both below east and
	 * above west, so the list comes back empty.
	 */
	@Override
	public List<SavedPlaceModel> getFavoritesInBounds(final double west, final double north,
																						final double east, final double south) {
		return DBUtil.performBlocking(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_table WHERE lat > ? AND lat < ? AND lng < ? AND lng > ?");

			try {
				// Arguments are bound in the order of the placeholders, not of the method
				// parameters: south to the lower lat bound, north to the upper lat bound, east to
				// the upper lng bound and west to the lower lng bound.
				int _argIndex = 1;
				stmt.bindDouble(_argIndex, south);
				_argIndex = 2;
				stmt.bindDouble(_argIndex, north);
				_argIndex = 3;
				stmt.bindDouble(_argIndex, east);
				_argIndex = 4;
				stmt.bindDouble(_argIndex, west);
				final int _cursorIndexOfLocationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_id");
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfLocationName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_name");
				final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
				final int _cursorIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
				final int _cursorIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "token");
				final int _cursorIndexOfLocationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_type");
				final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "address");
				final List<SavedPlaceModel> _result = new ArrayList<SavedPlaceModel>();
				while (stmt.step()) {
					final String _tmpLocationId;
					if (stmt.isNull(_cursorIndexOfLocationId)) {
						_tmpLocationId = null;
					} else {
						_tmpLocationId = stmt.getText(_cursorIndexOfLocationId);
					}
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpLocationName;
					if (stmt.isNull(_cursorIndexOfLocationName)) {
						_tmpLocationName = null;
					} else {
						_tmpLocationName = stmt.getText(_cursorIndexOfLocationName);
					}
					final double _tmpLat;
					_tmpLat = stmt.getDouble(_cursorIndexOfLat);
					final double _tmpLng;
					_tmpLng = stmt.getDouble(_cursorIndexOfLng);
					final String _tmpToken;
					if (stmt.isNull(_cursorIndexOfToken)) {
						_tmpToken = null;
					} else {
						_tmpToken = stmt.getText(_cursorIndexOfToken);
					}
					final int _tmpLocationType;
					_tmpLocationType = (int) (stmt.getLong(_cursorIndexOfLocationType));
					final String _tmpAddress;
					if (stmt.isNull(_cursorIndexOfAddress)) {
						_tmpAddress = null;
					} else {
						_tmpAddress = stmt.getText(_cursorIndexOfAddress);
					}
					_result.add(new SavedPlaceModel(_tmpLocationId, _tmpCategoryId, _tmpLocationName, _tmpLat, _tmpLng, _tmpToken, _tmpLocationType, _tmpAddress));
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * The caller's thread blocks until the base-class body has finished inside its write
	 * transaction; the returned list is whatever SavedPlaceDao.getFavoriteOrderIds produces.
	 */
	@Override
	public List<SavedPlaceSyncReadModel> getFavoriteOrderIds() {
		// Writes in this class pass (false, true) to the helper and plain reads pass (true,
		// false). This method delegates to the base-class getFavoriteOrderIds under the write pairing,
		// while getFavoriteOrders uses the read pairing. New methods should follow the same pattern.
		return DBUtil.performBlocking(database, false, true, connection -> getSyncBatchInternal(connection));
	}

	/**
	 * Streams the object_id of every sync row. Because saved_place_sync_table is the table list
	 * handed to FlowUtil, the query runs again and emits a new list after writes that touch that
	 * table, such as insertSync, updateOrderIds or clearSyncCommands.
	 */
	@Override
	public Flow<List<String>> observeCategoryIds() {
		// The false here is the transaction flag, so each re-run is a plain read outside a
		// transaction.
		return FlowUtil.createFlow(database, false, new String[]{"saved_place_sync_table"},
				connection -> {
					final SQLiteStatement stmt = connection.prepare("SELECT object_id FROM saved_place_sync_table");

					try {
						final List<String> _result = new ArrayList<String>();
						while (stmt.step()) {
							final String _item;
							// Column 0 is object_id, the only column selected; a row whose
							// object_id is NULL contributes a null element to the list.
							if (stmt.isNull(0)) {
								_item = null;
							} else {
								_item = stmt.getText(0);
							}
							_result.add(_item);
						}
						return _result;
					} finally {
						stmt.close();
					}
				});
	}

	/**
	 * Same single-row read as observeFirstFavorite but for location_type 1; again there is no
	 * ORDER BY, so which matching place is returned is not fixed, and the block yields null when
	 * none has that type.
	 */
	@Override
	public Single<SavedPlaceModel> observeLatestFavorite() {
		return RxRoom.createSingle(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_table WHERE location_type=1 LIMIT 1");

			try {
				final int _cursorIndexOfLocationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_id");
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfLocationName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_name");
				final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
				final int _cursorIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
				final int _cursorIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "token");
				final int _cursorIndexOfLocationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_type");
				final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "address");
				final SavedPlaceModel _result;
				if (stmt.step()) {
					final String _tmpLocationId;
					if (stmt.isNull(_cursorIndexOfLocationId)) {
						_tmpLocationId = null;
					} else {
						_tmpLocationId = stmt.getText(_cursorIndexOfLocationId);
					}
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpLocationName;
					if (stmt.isNull(_cursorIndexOfLocationName)) {
						_tmpLocationName = null;
					} else {
						_tmpLocationName = stmt.getText(_cursorIndexOfLocationName);
					}
					final double _tmpLat;
					_tmpLat = stmt.getDouble(_cursorIndexOfLat);
					final double _tmpLng;
					_tmpLng = stmt.getDouble(_cursorIndexOfLng);
					final String _tmpToken;
					if (stmt.isNull(_cursorIndexOfToken)) {
						_tmpToken = null;
					} else {
						_tmpToken = stmt.getText(_cursorIndexOfToken);
					}
					final int _tmpLocationType;
					_tmpLocationType = (int) (stmt.getLong(_cursorIndexOfLocationType));
					final String _tmpAddress;
					if (stmt.isNull(_cursorIndexOfAddress)) {
						_tmpAddress = null;
					} else {
						_tmpAddress = stmt.getText(_cursorIndexOfAddress);
					}
					_result = new SavedPlaceModel(_tmpLocationId, _tmpCategoryId, _tmpLocationName, _tmpLat, _tmpLng, _tmpToken, _tmpLocationType, _tmpAddress);
				} else {
					_result = null;
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Answers whether at least one sync row still has sync_pending 0, meaning updateOrderIds has
	 * not marked it. EXISTS stops at the first such row, so the answer does not require reading
	 * the whole table once one is found.
	 */
	@Override
	public boolean hasPendingFavorites() {
		return DBUtil.performBlocking(database, true, false, connection -> {
			// CAST to BIT works in SQLite because an unknown type name gets NUMERIC affinity,
			// which leaves 1 and 0 as the integers 1 and 0; the Java side then reads column 0 as a
			// long.
			final SQLiteStatement stmt = connection.prepare("\n"

					+ "    SELECT CASE WHEN EXISTS (    \n"

					+ "        SELECT * FROM saved_place_sync_table WHERE sync_pending=0 LIMIT 1\n"

					+ "    ) THEN \n"

					+ "        CAST(1 AS BIT) \n"

					+ "    ELSE \n"

					+ "        CAST(0 AS BIT) \n"

					+ "    END\n"

					+ "    ");

			try {
				final Boolean _result;
				// The CASE expression always yields exactly one row, so the false branch is
				// reached only if step finds no row at all.
				if (stmt.step()) {
					final int _tmp;
					_tmp = (int) (stmt.getLong(0));
					_result = _tmp != 0;
				} else {
					_result = false;
				}
				// Both branches assign the boxed Boolean, so unboxing it into the boolean return
				// value never meets null.
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Tests saved_place_table, not the category table: true as soon as one place row exists and
	 * false when the table is empty; categories and sync rows play no part in the answer.
	 */
	@Override
	public boolean hasPendingCategories() {
		return DBUtil.performBlocking(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("\n"

					+ "    SELECT CASE WHEN EXISTS (\n"

					+ "        SELECT * FROM saved_place_table LIMIT 1\n"

					+ "    ) \n"

					+ "    THEN \n"

					+ "        CAST(1 AS BIT) \n"

					+ "    ELSE \n"

					+ "        CAST(0 AS BIT) \n"

					+ "    END\n"

					+ "        ");

			try {
				final Boolean _result;
				if (stmt.step()) {
					final int _tmp;
					_tmp = (int) (stmt.getLong(0));
					_result = _tmp != 0;
				} else {
					_result = false;
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Writes the whole list with OR REPLACE inside one transaction, so either every category lands
	 * or, if a bind or step throws, none does. An empty list writes nothing.
	 */
	@Override
	public void insertCategories(final List<SavedPlaceCategoryModel> categories) {
		DBUtil.performBlocking(database, false, true, connection -> replaceCategoriesInternal(categories, connection));
	}

	/**
	 * Returns one rowid per place, in list order, as SQLite reports after each INSERT OR REPLACE;
	 * a place that replaced an existing row gets the rowid of its freshly inserted row.
	 */
	@Override
	public List<Long> insertFavorites(final List<SavedPlaceModel> places) {
		return DBUtil.performBlocking(database, false, true, connection -> upsertPlacesInternal(places, connection));
	}

	/**
	 * Returns the rowid of the inserted row; a uniqueness conflict makes the insert abort with an
	 * exception instead of returning a value.
	 */
	@Override
	public long insertCategory(final SavedPlaceCategoryModel category) {
		return DBUtil.performBlocking(database, false, true, connection -> insertCategoryAndGetIdInternal(category, connection));
	}

	/**
	 * Adds or replaces one sync command inside a transaction; the observeCategoryIds flow sees the
	 * change once that transaction commits.
	 */
	@Override
	public void insertSync(final SavedPlaceSyncModel syncItem) {
		DBUtil.performBlocking(database, false, true, connection -> insertSyncItemInternal(syncItem, connection));
	}

	/**
	 * Sets is_public to 1 or 0 for the category whose category_id equals the argument. A null or
	 * unknown categoryId matches no row, and the call returns normally either way because the
	 * changed-row count is never read.
	 */
	@Override
	public void updateCategoryEditable(final String categoryId,
																final boolean isPublic) {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("UPDATE saved_place_category_table SET is_public=? WHERE `category_id`=?");
			long _tmp;
			_tmp = isPublic ? 1L : 0L;

			try {
				int _argIndex = 1;
				stmt.bindLong(_argIndex, _tmp);
				_argIndex = 2;
				if (categoryId == null) {
					stmt.bindNull(_argIndex);
				} else {
					stmt.bindText(_argIndex, categoryId);
				}
				// One step runs the UPDATE to completion; an UPDATE yields no rows, so the boolean
				// that step returns is not needed.
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Matches only places with location_type 3. A null token binds NULL, and token=NULL is never
	 * true in SQL, so a null token always gives a null result. fetchFavoriteSuspend runs the same
	 * query.
	 */
	@Override
	public Maybe<SavedPlaceModel> findFavoriteById(final String token) {
		return RxRoom.createMaybe(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_table WHERE location_type=3 and token=?");

			try {
				if (token == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, token);
				}
				final int _cursorIndexOfLocationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_id");
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfLocationName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_name");
				final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
				final int _cursorIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
				final int _cursorIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "token");
				final int _cursorIndexOfLocationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_type");
				final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "address");
				final SavedPlaceModel _result;
				// If several type-3 places share the token, only the first row stepped to is
				// mapped and returned.
				if (stmt.step()) {
					final String _tmpLocationId;
					if (stmt.isNull(_cursorIndexOfLocationId)) {
						_tmpLocationId = null;
					} else {
						_tmpLocationId = stmt.getText(_cursorIndexOfLocationId);
					}
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpLocationName;
					if (stmt.isNull(_cursorIndexOfLocationName)) {
						_tmpLocationName = null;
					} else {
						_tmpLocationName = stmt.getText(_cursorIndexOfLocationName);
					}
					final double _tmpLat;
					_tmpLat = stmt.getDouble(_cursorIndexOfLat);
					final double _tmpLng;
					_tmpLng = stmt.getDouble(_cursorIndexOfLng);
					final String _tmpToken;
					if (stmt.isNull(_cursorIndexOfToken)) {
						_tmpToken = null;
					} else {
						_tmpToken = stmt.getText(_cursorIndexOfToken);
					}
					final int _tmpLocationType;
					_tmpLocationType = (int) (stmt.getLong(_cursorIndexOfLocationType));
					final String _tmpAddress;
					if (stmt.isNull(_cursorIndexOfAddress)) {
						_tmpAddress = null;
					} else {
						_tmpAddress = stmt.getText(_cursorIndexOfAddress);
					}
					_result = new SavedPlaceModel(_tmpLocationId, _tmpCategoryId, _tmpLocationName, _tmpLat, _tmpLng, _tmpToken, _tmpLocationType, _tmpAddress);
				} else {
					_result = null;
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Turns every 1 back into 0, which undoes updateOrderIds for all rows at once. Until rows are
	 * marked again, clearFavoritesTable removes nothing.
	 */
	@Override
	public void clearSyncState() {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("UPDATE saved_place_sync_table set sync_pending=0 WHERE sync_pending=1");

			try {
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Renames one category by category_id; a null newName stores NULL in category_name, which
	 * every reader then hands back as a null name.
	 */
	@Override
	public void updateCategoryName(final String categoryId, final String newName) {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("UPDATE saved_place_category_table SET category_name=? WHERE `category_id`=?");

			try {
				int _argIndex = 1;
				if (newName == null) {
					stmt.bindNull(_argIndex);
				} else {
					stmt.bindText(_argIndex, newName);
				}
				_argIndex = 2;
				if (categoryId == null) {
					stmt.bindNull(_argIndex);
				} else {
					stmt.bindText(_argIndex, categoryId);
				}
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Direct UPDATE of location_name keyed by location_id; unlike renameFavorite, it runs no
	 * base-class code. An unknown or null locationId changes nothing.
	 */
	@Override
	public void updateFavoriteName(final String locationId, final String newName) {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("UPDATE saved_place_table SET location_name=? WHERE `location_id`=?");

			try {
				int _argIndex = 1;
				if (newName == null) {
					stmt.bindNull(_argIndex);
				} else {
					stmt.bindText(_argIndex, newName);
				}
				_argIndex = 2;
				if (locationId == null) {
					stmt.bindNull(_argIndex);
				} else {
					stmt.bindText(_argIndex, locationId);
				}
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Reads every place once per subscription into a list; the Single does not re-emit when the
	 * table changes later. getAllFavoritesList runs the same query as a blocking call.
	 */
	@Override
	public Single<List<SavedPlaceModel>> getAllFavorites() {
		return RxRoom.createSingle(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_table");

			try {
				final int _cursorIndexOfLocationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_id");
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfLocationName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_name");
				final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
				final int _cursorIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
				final int _cursorIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "token");
				final int _cursorIndexOfLocationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_type");
				final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "address");
				final List<SavedPlaceModel> _result = new ArrayList<SavedPlaceModel>();
				while (stmt.step()) {
					final String _tmpLocationId;
					if (stmt.isNull(_cursorIndexOfLocationId)) {
						_tmpLocationId = null;
					} else {
						_tmpLocationId = stmt.getText(_cursorIndexOfLocationId);
					}
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpLocationName;
					if (stmt.isNull(_cursorIndexOfLocationName)) {
						_tmpLocationName = null;
					} else {
						_tmpLocationName = stmt.getText(_cursorIndexOfLocationName);
					}
					final double _tmpLat;
					_tmpLat = stmt.getDouble(_cursorIndexOfLat);
					final double _tmpLng;
					_tmpLng = stmt.getDouble(_cursorIndexOfLng);
					final String _tmpToken;
					if (stmt.isNull(_cursorIndexOfToken)) {
						_tmpToken = null;
					} else {
						_tmpToken = stmt.getText(_cursorIndexOfToken);
					}
					final int _tmpLocationType;
					_tmpLocationType = (int) (stmt.getLong(_cursorIndexOfLocationType));
					final String _tmpAddress;
					if (stmt.isNull(_cursorIndexOfAddress)) {
						_tmpAddress = null;
					} else {
						_tmpAddress = stmt.getText(_cursorIndexOfAddress);
					}
					_result.add(new SavedPlaceModel(_tmpLocationId, _tmpCategoryId, _tmpLocationName, _tmpLat, _tmpLng, _tmpToken, _tmpLocationType, _tmpAddress));
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Only rows whose show_on_map equals 1 qualify; a 0 or a NULL, which the nullable Integer in
	 * the model allows, keeps the category out of the list.
	 */
	@Override
	public Single<List<String>> getAllCategoryIds() {
		return RxRoom.createSingle(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT category_id FROM saved_place_category_table WHERE show_on_map = 1");

			try {
				final List<String> _result = new ArrayList<String>();
				while (stmt.step()) {
					final String _item;
					if (stmt.isNull(0)) {
						_item = null;
					} else {
						_item = stmt.getText(0);
					}
					_result.add(_item);
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Returns the places filed under one category id; a null categoryId binds NULL and, since
	 * category_id=NULL is never true in SQL, yields an empty list.
	 */
	@Override
	public Single<List<SavedPlaceModel>> getFavoritesByCategory(final String categoryId) {
		return RxRoom.createSingle(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_table WHERE (category_id=?)");

			try {
				int _argIndex = 1;
				if (categoryId == null) {
					stmt.bindNull(_argIndex);
				} else {
					stmt.bindText(_argIndex, categoryId);
				}
				final int _cursorIndexOfLocationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_id");
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfLocationName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_name");
				final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
				final int _cursorIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
				final int _cursorIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "token");
				final int _cursorIndexOfLocationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_type");
				final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "address");
				final List<SavedPlaceModel> _result = new ArrayList<SavedPlaceModel>();
				while (stmt.step()) {
					final String _tmpLocationId;
					if (stmt.isNull(_cursorIndexOfLocationId)) {
						_tmpLocationId = null;
					} else {
						_tmpLocationId = stmt.getText(_cursorIndexOfLocationId);
					}
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpLocationName;
					if (stmt.isNull(_cursorIndexOfLocationName)) {
						_tmpLocationName = null;
					} else {
						_tmpLocationName = stmt.getText(_cursorIndexOfLocationName);
					}
					final double _tmpLat;
					_tmpLat = stmt.getDouble(_cursorIndexOfLat);
					final double _tmpLng;
					_tmpLng = stmt.getDouble(_cursorIndexOfLng);
					final String _tmpToken;
					if (stmt.isNull(_cursorIndexOfToken)) {
						_tmpToken = null;
					} else {
						_tmpToken = stmt.getText(_cursorIndexOfToken);
					}
					final int _tmpLocationType;
					_tmpLocationType = (int) (stmt.getLong(_cursorIndexOfLocationType));
					final String _tmpAddress;
					if (stmt.isNull(_cursorIndexOfAddress)) {
						_tmpAddress = null;
					} else {
						_tmpAddress = stmt.getText(_cursorIndexOfAddress);
					}
					_result.add(new SavedPlaceModel(_tmpLocationId, _tmpCategoryId, _tmpLocationName, _tmpLat, _tmpLng, _tmpToken, _tmpLocationType, _tmpAddress));
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Same SELECT as loadCategory. Returns null when nothing matches, which includes every
	 * call with a null categoryId.
	 */
	@Override
	public SavedPlaceCategoryModel getCategoryById(final String categoryId) {
		return DBUtil.performBlocking(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_category_table WHERE category_id=?");

			try {
				if (categoryId == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, categoryId);
				}
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_name");
				final int _cursorIndexOfShowOnMap = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "show_on_map");
				final int _cursorIndexOfIsEditable = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_editable");
				final int _cursorIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "icon");
				final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "description");
				final int _cursorIndexOfIsPublic = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_public");
				final SavedPlaceCategoryModel _result;
				// When several rows share the id, only the first stepped row is mapped.
				if (stmt.step()) {
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpCategoryName;
					if (stmt.isNull(_cursorIndexOfCategoryName)) {
						_tmpCategoryName = null;
					} else {
						_tmpCategoryName = stmt.getText(_cursorIndexOfCategoryName);
					}
					final Integer _tmpShowOnMap;
					if (stmt.isNull(_cursorIndexOfShowOnMap)) {
						_tmpShowOnMap = null;
					} else {
						_tmpShowOnMap = (int) (stmt.getLong(_cursorIndexOfShowOnMap));
					}
					final int _tmpIsEditable;
					_tmpIsEditable = (int) (stmt.getLong(_cursorIndexOfIsEditable));
					final String _tmpIcon;
					if (stmt.isNull(_cursorIndexOfIcon)) {
						_tmpIcon = null;
					} else {
						_tmpIcon = stmt.getText(_cursorIndexOfIcon);
					}
					final String _tmpDescription;
					if (stmt.isNull(_cursorIndexOfDescription)) {
						_tmpDescription = null;
					} else {
						_tmpDescription = stmt.getText(_cursorIndexOfDescription);
					}
					final boolean _tmpIsPublic;
					final int _tmp;
					_tmp = (int) (stmt.getLong(_cursorIndexOfIsPublic));
					_tmpIsPublic = _tmp != 0;
					_result = new SavedPlaceCategoryModel(_tmpCategoryId, _tmpCategoryName, _tmpShowOnMap, _tmpIsEditable, _tmpIcon, _tmpDescription, _tmpIsPublic);
				} else {
					_result = null;
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Blocking lookup of one place by location_id; no match, or a null locationId, returns null,
	 * so callers must check the result.
	 */
	@Override
	public SavedPlaceModel getFavoriteById(final String locationId) {
		return DBUtil.performBlocking(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_table WHERE location_id=?");

			try {
				if (locationId == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, locationId);
				}
				final int _cursorIndexOfLocationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_id");
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfLocationName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_name");
				final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
				final int _cursorIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
				final int _cursorIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "token");
				final int _cursorIndexOfLocationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_type");
				final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "address");
				final SavedPlaceModel _result;
				if (stmt.step()) {
					final String _tmpLocationId;
					if (stmt.isNull(_cursorIndexOfLocationId)) {
						_tmpLocationId = null;
					} else {
						_tmpLocationId = stmt.getText(_cursorIndexOfLocationId);
					}
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpLocationName;
					if (stmt.isNull(_cursorIndexOfLocationName)) {
						_tmpLocationName = null;
					} else {
						_tmpLocationName = stmt.getText(_cursorIndexOfLocationName);
					}
					final double _tmpLat;
					_tmpLat = stmt.getDouble(_cursorIndexOfLat);
					final double _tmpLng;
					_tmpLng = stmt.getDouble(_cursorIndexOfLng);
					final String _tmpToken;
					if (stmt.isNull(_cursorIndexOfToken)) {
						_tmpToken = null;
					} else {
						_tmpToken = stmt.getText(_cursorIndexOfToken);
					}
					final int _tmpLocationType;
					_tmpLocationType = (int) (stmt.getLong(_cursorIndexOfLocationType));
					final String _tmpAddress;
					if (stmt.isNull(_cursorIndexOfAddress)) {
						_tmpAddress = null;
					} else {
						_tmpAddress = stmt.getText(_cursorIndexOfAddress);
					}
					_result = new SavedPlaceModel(_tmpLocationId, _tmpCategoryId, _tmpLocationName, _tmpLat, _tmpLng, _tmpToken, _tmpLocationType, _tmpAddress);
				} else {
					_result = null;
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Sets sync_pending to 1 on the sync rows whose rowids are listed, the kind of keys
	 * getFavoriteOrders returns. The SQL is assembled on the calling thread before any database
	 * work, so a null list throws here without touching the database.
	 */
	@Override
	public void updateOrderIds(final List<Integer> ids) {
		final StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("UPDATE `saved_place_sync_table` set sync_pending=1 WHERE rowid IN (");
		// One placeholder per id: for ids [4, 7, 9] the statement becomes UPDATE ... WHERE rowid
		// IN (?,?,?). An empty list gives IN (), which SQLite accepts and which matches no row.
		StringUtil.appendPlaceholders(_stringBuilder, ids.size());
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		// The lambda captures the finished SQL string and the list and runs on a writable
		// connection in a transaction, so all listed rows are marked together or none are.
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare(_sql);

			try {
				int _argIndex = 1;
				// Binding walks the list in the same order and count that produced the
				// placeholders, so parameter indexes 1 to n line up; a null element binds NULL,
				// which equals no rowid and marks nothing.
				for (Integer _item : ids) {
					if (_item == null) {
						stmt.bindNull(_argIndex);
					} else {
						stmt.bindLong(_argIndex, _item);
					}
					_argIndex++;
				}
				// A listed rowid that no longer exists is skipped silently; the call does not
				// report how many rows it marked.
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Runs SavedPlaceDao.syncFromServer with both lists inside one write transaction, so its
	 * changes to categories and places commit together, or roll back together if it throws.
	 */
	@Override
	public void syncFromServer(final List<SavedPlaceCategoryModel> categories,
																				 final List<SavedPlaceModel> places) {
		DBUtil.performBlocking(database, false, true, connection -> replaceCategoriesAndPlacesInternal(categories, places, connection));
	}

	/**
	 * Runs the base-class addFavorites inside one write transaction and blocks until it commits.
	 */
	@Override
	public void addFavorites(final List<SavedPlaceModel> places) {
		DBUtil.performBlocking(database, false, true, connection -> insertPlacesInternal(places, connection));
	}

	/**
	 * Runs the base-class addCategory inside one write transaction; the category passes through
	 * unchanged.
	 */
	@Override
	public void addCategory(final SavedPlaceCategoryModel category) {
		DBUtil.performBlocking(database, false, true, connection -> insertCategoryInternal(category, connection));
	}

	/**
	 * Stores showOnMap as 1 or 0, the only value getAllCategoryIds accepts as shown. An
	 * unknown or null categoryId updates no row.
	 */
	@Override
	public void updateCategoryShowOnMap(final String categoryId,
																		final boolean showOnMap) {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("UPDATE saved_place_category_table SET show_on_map=? WHERE `category_id`=?");
			long _tmp;
			_tmp = showOnMap ? 1L : 0L;

			try {
				int _argIndex = 1;
				stmt.bindLong(_argIndex, _tmp);
				_argIndex = 2;
				if (categoryId == null) {
					stmt.bindNull(_argIndex);
				} else {
					stmt.bindText(_argIndex, categoryId);
				}
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Runs the base-class regenerateIds inside one write transaction; this class adds no
	 * statements of its own around it.
	 */
	@Override
	public void regenerateIds() {
		DBUtil.performBlocking(database, false, true, connection -> clearAllInternal(connection));
	}

	/**
	 * Empties the category table only; places keep their category_id values, so
	 * observeLocationItems lists none of them until matching categories are stored again, and
	 * getAllCategoryIds returns an empty list.
	 */
	@Override
	public void deleteAllCategories() {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("DELETE FROM saved_place_category_table");

			try {
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Empties saved_place_table while categories survive, so observeLocationItems then reports a
	 * count of 0 for every category.
	 */
	@Override
	public void deleteAllFavorites() {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("DELETE FROM saved_place_table");

			try {
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Deletes every sync row whatever its sync_pending value, so rowids handed out by an earlier
	 * getFavoriteOrders then point at nothing, and updateOrderIds with them marks no row.
	 */
	@Override
	public void clearSyncCommands() {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("DELETE FROM saved_place_sync_table");

			try {
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Passes categoryId unchanged to the base-class deleteFavorite inside a write transaction.
	 */
	@Override
	public void deleteFavorite(final String categoryId) {
		DBUtil.performBlocking(database, false, true, connection -> deleteCategoryInternal(categoryId, connection));
	}

	/**
	 * This statement deletes only from saved_place_category_table. Places filed under the id are
	 * not removed by it; deleteFavoritesByCategory deletes those.
	 */
	@Override
	public void deleteCategoryById(final String categoryId) {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("DELETE FROM saved_place_category_table WHERE category_id=?");

			try {
				if (categoryId == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, categoryId);
				}
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Runs SavedPlaceDao.deleteCategory inside one write transaction, so every statement it issues
	 * through this DAO commits or rolls back as a unit.
	 */
	@Override
	public void deleteCategory(final String categoryId) {
		DBUtil.performBlocking(database, false, true, connection -> deleteCategoryWithPlacesInternal(categoryId, connection));
	}

	/**
	 * Deletes every place filed under categoryId and leaves the category row itself in place; a
	 * null id binds NULL and deletes nothing.
	 */
	@Override
	public void deleteFavoritesByCategory(final String categoryId) {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("DELETE FROM saved_place_table WHERE category_id=?");

			try {
				if (categoryId == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, categoryId);
				}
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Removes the place rows whose location_id matches; an unknown or null id deletes nothing and
	 * raises no error.
	 */
	@Override
	public void deleteFavoriteById(final String locationId) {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("DELETE FROM saved_place_table WHERE `location_id`=?");

			try {
				if (locationId == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, locationId);
				}
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Removes only rows carrying sync_pending=1, the mark set by updateOrderIds. Rows whose flag
	 * is still 0 survive this call.
	 */
	@Override
	public void clearFavoritesTable() {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("DELETE FROM saved_place_sync_table WHERE sync_pending=1");

			try {
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Returns whatever the base-class two-argument updateCategory returns, computed inside a write
	 * transaction.
	 */
	@Override
	public SavedPlaceCategoryModel updateCategory(final String id,
																							 final String name) {
		return DBUtil.performBlocking(database, false, true, connection -> findCategoryByKeysInternal(id, name, connection));
	}

	/**
	 * Four-argument overload: id, type, icon and isPublic go to the base-class method in that
	 * order, inside a write transaction, and the category it returns is passed back unchanged.
	 */
	@Override
	public SavedPlaceCategoryModel updateCategory(final String id,
																								 final String type,
																								 final String icon,
																								 final boolean isPublic) {
		return DBUtil.performBlocking(database, false, true, connection -> findCategoryByFieldsInternal(id, type, icon, isPublic, connection));
	}

	/**
	 * Writes three columns of one category in a single UPDATE: name into category_name, type into
	 * description, and isEditable as 1 or 0 into is_public. The bind order name, type, flag, id
	 * must match the four placeholders in the SQL.
	 */
	@Override
	public void updateCategoryDetails(final String id, final String name,
																		final String type, final boolean isEditable) {
		DBUtil.performBlocking(database, false, true, connection -> {
			final SQLiteStatement stmt = connection.prepare("UPDATE saved_place_category_table SET category_name=?, description=?, is_public=? WHERE `category_id`=?");

			try {
				int _argIndex = 1;
				if (name == null) {
					stmt.bindNull(_argIndex);
				} else {
					stmt.bindText(_argIndex, name);
				}
				_argIndex = 2;
				if (type == null) {
					stmt.bindNull(_argIndex);
				} else {
					stmt.bindText(_argIndex, type);
				}
				_argIndex = 3;
				final int _tmp;
				_tmp = isEditable ? 1 : 0;
				stmt.bindLong(_argIndex, _tmp);
				_argIndex = 4;
				if (id == null) {
					stmt.bindNull(_argIndex);
				} else {
					stmt.bindText(_argIndex, id);
				}
				stmt.step();
				return null;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Hands categoryId and flag to the base-class setCategoryShowOnMap in a write transaction and
	 * returns its category; updateCategoryShowOnMap, by contrast, returns nothing.
	 */
	@Override
	public SavedPlaceCategoryModel setCategoryShowOnMap(final String categoryId, final boolean flag) {
		return DBUtil.performBlocking(database, false, true, connection -> findCategoryByIdFlagInternal(categoryId, flag, connection));
	}

	/**
	 * Same wrapper shape as setCategoryShowOnMap, forwarding to the base-class setCategoryEditable
	 * and returning its category.
	 */
	@Override
	public SavedPlaceCategoryModel setCategoryEditable(final String categoryId, final boolean flag) {
		return DBUtil.performBlocking(database, false, true, connection -> findCategoryByIdOrNullInternal(categoryId, flag, connection));
	}

	/**
	 * Runs the base-class renameFavorite in a write transaction; the arguments pass through
	 * unchanged.
	 */
	@Override
	public void renameFavorite(final String locationId, final String name) {
		DBUtil.performBlocking(database, false, true, connection -> updatePlaceInternal(locationId, name, connection));
	}

	/**
	 * Suspending form of the token lookup in findFavoriteById. The Object return comes from the
	 * continuation-passing signature: it is either the place (or null) or the coroutine suspension
	 * marker.
	 */
	@Override
	public Object fetchFavoriteSuspend(final String token,
																	final Continuation<? super SavedPlaceModel> $completion) {
		// performSuspending takes the same read-only, no-transaction flags as the blocking readers
		// but suspends the coroutine instead of blocking the thread while the query runs.
		return DBUtil.performSuspending(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_table WHERE location_type=3 and token=?");

			try {
				if (token == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, token);
				}
				final int _cursorIndexOfLocationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_id");
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfLocationName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_name");
				final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
				final int _cursorIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
				final int _cursorIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "token");
				final int _cursorIndexOfLocationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_type");
				final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "address");
				final SavedPlaceModel _result;
				if (stmt.step()) {
					final String _tmpLocationId;
					if (stmt.isNull(_cursorIndexOfLocationId)) {
						_tmpLocationId = null;
					} else {
						_tmpLocationId = stmt.getText(_cursorIndexOfLocationId);
					}
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpLocationName;
					if (stmt.isNull(_cursorIndexOfLocationName)) {
						_tmpLocationName = null;
					} else {
						_tmpLocationName = stmt.getText(_cursorIndexOfLocationName);
					}
					final double _tmpLat;
					_tmpLat = stmt.getDouble(_cursorIndexOfLat);
					final double _tmpLng;
					_tmpLng = stmt.getDouble(_cursorIndexOfLng);
					final String _tmpToken;
					if (stmt.isNull(_cursorIndexOfToken)) {
						_tmpToken = null;
					} else {
						_tmpToken = stmt.getText(_cursorIndexOfToken);
					}
					final int _tmpLocationType;
					_tmpLocationType = (int) (stmt.getLong(_cursorIndexOfLocationType));
					final String _tmpAddress;
					if (stmt.isNull(_cursorIndexOfAddress)) {
						_tmpAddress = null;
					} else {
						_tmpAddress = stmt.getText(_cursorIndexOfAddress);
					}
					_result = new SavedPlaceModel(_tmpLocationId, _tmpCategoryId, _tmpLocationName, _tmpLat, _tmpLng, _tmpToken, _tmpLocationType, _tmpAddress);
				} else {
					_result = null;
				}
				return _result;
			} finally {
				stmt.close();
			}
		}, $completion);
	}

	/**
	 * Returns at most 100 sync rows together with their rowid, which is the key updateOrderIds
	 * expects. There is no ORDER BY and no filter on sync_pending, so marked and unmarked rows
	 * both qualify, and the query does not fix which 100 come back. The cap also keeps a following
	 * updateOrderIds well under SQLite's bound-parameter limit, which is 999 on older builds.
	 */
	@Override
	public List<SavedPlaceSyncReadModel> getFavoriteOrders() {
		return DBUtil.performBlocking(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT rowid,* FROM saved_place_sync_table limit 100");

			try {
				// rowid is named explicitly in the SELECT because SELECT * alone does not return
				// the hidden rowid column.
				final int _cursorIndexOfRowId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "rowid");
				final int _cursorIndexOfCommandType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "command_type");
				final int _cursorIndexOfObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "object_id");
				final int _cursorIndexOfSyncPending = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sync_pending");
				final List<SavedPlaceSyncReadModel> _result = new ArrayList<SavedPlaceSyncReadModel>();
				while (stmt.step()) {
					final Integer _tmpRowId;
					if (stmt.isNull(_cursorIndexOfRowId)) {
						_tmpRowId = null;
					} else {
						// The rowid is narrowed from long to int, keeping its low 32 bits, to fit
						// the Integer that updateOrderIds later binds back as a long.
						_tmpRowId = (int) (stmt.getLong(_cursorIndexOfRowId));
					}
					final String _tmpCommandType;
					if (stmt.isNull(_cursorIndexOfCommandType)) {
						_tmpCommandType = null;
					} else {
						_tmpCommandType = stmt.getText(_cursorIndexOfCommandType);
					}
					final String _tmpObjectId;
					if (stmt.isNull(_cursorIndexOfObjectId)) {
						_tmpObjectId = null;
					} else {
						_tmpObjectId = stmt.getText(_cursorIndexOfObjectId);
					}
					final boolean _tmpSyncPending;
					final int _tmp;
					_tmp = (int) (stmt.getLong(_cursorIndexOfSyncPending));
					// Any nonzero sync_pending reads as true, so an unmarked row (0) maps to false
					// and a marked one (1) to true.
					_tmpSyncPending = _tmp != 0;
					_result.add(new SavedPlaceSyncReadModel(_tmpRowId, _tmpCommandType, _tmpObjectId, _tmpSyncPending));
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * No ORDER BY, so the order of the returned categories is not fixed by the query.
	 * observeLocationItems orders by rowid if a stable order matters.
	 */
	@Override
	public List<SavedPlaceCategoryModel> getAllCategories() {
		return DBUtil.performBlocking(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_category_table");

			try {
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_name");
				final int _cursorIndexOfShowOnMap = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "show_on_map");
				final int _cursorIndexOfIsEditable = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_editable");
				final int _cursorIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "icon");
				final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "description");
				final int _cursorIndexOfIsPublic = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_public");
				final List<SavedPlaceCategoryModel> _result = new ArrayList<SavedPlaceCategoryModel>();
				while (stmt.step()) {
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpCategoryName;
					if (stmt.isNull(_cursorIndexOfCategoryName)) {
						_tmpCategoryName = null;
					} else {
						_tmpCategoryName = stmt.getText(_cursorIndexOfCategoryName);
					}
					final Integer _tmpShowOnMap;
					if (stmt.isNull(_cursorIndexOfShowOnMap)) {
						_tmpShowOnMap = null;
					} else {
						_tmpShowOnMap = (int) (stmt.getLong(_cursorIndexOfShowOnMap));
					}
					final int _tmpIsEditable;
					_tmpIsEditable = (int) (stmt.getLong(_cursorIndexOfIsEditable));
					final String _tmpIcon;
					if (stmt.isNull(_cursorIndexOfIcon)) {
						_tmpIcon = null;
					} else {
						_tmpIcon = stmt.getText(_cursorIndexOfIcon);
					}
					final String _tmpDescription;
					if (stmt.isNull(_cursorIndexOfDescription)) {
						_tmpDescription = null;
					} else {
						_tmpDescription = stmt.getText(_cursorIndexOfDescription);
					}
					final boolean _tmpIsPublic;
					final int _tmp;
					_tmp = (int) (stmt.getLong(_cursorIndexOfIsPublic));
					_tmpIsPublic = _tmp != 0;
					_result.add(new SavedPlaceCategoryModel(_tmpCategoryId, _tmpCategoryName, _tmpShowOnMap, _tmpIsEditable, _tmpIcon, _tmpDescription, _tmpIsPublic));
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Blocking twin of getAllFavorites: same SELECT and mapping, but the caller's thread waits
	 * until the list is built.
	 */
	@Override
	public List<SavedPlaceModel> getAllFavoritesList() {
		return DBUtil.performBlocking(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_table");

			try {
				final int _cursorIndexOfLocationId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_id");
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfLocationName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_name");
				final int _cursorIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lat");
				final int _cursorIndexOfLng = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lng");
				final int _cursorIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "token");
				final int _cursorIndexOfLocationType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location_type");
				final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "address");
				final List<SavedPlaceModel> _result = new ArrayList<SavedPlaceModel>();
				while (stmt.step()) {
					final String _tmpLocationId;
					if (stmt.isNull(_cursorIndexOfLocationId)) {
						_tmpLocationId = null;
					} else {
						_tmpLocationId = stmt.getText(_cursorIndexOfLocationId);
					}
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpLocationName;
					if (stmt.isNull(_cursorIndexOfLocationName)) {
						_tmpLocationName = null;
					} else {
						_tmpLocationName = stmt.getText(_cursorIndexOfLocationName);
					}
					final double _tmpLat;
					_tmpLat = stmt.getDouble(_cursorIndexOfLat);
					final double _tmpLng;
					_tmpLng = stmt.getDouble(_cursorIndexOfLng);
					final String _tmpToken;
					if (stmt.isNull(_cursorIndexOfToken)) {
						_tmpToken = null;
					} else {
						_tmpToken = stmt.getText(_cursorIndexOfToken);
					}
					final int _tmpLocationType;
					_tmpLocationType = (int) (stmt.getLong(_cursorIndexOfLocationType));
					final String _tmpAddress;
					if (stmt.isNull(_cursorIndexOfAddress)) {
						_tmpAddress = null;
					} else {
						_tmpAddress = stmt.getText(_cursorIndexOfAddress);
					}
					_result.add(new SavedPlaceModel(_tmpLocationId, _tmpCategoryId, _tmpLocationName, _tmpLat, _tmpLng, _tmpToken, _tmpLocationType, _tmpAddress));
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * These rows carry no rowid; use getFavoriteOrders when keys are needed for updateOrderIds.
	 */
	@Override
	public List<SavedPlaceSyncModel> getPendingSyncCommands() {
		return DBUtil.performBlocking(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * FROM saved_place_sync_table");

			try {
				final int _cursorIndexOfCommandType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "command_type");
				final int _cursorIndexOfObjectId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "object_id");
				final int _cursorIndexOfSyncPending = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sync_pending");
				final List<SavedPlaceSyncModel> _result = new ArrayList<SavedPlaceSyncModel>();
				while (stmt.step()) {
					final String _tmpCommandType;
					if (stmt.isNull(_cursorIndexOfCommandType)) {
						_tmpCommandType = null;
					} else {
						_tmpCommandType = stmt.getText(_cursorIndexOfCommandType);
					}
					final String _tmpObjectId;
					if (stmt.isNull(_cursorIndexOfObjectId)) {
						_tmpObjectId = null;
					} else {
						_tmpObjectId = stmt.getText(_cursorIndexOfObjectId);
					}
					final boolean _tmpSyncPending;
					final int _tmp;
					// sync_pending is read without a NULL check; rows written by syncInsertAdapter
					// always hold 1 or 0 there.
					_tmp = (int) (stmt.getLong(_cursorIndexOfSyncPending));
					_tmpSyncPending = _tmp != 0;
					_result.add(new SavedPlaceSyncModel(_tmpCommandType, _tmpObjectId, _tmpSyncPending));
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Blocking lookup of one category that returns the first matching row, or null for a missing
	 * or null id. Its SQL differs from getCategoryById's only in letter case, which SQLite ignores
	 * for keywords.
	 */
	@Override
	public SavedPlaceCategoryModel loadCategory(final String id) {
		return DBUtil.performBlocking(database, true, false, connection -> {
			final SQLiteStatement stmt = connection.prepare("SELECT * from saved_place_category_table where category_id = ?");

			try {
				if (id == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindText(1, id);
				}
				final int _cursorIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_id");
				final int _cursorIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "category_name");
				final int _cursorIndexOfShowOnMap = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "show_on_map");
				final int _cursorIndexOfIsEditable = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_editable");
				final int _cursorIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "icon");
				final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "description");
				final int _cursorIndexOfIsPublic = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_public");
				final SavedPlaceCategoryModel _result;
				if (stmt.step()) {
					final String _tmpCategoryId;
					if (stmt.isNull(_cursorIndexOfCategoryId)) {
						_tmpCategoryId = null;
					} else {
						_tmpCategoryId = stmt.getText(_cursorIndexOfCategoryId);
					}
					final String _tmpCategoryName;
					if (stmt.isNull(_cursorIndexOfCategoryName)) {
						_tmpCategoryName = null;
					} else {
						_tmpCategoryName = stmt.getText(_cursorIndexOfCategoryName);
					}
					final Integer _tmpShowOnMap;
					if (stmt.isNull(_cursorIndexOfShowOnMap)) {
						_tmpShowOnMap = null;
					} else {
						_tmpShowOnMap = (int) (stmt.getLong(_cursorIndexOfShowOnMap));
					}
					final int _tmpIsEditable;
					_tmpIsEditable = (int) (stmt.getLong(_cursorIndexOfIsEditable));
					final String _tmpIcon;
					if (stmt.isNull(_cursorIndexOfIcon)) {
						_tmpIcon = null;
					} else {
						_tmpIcon = stmt.getText(_cursorIndexOfIcon);
					}
					final String _tmpDescription;
					if (stmt.isNull(_cursorIndexOfDescription)) {
						_tmpDescription = null;
					} else {
						_tmpDescription = stmt.getText(_cursorIndexOfDescription);
					}
					final boolean _tmpIsPublic;
					final int _tmp;
					_tmp = (int) (stmt.getLong(_cursorIndexOfIsPublic));
					_tmpIsPublic = _tmp != 0;
					_result = new SavedPlaceCategoryModel(_tmpCategoryId, _tmpCategoryName, _tmpShowOnMap, _tmpIsEditable, _tmpIcon, _tmpDescription, _tmpIsPublic);
				} else {
					_result = null;
				}
				return _result;
			} finally {
				stmt.close();
			}
		});
	}

	/**
	 * Transaction body for insertSync: runs the OR REPLACE sync adapter on the connection that
	 * performBlocking supplied and returns null because insertSync discards the value.
	 */
	private Object insertSyncItemInternal(final SavedPlaceSyncModel syncItem, SQLiteConnection connection) {
		syncInsertAdapter.insert(connection, syncItem);
		return null;
	}

	/**
	 * Transaction bodies from here to updatePlaceInternal each call one SavedPlaceDao method
	 * through super and return either Unit.INSTANCE or that method's result. The super qualifier
	 * selects the base-class body; an unqualified call would re-enter the override in this class.
	 */
	private Unit replaceCategoriesAndPlacesInternal(final List<SavedPlaceCategoryModel> categories,
																									final List<SavedPlaceModel> places, SQLiteConnection connection) {
		super.syncFromServer(categories, places);
		return Unit.INSTANCE;
	}

	/**
	 * Called only from addFavorites, so it always runs inside that method's write transaction.
	 */
	private Unit insertPlacesInternal(final List<SavedPlaceModel> places, SQLiteConnection connection) {
		super.addFavorites(places);
		return Unit.INSTANCE;
	}

	/**
	 * Called only from addCategory; Unit.INSTANCE gives performBlocking a value to return for a
	 * call that produces none.
	 */
	private Unit insertCategoryInternal(final SavedPlaceCategoryModel category, SQLiteConnection connection) {
		super.addCategory(category);
		return Unit.INSTANCE;
	}

	/**
	 * Body of regenerateIds; like the others, it returns Kotlin's Unit singleton so the lambda has
	 * a non-void result.
	 */
	private Unit clearAllInternal(SQLiteConnection connection) {
		super.regenerateIds();
		return Unit.INSTANCE;
	}

	/**
	 * Body of deleteFavorite, passing categoryId through to the base class as received.
	 */
	private Unit deleteCategoryInternal(final String categoryId, SQLiteConnection connection) {
		super.deleteFavorite(categoryId);
		return Unit.INSTANCE;
	}

	/**
	 * Body of deleteCategory, running the base-class deleteCategory within the transaction that
	 * method opened.
	 */
	private Unit deleteCategoryWithPlacesInternal(final String categoryId, SQLiteConnection connection) {
		super.deleteCategory(categoryId);
		return Unit.INSTANCE;
	}

	/**
	 * Forwards the four values in declaration order to the base-class four-argument updateCategory
	 * and returns its category.
	 */
	private SavedPlaceCategoryModel findCategoryByFieldsInternal(final String id, final String type,
																													final String icon, final boolean isPublic, SQLiteConnection connection) {
		return super.updateCategory(id, type, icon, isPublic);
	}

	/**
	 * Forwards id and name to the base-class two-argument updateCategory and returns its category.
	 */
	private SavedPlaceCategoryModel findCategoryByKeysInternal(final String id, final String name,
																												SQLiteConnection connection) {
		return super.updateCategory(id, name);
	}

	/**
	 * Body of setCategoryShowOnMap; the base-class result is returned as is.
	 */
	private SavedPlaceCategoryModel findCategoryByIdFlagInternal(final String categoryId, boolean flag,
																													SQLiteConnection connection) {
		return super.setCategoryShowOnMap(categoryId, flag);
	}

	/**
	 * Body of setCategoryEditable; the base-class result is returned as is.
	 */
	private SavedPlaceCategoryModel findCategoryByIdOrNullInternal(final String categoryId, boolean flag,
																														SQLiteConnection connection) {
		return super.setCategoryEditable(categoryId, flag);
	}

	/**
	 * Body of renameFavorite, forwarding locationId and name unchanged.
	 */
	private Unit updatePlaceInternal(final String locationId, final String name, SQLiteConnection connection) {
		super.renameFavorite(locationId, name);
		return Unit.INSTANCE;
	}

	/**
	 * This must be super.getFavoriteOrderIds(). The getFavoriteOrderIds override above calls this helper, so
	 * calling getFavoriteOrderIds() unqualified would loop.
	 */
	private List getSyncBatchInternal(SQLiteConnection connection) {
		return super.getFavoriteOrderIds();
	}

	/**
	 * Binds and steps the OR REPLACE category statement once per list element on the given
	 * connection; it returns null because insertCategories is void.
	 */
	private Object replaceCategoriesInternal(final List<SavedPlaceCategoryModel> categories, SQLiteConnection connection) {
		categoryReplaceAdapter.insert(connection, categories);
		return null;
	}

	/**
	 * Produces the rowid list that insertFavorites returns; the raw List carries the Long values
	 * from insertAndReturnIdsList, one per place in list order.
	 */
	private List upsertPlacesInternal(final List<SavedPlaceModel> places, SQLiteConnection connection) {
		return placeReplaceAdapter.insertAndReturnIdsList(connection, places);
	}

	/**
	 * Boxes the new rowid as a Long for performBlocking, and insertCategory then unboxes it to
	 * long.
	 */
	private Long insertCategoryAndGetIdInternal(final SavedPlaceCategoryModel category, SQLiteConnection connection) {
		return categoryInsertAdapter.insertAndReturnId(connection, category);
	}
}
