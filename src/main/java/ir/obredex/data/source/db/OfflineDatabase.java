/*
 * Opens an existing SQLite file in the app's files directory through SQLiteDatabase.openDatabase
 * and maintains its resources, tiles and region_tiles tables. It copies a region's tile links,
 * marks style resources and tiles as expired, deletes unneeded rows and writes style JSON data.
 * Most methods first call openDatabase, which reuses the shared handle while it is open, and close
 * releases that handle. The helper's create and upgrade callbacks do nothing, so the tables must
 * already exist.
 */
package ir.obredex.data.source.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import app.receivers.MapUrlConfig;
import com.google.android.gms.common.util.IOUtils;
import logging.Logger2;

public class OfflineDatabase extends SQLiteOpenHelper implements AutoCloseable {

    /**
     * Files-directory path ending in a separator, so the file name can be appended directly.
     */
    private String directory;

    private MapUrlConfig styleUrls;

    /**
     * Handle shared by all query methods; openDatabase sets it and it is reused until close.
     */
    private SQLiteDatabase database;

    OfflineDatabase(Context context, MapUrlConfig styleUrls) {
        // The helper is built with version 1, but queries run through the handle opened in
        // openDatabase, not through this helper.
        super(context, "mbgl-offline.db", null, 1);
        directory = context.getFilesDir().getAbsolutePath() + File.separator;
        this.styleUrls = styleUrls;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // nop
    }

    /**
     * Checks the same path that openDatabase opens, so callers can test for the file before any
     * query.
     */
    public boolean hasDatabaseFile() {
        return new File(directory + "mbgl-offline.db").exists();
    }

    @Override
    public synchronized void close() {
        // Does nothing if no handle was opened or it is already closed; otherwise it closes both
        // the handle and the helper.
        if (database != null && database.isOpen()) {
            database.close();
            super.close();
        }
    }

