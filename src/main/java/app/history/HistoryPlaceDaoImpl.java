/*
 * Keeps a history of places in the SQLite table history_places through Room. It flattens each
 * HistoryPlaceDto into twenty columns and rebuilds it on read: a timestamp, the id that carries
 * the rank, and six optional parts (POI, bundle, geometry, query term, explorable, point). New
 * rows go through one insert adapter built in the constructor. The other write methods change rows
 * in place, matched by one part's key column: bundle slug, explore id, doc id, POI token, query
 * term or point location. Every public method returns an RxJava Completable or Single from RxRoom,
 * and one DatabaseConverters instance turns LatLngEntity and Geometry values into text and back on
 * both the write and read paths.
 */
package app.history;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import history.place.HistoryPlaceBundleDto;
import history.place.HistoryPlaceDto;
import history.place.HistoryPlaceExplorableDto;
import history.place.HistoryPlaceGeometryDto;
import history.place.HistoryPlacePoiDto;
import history.place.HistoryPlacePointDto;
import history.place.QueryTermData;

import kotlin.Unit;

import com.mapbox.geojson.Geometry;

import io.reactivex.Single;

import ir.obredex.data.source.db.DatabaseConverters;
import ir.obredex.domain.entity.LatLngEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of LocationHistoryDao. Each abstract DAO method is answered by
 * preparing SQL on the connection RxRoom hands to a lambda, binding parameters by position and
 * closing the statement in a finally block, so a failing step still releases it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryPlaceDaoImpl extends LocationHistoryDao {
  // Database whose connections RxRoom opens for every query and write in this class; it is fixed
  // at construction and never replaced.
  private final RoomDatabase __db;

  // Created once per DAO so insert() reuses the same SQL and bind logic; it is the only path that
  // adds rows, as every other writer runs UPDATE or DELETE.
  private final EntityInsertAdapter<HistoryPlaceDto> __insertionAdapterOfHistoryPlaceDto;

  // Shared by the insert adapter, getAll and the private update helpers. A change to its string
  // format changes what is stored, and what update methods compare in WHERE clauses, for all of
  // them at once.
  private final DatabaseConverters __databaseConverters = new DatabaseConverters();

  // Only stores the database and builds the insert adapter; no SQL runs until a returned
  // Completable or Single is subscribed.
  public HistoryPlaceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryPlaceDto = new EntityInsertAdapter<HistoryPlaceDto>() {
      // SQL used by the insertion adapter
      @Override
      protected String createQuery() {
        // The twenty placeholders map to bind indexes 1 to 20 in column order, so adding a column
        // means updating this list and bind() together. nullif(?, 0) stores NULL instead of a rank
        // of 0, so an unsaved place never inserts the literal id 0: rank 0 binds NULL, while rank
        // 7 binds 7. OR ABORT makes a conflicting row, such as a duplicate id, fail the statement
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `history_places` (`time_stamp`,`id`,`poi_dto_title`,`poi_dto_poi_token`,`poi_dto_center_point`,`poi_dto_address`,`bundle_dto_display_name`,`bundle_dto_bundle_slug`,`geometry_dto_title`,`geometry_dto_doc_id`,`geometry_dto_geometry`,`geometry_dto_address`,`geometry_dto_center_point`,`query_term_dto_term`,`explorable_dto_explore_id`,`explorable_dto_region_name`,`explorable_dto_geometry`,`explorable_dto_center_point`,`point_dto_location`,`point_dto_address`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // binds the columns of one history place to the insert statement
      @Override
      protected void bind(SQLiteStatement statement, HistoryPlaceDto value) {
        // Index 1 is time_stamp and index 2 is the id placeholder wrapped in nullif; the remaining
        // indexes follow the column list in createQuery exactly.
        statement.bindLong(1, value.getTimeStamp());
        statement.bindLong(2, value.getRank());
        final HistoryPlacePoiDto tmpPoiDto = value.getPoiDto();
        // A missing part binds NULL into all of its columns. getAll rebuilds a part as null only
        // when every one of its columns is NULL, so a present part whose fields are all null also
        // reads back as null.
        if (tmpPoiDto != null) {
          if (tmpPoiDto.getTitle() == null) {
            statement.bindNull(3);
          } else {
            statement.bindText(3, tmpPoiDto.getTitle());
          }
          if (tmpPoiDto.getPoiToken() == null) {
            statement.bindNull(4);
          } else {
            statement.bindText(4, tmpPoiDto.getPoiToken());
          }
          final String _tmp;
          // The center point is stored as the converter's text form. A null result from the
          // converter becomes a SQL NULL rather than an empty string.
          _tmp = __databaseConverters.latLngToString(tmpPoiDto.getCenterPoint());
          if (_tmp == null) {
            statement.bindNull(5);
          } else {
            statement.bindText(5, _tmp);
          }
          if (tmpPoiDto.getAddress() == null) {
            statement.bindNull(6);
          } else {
            statement.bindText(6, tmpPoiDto.getAddress());
          }
        } else {
          statement.bindNull(3);
          statement.bindNull(4);
          statement.bindNull(5);
          statement.bindNull(6);
        }
        // The bundle part fills indexes 7 and 8. Its slug column is the key that insertLocation
        // later matches on.
        final HistoryPlaceBundleDto tmpBundleDto = value.getBundleDto();
        if (tmpBundleDto != null) {
          if (tmpBundleDto.getDisplayName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindText(7, tmpBundleDto.getDisplayName());
          }
          if (tmpBundleDto.getBundleSlug() == null) {
            statement.bindNull(8);
          } else {
            statement.bindText(8, tmpBundleDto.getBundleSlug());
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
        }
        // The geometry part fills indexes 9 to 13. Its geometry and center point both pass through
        // the converters, and doc id is the key used by updateGeometryRow.
        final HistoryPlaceGeometryDto tmpGeometryDto = value.getGeometryDto();
        if (tmpGeometryDto != null) {
          if (tmpGeometryDto.getTitle() == null) {
            statement.bindNull(9);
          } else {
            statement.bindText(9, tmpGeometryDto.getTitle());
          }
          if (tmpGeometryDto.getDocId() == null) {
            statement.bindNull(10);
          } else {
            statement.bindText(10, tmpGeometryDto.getDocId());
          }
          final String _tmp_1;
          // The Geometry is stored as text in column 11; stringToGeometry in getAll must be able
          // to parse what geometryToString writes here.
          _tmp_1 = __databaseConverters.geometryToString(tmpGeometryDto.getGeometry());
          if (_tmp_1 == null) {
            statement.bindNull(11);
          } else {
            statement.bindText(11, _tmp_1);
          }
          if (tmpGeometryDto.getAddress() == null) {
            statement.bindNull(12);
          } else {
            statement.bindText(12, tmpGeometryDto.getAddress());
          }
          final String _tmp_2;
          _tmp_2 = __databaseConverters.latLngToString(tmpGeometryDto.getCenterPoint());
          if (_tmp_2 == null) {
            statement.bindNull(13);
          } else {
            statement.bindText(13, _tmp_2);
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
        }
        // The query term has a single column, so a QueryTermData whose term is null is stored
        // exactly like a missing query term and reads back as null.
        final QueryTermData tmpQueryTerm = value.getQueryTerm();
        if (tmpQueryTerm != null) {
          if (tmpQueryTerm.getTerm() == null) {
            statement.bindNull(14);
          } else {
            statement.bindText(14, tmpQueryTerm.getTerm());
          }
        } else {
          statement.bindNull(14);
        }
        // The explorable part fills indexes 15 to 18. Explore id is its key for
        // updateExplorableRow.
        final HistoryPlaceExplorableDto tmpExplorableDto = value.getExplorableDto();
        if (tmpExplorableDto != null) {
          if (tmpExplorableDto.getExploreId() == null) {
            statement.bindNull(15);
          } else {
            statement.bindText(15, tmpExplorableDto.getExploreId());
          }
          if (tmpExplorableDto.getRegionName() == null) {
            statement.bindNull(16);
          } else {
            statement.bindText(16, tmpExplorableDto.getRegionName());
          }
          final String _tmp_3;
          _tmp_3 = __databaseConverters.geometryToString(tmpExplorableDto.getGeometry());
          if (_tmp_3 == null) {
            statement.bindNull(17);
          } else {
            statement.bindText(17, _tmp_3);
          }
          final String _tmp_4;
          _tmp_4 = __databaseConverters.latLngToString(tmpExplorableDto.getCenterPoint());
          if (_tmp_4 == null) {
            statement.bindNull(18);
          } else {
            statement.bindText(18, _tmp_4);
          }
        } else {
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
        }
        // The point part fills the last two indexes. Its location text doubles as the match key in
        // updatePointRow, so it must be written by the same latLngToString used there.
        final HistoryPlacePointDto tmpPointDto = value.getPointDto();
        if (tmpPointDto != null) {
          final String _tmp_5;
          _tmp_5 = __databaseConverters.latLngToString(tmpPointDto.getLocation());
          if (_tmp_5 == null) {
            statement.bindNull(19);
          } else {
            statement.bindText(19, _tmp_5);
          }
          if (tmpPointDto.getAddress() == null) {
            statement.bindNull(20);
          } else {
            statement.bindText(20, tmpPointDto.getAddress());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
        }
      }
    };
  }

  // Removes the row whose id equals id. If no row matches, nothing changes and the Completable
  // still completes. The write runs on a writable connection inside a transaction, per the false
  // and true flags passed to RxRoom.
  @Override
  public io.reactivex.Completable deleteById(final int id) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM `history_places` WHERE id=?";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Empties history_places in one statement inside a transaction; on an empty table it completes
  // with nothing removed.
  @Override
  public io.reactivex.Completable deleteAll() {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM history_places";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads every row on a read-only connection without a transaction. There is no ORDER BY, so
  // callers get SQLite's row order rather than timestamp or rank order.
  @Override
  public Single<List<HistoryPlaceDto>> getAll() {
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM history_places";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are looked up by name once, before the loop. If the table lacks any of them,
        // getColumnIndexOrThrow throws and the Single fails instead of returning a partial list.
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_stamp");
        final int _columnIndexOfRank = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poi_dto_title");
        final int _columnIndexOfPoiToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poi_dto_poi_token");
        final int _columnIndexOfCenterPoint = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poi_dto_center_point");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poi_dto_address");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundle_dto_display_name");
        final int _columnIndexOfBundleSlug = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundle_dto_bundle_slug");
        final int _columnIndexOfTitle_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geometry_dto_title");
        final int _columnIndexOfDocId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geometry_dto_doc_id");
        final int _columnIndexOfGeometry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geometry_dto_geometry");
        final int _columnIndexOfAddress_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geometry_dto_address");
        final int _columnIndexOfCenterPoint_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geometry_dto_center_point");
        final int _columnIndexOfTerm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "query_term_dto_term");
        final int _columnIndexOfExploreId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explorable_dto_explore_id");
        final int _columnIndexOfRegionName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explorable_dto_region_name");
        final int _columnIndexOfGeometry_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explorable_dto_geometry");
        final int _columnIndexOfCenterPoint_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explorable_dto_center_point");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "point_dto_location");
        final int _columnIndexOfAddress_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "point_dto_address");
        // An empty table yields an empty list, not an error.
        final List<HistoryPlaceDto> _result = new ArrayList<HistoryPlaceDto>();
        while (_stmt.step()) {
          final HistoryPlaceDto _item;
          final long _tmpTimeStamp;
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
          final HistoryPlacePoiDto _tmpPoiDto;
          // Each part is null only when all of its columns are NULL. Example: a row with only
          // poi_dto_poi_token set still produces a HistoryPlacePoiDto whose title, center point
          // and address are null.
          if (_stmt.isNull(_columnIndexOfTitle) && _stmt.isNull(_columnIndexOfPoiToken) && _stmt.isNull(_columnIndexOfCenterPoint) && _stmt.isNull(_columnIndexOfAddress)) {
            _tmpPoiDto = null;
          } else {
            final String _tmpTitle;
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle);
            }
            final String _tmpPoiToken;
            if (_stmt.isNull(_columnIndexOfPoiToken)) {
              _tmpPoiToken = null;
            } else {
              _tmpPoiToken = _stmt.getText(_columnIndexOfPoiToken);
            }
            final String _tmp;
            if (_stmt.isNull(_columnIndexOfCenterPoint)) {
              _tmp = null;
            } else {
              _tmp = _stmt.getText(_columnIndexOfCenterPoint);
            }
            final LatLngEntity _tmpCenterPoint;
            // The converter receives the raw text or null, so how a missing center point is
            // represented depends on stringToLatLng.
            _tmpCenterPoint = __databaseConverters.stringToLatLng(_tmp);
            final String _tmpAddress;
            if (_stmt.isNull(_columnIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _stmt.getText(_columnIndexOfAddress);
            }
            _tmpPoiDto = new HistoryPlacePoiDto(_tmpTitle,_tmpPoiToken,_tmpCenterPoint,_tmpAddress);
          }
          final HistoryPlaceBundleDto _tmpBundleDto;
          // A bundle is rebuilt if either the display name or the slug is present.
          if (_stmt.isNull(_columnIndexOfDisplayName) && _stmt.isNull(_columnIndexOfBundleSlug)) {
            _tmpBundleDto = null;
          } else {
            final String _tmpDisplayName;
            if (_stmt.isNull(_columnIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
            }
            final String _tmpBundleSlug;
            if (_stmt.isNull(_columnIndexOfBundleSlug)) {
              _tmpBundleSlug = null;
            } else {
              _tmpBundleSlug = _stmt.getText(_columnIndexOfBundleSlug);
            }
            _tmpBundleDto = new HistoryPlaceBundleDto(_tmpDisplayName,_tmpBundleSlug);
          }
          final HistoryPlaceGeometryDto _tmpGeometryDto;
          if (_stmt.isNull(_columnIndexOfTitle_1) && _stmt.isNull(_columnIndexOfDocId) && _stmt.isNull(_columnIndexOfGeometry) && _stmt.isNull(_columnIndexOfAddress_1) && _stmt.isNull(_columnIndexOfCenterPoint_1)) {
            _tmpGeometryDto = null;
          } else {
            final String _tmpTitle_1;
            if (_stmt.isNull(_columnIndexOfTitle_1)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _stmt.getText(_columnIndexOfTitle_1);
            }
            final String _tmpDocId;
            if (_stmt.isNull(_columnIndexOfDocId)) {
              _tmpDocId = null;
            } else {
              _tmpDocId = _stmt.getText(_columnIndexOfDocId);
            }
            final String _tmp_1;
            if (_stmt.isNull(_columnIndexOfGeometry)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfGeometry);
            }
            final Geometry _tmpGeometry;
            _tmpGeometry = __databaseConverters.stringToGeometry(_tmp_1);
            final String _tmpAddress_1;
            if (_stmt.isNull(_columnIndexOfAddress_1)) {
              _tmpAddress_1 = null;
            } else {
              _tmpAddress_1 = _stmt.getText(_columnIndexOfAddress_1);
            }
            final String _tmp_2;
            if (_stmt.isNull(_columnIndexOfCenterPoint_1)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfCenterPoint_1);
            }
            final LatLngEntity _tmpCenterPoint_1;
            _tmpCenterPoint_1 = __databaseConverters.stringToLatLng(_tmp_2);
            _tmpGeometryDto = new HistoryPlaceGeometryDto(_tmpTitle_1,_tmpDocId,_tmpGeometry,_tmpAddress_1,_tmpCenterPoint_1);
          }
          final QueryTermData _tmpQueryTerm;
          // The query term is rebuilt only when its one column holds a value, so the null check
          // nested inside always sees a non-null term.
          if (!_stmt.isNull(_columnIndexOfTerm)) {
            final String _tmpTerm;
            if (_stmt.isNull(_columnIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _stmt.getText(_columnIndexOfTerm);
            }
            _tmpQueryTerm = new QueryTermData(_tmpTerm);
          }  else  {
            _tmpQueryTerm = null;
          }
          final HistoryPlaceExplorableDto _tmpExplorableDto;
          // The explorable part follows the same all-NULL rule over its four columns; its geometry
          // is parsed back with stringToGeometry.
          if (_stmt.isNull(_columnIndexOfExploreId) && _stmt.isNull(_columnIndexOfRegionName) && _stmt.isNull(_columnIndexOfGeometry_1) && _stmt.isNull(_columnIndexOfCenterPoint_2)) {
            _tmpExplorableDto = null;
          } else {
            final String _tmpExploreId;
            if (_stmt.isNull(_columnIndexOfExploreId)) {
              _tmpExploreId = null;
            } else {
              _tmpExploreId = _stmt.getText(_columnIndexOfExploreId);
            }
            final String _tmpRegionName;
            if (_stmt.isNull(_columnIndexOfRegionName)) {
              _tmpRegionName = null;
            } else {
              _tmpRegionName = _stmt.getText(_columnIndexOfRegionName);
            }
            final String _tmp_3;
            if (_stmt.isNull(_columnIndexOfGeometry_1)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfGeometry_1);
            }
            final Geometry _tmpGeometry_1;
            _tmpGeometry_1 = __databaseConverters.stringToGeometry(_tmp_3);
            final String _tmp_4;
            if (_stmt.isNull(_columnIndexOfCenterPoint_2)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfCenterPoint_2);
            }
            final LatLngEntity _tmpCenterPoint_2;
            _tmpCenterPoint_2 = __databaseConverters.stringToLatLng(_tmp_4);
            _tmpExplorableDto = new HistoryPlaceExplorableDto(_tmpExploreId,_tmpRegionName,_tmpGeometry_1,_tmpCenterPoint_2);
          }
          final HistoryPlacePointDto _tmpPointDto;
          // The point part is rebuilt if either the location or the address is present.
          if (_stmt.isNull(_columnIndexOfLocation) && _stmt.isNull(_columnIndexOfAddress_2)) {
            _tmpPointDto = null;
          } else {
            final String _tmp_5;
            if (_stmt.isNull(_columnIndexOfLocation)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _stmt.getText(_columnIndexOfLocation);
            }
            final LatLngEntity _tmpLocation;
            _tmpLocation = __databaseConverters.stringToLatLng(_tmp_5);
            final String _tmpAddress_2;
            if (_stmt.isNull(_columnIndexOfAddress_2)) {
              _tmpAddress_2 = null;
            } else {
              _tmpAddress_2 = _stmt.getText(_columnIndexOfAddress_2);
            }
            _tmpPointDto = new HistoryPlacePointDto(_tmpLocation,_tmpAddress_2);
          }
          // The constructor takes no rank, so the id column is applied through setRank after the
          // object is built.
          _item = new HistoryPlaceDto(_tmpTimeStamp,_tmpPoiDto,_tmpBundleDto,_tmpGeometryDto,_tmpQueryTerm,_tmpExplorableDto,_tmpPointDto);
          final int _tmpRank;
          // The stored long is narrowed to int, so an id above 2147483647 would wrap to a negative
          // rank.
          _tmpRank = (int) (_stmt.getLong(_columnIndexOfRank));
          _item.setRank(_tmpRank);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the adapter's INSERT OR ABORT inside a transaction. A conflict raises inside the lambda,
  // and the Completable reports it as an error.
  @Override
  public io.reactivex.Completable insert(final HistoryPlaceDto place) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // inserts the row through the insertion adapter
      __insertionAdapterOfHistoryPlaceDto.insert(_connection, place);
      return Unit.INSTANCE;
    });
  }

  // Despite the name, this changes existing rows and inserts nothing. It sets time_stamp and the
  // display name on every row whose bundle slug equals bundleSlug. A null bundleSlug binds NULL,
  // and "= NULL" is never true in SQL, so no row is touched.
  @Override
  public io.reactivex.Completable insertLocation(final String bundleSlug, final String displayName,
      final long currentTimeStamp) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "\n"
          + "      UPDATE `history_places`\n"
          + "        SET time_stamp=?,\n"
          + "            bundle_dto_display_name=?\n"
          + "        WHERE bundle_dto_bundle_slug = ?\n"
          + "      ";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Parameters are bound in placeholder order: timestamp, display name, then the slug used
        // in WHERE.
        _stmt.bindLong(_argIndex, currentTimeStamp);
        _argIndex = 2;
        if (displayName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, displayName);
        }
        _argIndex = 3;
        if (bundleSlug == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bundleSlug);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Updates explorable rows matched by exploreId. The helper receives its arguments in placeholder
  // order, which differs from this method's parameter order, and it runs on the transactional
  // connection RxRoom supplies.
  @Override
  public io.reactivex.Completable insertLocationWithGeometry(final String exploreId, final String regionName,
      final long currentTimeStamp, final Geometry geometry, final LatLngEntity centerPoint) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      return updateExplorableRow(currentTimeStamp, regionName, geometry, centerPoint, exploreId, _connection);
    });
  }

  // Updates geometry rows matched by docId, refreshing title, geometry, address, center point and
  // timestamp; if no row has that doc id, nothing is written.
  @Override
  public io.reactivex.Completable insertLocationWithGeometryAndAddress(final String docId, final String title,
      final long currentTimeStamp, final Geometry geometry, final String address,
      final LatLngEntity centerPoint) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      return updateGeometryRow(currentTimeStamp, title, geometry, address, centerPoint, docId, _connection);
    });
  }

  // Updates POI rows matched by poiToken, refreshing title, center point, address and timestamp;
  // nothing is inserted when no row matches.
  @Override
  public io.reactivex.Completable insertLocationWithAddress(final String poiToken, final String title,
      final long currentTimeStamp, final LatLngEntity centerPoint, final String address) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      return updatePoiRow(currentTimeStamp, title, centerPoint, address, poiToken, _connection);
    });
  }

  // The timeStamp parameter becomes the new time_stamp of point rows whose stored location matches
  // location.
  @Override
  public io.reactivex.Completable updateLocation(final long timeStamp, final LatLngEntity location,
      final String address) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      return updatePointRow(timeStamp, address, location, _connection);
    });
  }

  // Despite the name, no row is removed. Every row whose query term equals term gets its
  // time_stamp set to currentTimeStamp, and a null term matches no row.
  @Override
  public io.reactivex.Completable deleteLocation(final String term, final long currentTimeStamp) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "\n"
          + "      UPDATE `history_places`\n"
          + "        SET time_stamp=?\n"
          + "        WHERE query_term_dto_term=?\n"
          + "        ";
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentTimeStamp);
        _argIndex = 2;
        if (term == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, term);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs on the caller's connection and does not open its own transaction, so it relies on the
  // enclosing RxRoom block. Explore id is bound last because it fills the WHERE placeholder.
  private Unit updateExplorableRow(final long currentTimeStamp, final String regionName,
      final Geometry geometry, final LatLngEntity centerPoint, final String exploreId,
      final SQLiteConnection _connection) {
    final String _sql = "\n"
        + "      UPDATE `history_places`\n"
        + "        SET time_stamp=?,\n"
        + "            explorable_dto_region_name=?,\n"
        + "            explorable_dto_geometry=?,\n"
        + "            explorable_dto_center_point=?\n"
        + "        WHERE explorable_dto_explore_id = ?\n"
        + "      ";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, currentTimeStamp);
      _argIndex = 2;
      if (regionName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, regionName);
      }
      _argIndex = 3;
      final String _tmp;
      // Geometry is compared and stored in the same text form that the insert adapter writes for
      // explorable_dto_geometry.
      _tmp = __databaseConverters.geometryToString(geometry);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp);
      }
      _argIndex = 4;
      final String _tmp_1;
      _tmp_1 = __databaseConverters.latLngToString(centerPoint);
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp_1);
      }
      _argIndex = 5;
      if (exploreId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, exploreId);
      }
      // One step executes the UPDATE; the number of rows changed is not checked, so zero matches
      // still returns normally.
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Same pattern as updateExplorableRow, with six placeholders. The doc id in the WHERE clause is
  // bound last at index 6.
  private Unit updateGeometryRow(final long currentTimeStamp, final String title,
      final Geometry geometry, final String address, final LatLngEntity centerPoint,
      final String docId, final SQLiteConnection _connection) {
    final String _sql = "\n"
        + "      UPDATE `history_places`\n"
        + "        SET time_stamp=?,\n"
        + "            geometry_dto_title=?,\n"
        + "            geometry_dto_geometry=?,\n"
        + "            geometry_dto_address=?,\n"
        + "            geometry_dto_center_point=?\n"
        + "        WHERE geometry_dto_doc_id = ?\n"
        + "      ";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, currentTimeStamp);
      _argIndex = 2;
      if (title == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, title);
      }
      _argIndex = 3;
      final String _tmp;
      _tmp = __databaseConverters.geometryToString(geometry);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp);
      }
      // The address is bound as text or NULL; a null address clears geometry_dto_address on the
      // matched rows.
      _argIndex = 4;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, address);
      }
      _argIndex = 5;
      final String _tmp_1;
      _tmp_1 = __databaseConverters.latLngToString(centerPoint);
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp_1);
      }
      _argIndex = 6;
      if (docId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, docId);
      }
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Matches on poi_dto_poi_token, bound at index 5. Title, center point and address each become
  // NULL on the matched rows when passed as null.
  private Unit updatePoiRow(final long currentTimeStamp, final String title,
      final LatLngEntity centerPoint, final String address, final String poiToken,
      final SQLiteConnection _connection) {
    final String _sql = "\n"
        + "      UPDATE `history_places`\n"
        + "        SET time_stamp=?,\n"
        + "            poi_dto_title=?,\n"
        + "            poi_dto_center_point=?,\n"
        + "            poi_dto_address=?\n"
        + "        WHERE poi_dto_poi_token = ?\n"
        + "      ";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, currentTimeStamp);
      _argIndex = 2;
      if (title == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, title);
      }
      _argIndex = 3;
      final String _tmp;
      _tmp = __databaseConverters.latLngToString(centerPoint);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp);
      }
      _argIndex = 4;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, address);
      }
      _argIndex = 5;
      if (poiToken == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, poiToken);
      }
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Because location is both written and matched, only time_stamp and point_dto_address actually
  // change. A null location, or one the converter turns into null, binds NULL in the WHERE clause
  // and matches nothing.
  private Unit updatePointRow(final long currentTimeStamp, final String address,
      final LatLngEntity location, final SQLiteConnection _connection) {
    final String _sql = "\n"
        + "      UPDATE `history_places`\n"
        + "        SET time_stamp=?,\n"
        + "            point_dto_address=?,\n"
        + "            point_dto_location=?\n"
        + "        WHERE point_dto_location = ?\n"
        + "        ";
    SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, currentTimeStamp);
      _argIndex = 2;
      if (address == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, address);
      }
      _argIndex = 3;
      final String _tmp;
      // Both the SET value and the WHERE value come from the same converter call, so they produce
      // identical text for the same input.
      _tmp = __databaseConverters.latLngToString(location);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp);
      }
      // the row is matched by the same location it is updated with
      _argIndex = 4;
      final String _tmp_1;
      _tmp_1 = __databaseConverters.latLngToString(location);
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp_1);
      }
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  // Lists no extra converter classes for Room to supply; the converters used here come from the
  // field created in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
