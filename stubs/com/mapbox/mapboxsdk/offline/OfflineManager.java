// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
// Regions live in memory for the process; like the renderer, it keeps its offline database (mbgl-offline.db in the
// files directory) with the region_tiles table the app links regions through (empty: no tiles are fetched).
package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class OfflineManager {
  private static OfflineManager instance;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<OfflineRegion> regions = new ArrayList<>();
  private long nextId = 1;

  private final Context context;

  private OfflineManager(Context context) {
    this.context = context;
  }

  public static synchronized OfflineManager getInstance(Context context) {
    if (instance == null || instance.context != context.getApplicationContext()) {
      instance = new OfflineManager(context.getApplicationContext());
    }
    return instance;
  }

  private void openDatabase() {
    try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(
        new java.io.File(context.getFilesDir(), "mbgl-offline.db"), null)) {
      db.execSQL("CREATE TABLE IF NOT EXISTS region_tiles (region_id INTEGER NOT NULL, tile_id INTEGER NOT NULL)");
    }
  }

  public void listOfflineRegions(ListOfflineRegionsCallback callback) {
    handler.post(() -> {
      synchronized (regions) {
        callback.onList(regions.toArray(new OfflineRegion[0]));
      }
    });
  }

  public void createOfflineRegion(OfflineRegionDefinition definition, byte[] metadata,
      CreateOfflineRegionCallback callback) {
    handler.post(() -> {
      openDatabase();
      OfflineRegion region;
      synchronized (regions) {
        region = new OfflineRegion(this, nextId++, definition, metadata);
        regions.add(region);
      }
      callback.onCreate(region);
    });
  }

  boolean remove(OfflineRegion region) {
    synchronized (regions) {
      return regions.remove(region);
    }
  }

  public interface ListOfflineRegionsCallback {
    void onList(OfflineRegion[] offlineRegions);

    void onError(String error);
  }

  public interface CreateOfflineRegionCallback {
    void onCreate(OfflineRegion offlineRegion);

    void onError(String error);
  }
}