    // Copies the tiles of one region to two other regions.
    public void linkTilesToRegions(long oldRegion, long fromRegion, long toRegion) {
        openDatabase();
        String[] params = {Long.toString(oldRegion)};
        // All tile ids are read into a list and the cursor is closed before any insert into the
        // same table begins.
        Cursor cursor = database.query("region_tiles", new String[]{"tile_id"}, "region_id=?", params, null, null, null);

        ArrayList<Long> tiles = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                tiles.add(cursor.getLong(0));
            }
        } catch (Exception exception) {
            Logger2.error(exception);
        } finally {
            cursor.close();

        }
        // All inserts share one transaction. If any insert fails, the exception is logged,
        // setTransactionSuccessful is skipped and endTransaction rolls back every insert. For
        // three tile ids, six rows are written.
        database.beginTransaction();
        try {
            for (Long tile : tiles) {
                database.execSQL("INSERT INTO region_tiles (region_id, tile_id) VALUES (?,?);", new Object[]{fromRegion, tile});
                database.execSQL("INSERT INTO region_tiles (region_id, tile_id) VALUES (?,?);", new Object[]{toRegion, tile});
            }
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            Logger2.error(exception);
        } finally {
            database.endTransaction();
        }
        // Releases the handle after the copy; later calls reopen it through openDatabase.
        close();
    }

    /**
     * Uses the current handle without opening it, so openDatabase must have been called and the
     * handle left open.
     */
    public void expirePreviewStyles() {
        // Unix seconds, the same unit written to expires elsewhere in this class.
        long currentTimeSeconds = new Date().getTime() / 1000;
        // Sets the expiry to now and clears etag and modified on kind 1 rows that match either
        // preview file name, so they must be revalidated.
        database.execSQL("UPDATE resources SET expires = ?, must_revalidate = 1, " +
                "etag = NULL, modified = NULL WHERE kind = 1 " +
                "AND (url LIKE '%new_style_preview_gp.json%' " +
                "OR url LIKE '%new_style_preview_vs.json%')", new Object[]{currentTimeSeconds});
        String url = styleUrls.getStylePreviewJsonUrl();
        // Also expires the configured preview URL, but only when one is set.
        if (url != null)
            database.execSQL("UPDATE resources SET expires = ?, must_revalidate = 1, " +
                    "etag = NULL, modified = NULL WHERE url = ?", new Object[]{currentTimeSeconds, url});
        Logger2.debug("expirePreviewStyleResources");
    }

    public void expireTiles() {
        long currentTimeSeconds = new Date().getTime() / 1000;
        // Marks every tile row as expiring now; like expirePreviewStyles, this needs an already
        // open handle.
        database.execSQL("UPDATE tiles set expires = ?", new Long[]{currentTimeSeconds});
        Logger2.debug("expireTiles");
    }

    public void deleteUnusedStyleResources() {
        // Reduces each URL to its last path segment without ".json", so "a/b/day.json" becomes
        // "day"; this name is matched as a substring in the LIKE patterns.
        String stylePreviewJsonFileName = styleUrls.getStylePreviewJsonUrl().substring(styleUrls.getStylePreviewJsonUrl().lastIndexOf("/") + 1).replace(".json", "");
        String dayStyle = styleUrls.getDayNavigationDatUrl().substring(styleUrls.getDayNavigationDatUrl().lastIndexOf("/") + 1).replace(".json", "");
        String nightStyle = styleUrls.getNightNavigationDatUrl().substring(styleUrls.getNightNavigationDatUrl().lastIndexOf("/") + 1).replace(".json", "");
        try {
            openDatabase();
            // Deletes kind 5 and 6 rows whose URL contains the name, but only when no kind 1 row
            // with that name exists. The same name fills both placeholders.
            database.execSQL("DELETE FROM resources " +
                    "WHERE kind in (5,6) AND url like '%' || ? || '%' " +
                    "AND not exists " +
                    "(SELECT * FROM resources WHERE kind = 1 and url like '%' || ? || '%')", new String[]{stylePreviewJsonFileName, stylePreviewJsonFileName});
            // Returns at once while the handle is still open.
            openDatabase();
            database.execSQL("DELETE FROM resources " +
                    "WHERE kind in (5,6) AND url like '%' || ? || '%' " +
                    "AND not exists " +
                    "(SELECT * FROM resources WHERE kind = 1 and url like '%' || ? || '%')", new String[]{dayStyle, dayStyle});
            openDatabase();
            database.execSQL("DELETE FROM resources " +
                    "WHERE kind in (5,6) AND url like '%' || ? || '%' " +
                    "AND not exists " +
                    "(SELECT * FROM resources WHERE kind = 1 and url like '%' || ? || '%')", new String[]{nightStyle, nightStyle});

        } catch (Exception e) {
            // An exception skips the remaining deletes, and the handle stays open because this
            // method never closes it.
            e.printStackTrace();
        }
    }

    public void openDatabase() throws SQLException {
        if (database != null && database.isOpen())
            return;
        // Flags 0 opens the file read-write without creating it, so a missing file makes this
        // throw.
        database = SQLiteDatabase.openDatabase(directory + "mbgl-offline.db", null, 0);
    }

    private void storeResource(String url, InputStream imputStream, long expireTimeSecond) throws IOException {
        ContentValues values = new ContentValues();
        values.put("data", IOUtils.toByteArray(imputStream));
        values.put("expires", expireTimeSecond);
        values.put("compressed", 1);
        values.put("must_revalidate", 0);
        values.putNull("etag");
        values.putNull("modified");
        // Updates first, which keeps the existing url, kind and accessed values. A new kind 1 row
        // is inserted only when no row matched, and it replaces any conflicting row.
        if (database.update("resources", values, "url = ?", new String[]{url}) == 0) {
            values.put("url", url);
            values.put("kind", 1);
            values.put("accessed", System.currentTimeMillis() / 1000);
            database.insertWithOnConflict("resources", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            Logger2.debug("style resource inserted: %s", url);
        } else {
            Logger2.debug("style resource updated: %s", url);
        }

    }

    public void storeStyleResources(InputStream stylePreviewJson, InputStream navigationDatDay, InputStream navigationDatNight, int expireInSeconds) {

        try {
            openDatabase();
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            // The preview JSON expires after expireInSeconds: at time 1000 with 3600 it expires at
            // 4600. The day and night entries get expiry 1000, so they expire at once.
            storeResource(styleUrls.getStylePreviewJsonUrl(), stylePreviewJson, currentTimeSeconds + expireInSeconds);
            storeResource(styleUrls.getDayNavigationDatUrl(), navigationDatDay, currentTimeSeconds);
            storeResource(styleUrls.getNightNavigationDatUrl(), navigationDatNight, currentTimeSeconds);
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            // Closes even on failure, so the next call reopens the handle.
            close();
        }
    }

    public void deleteEmptyTiles() {
        openDatabase();
        // Leaves the handle open afterwards.
        database.execSQL("DELETE FROM tiles where data is null");
    }

    public void deleteTrafficTiles() {
        openDatabase();
        // strftime('%s', CURRENT_TIMESTAMP) gives the current Unix seconds, so only traffic tiles
        // whose expiry has passed are deleted.
        database.execSQL("DELETE FROM tiles where url_template like '%traffic%' and expires <= strftime('%s', CURRENT_TIMESTAMP)");
    }

}
