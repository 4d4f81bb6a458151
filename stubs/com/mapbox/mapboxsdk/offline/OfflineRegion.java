// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
// Nothing is fetched: an active region counts its tile pyramid and reports it done, one status per zoom step.
package com.mapbox.mapboxsdk.offline;

import android.os.Handler;
import android.os.Looper;

public class OfflineRegion {
  public static final int STATE_INACTIVE = 0;
  public static final int STATE_ACTIVE = 1;

  private final OfflineManager manager;
  private final long id;
  private final OfflineRegionDefinition definition;
  private final byte[] metadata;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private OfflineRegionObserver observer;
  private int state = STATE_INACTIVE;
  private long completed;
  private String[] unsupportedPaths = new String[0];

  OfflineRegion(OfflineManager manager, long id, OfflineRegionDefinition definition, byte[] metadata) {
    this.manager = manager;
    this.id = id;
    this.definition = definition;
    this.metadata = metadata;
  }

  public long getId() { return id; }

  public long getID() { return id; }

  public byte[] getMetadata() { return metadata; }

  public void setObserver(OfflineRegionObserver observer) { this.observer = observer; }

  public void setDownloadState(int state) {
    this.state = state;
    if (state == STATE_ACTIVE) handler.post(this::step);
    else handler.removeCallbacksAndMessages(null);
  }

  /** Resource paths the download leaves out; "*" leaves out every one. */
  public void setUnsupportedPaths(String[] paths) { unsupportedPaths = paths != null ? paths : new String[0]; }

  private long required() {
    if (java.util.Arrays.asList(unsupportedPaths).contains("*")) return 0;
    return definition instanceof OfflineTilePyramidRegionDefinition
        ? ((OfflineTilePyramidRegionDefinition) definition).tileCount() : 0;
  }

  /**
   * Unlike the SDK, this never calls onError or mapboxTileCountLimitExceeded, and it always
   * reports the required count as precise, whereas the SDK can report an estimated count.
   */
  private void step() {
    if (state != STATE_ACTIVE) return;
    long required = required();
    completed = Math.min(required, completed + Math.max(1, required / 10));
    OfflineRegionStatus status = new OfflineRegionStatus(completed, required, true);
    if (status.isComplete()) state = STATE_INACTIVE;
    else handler.post(this::step);
    if (observer != null) observer.onStatusChanged(status);
  }

  public void delete(OfflineRegionDeleteCallback callback) {
    setDownloadState(STATE_INACTIVE);
    handler.post(() -> {
      if (manager.remove(this)) callback.onDelete();
      else callback.onError("Region " + id + " does not exist");
    });
  }

  public interface OfflineRegionObserver {
    void onStatusChanged(OfflineRegionStatus status);

    void onError(OfflineRegionError error);

    void mapboxTileCountLimitExceeded(long limit);
  }

  public interface OfflineRegionDeleteCallback {
    void onDelete();

    void onError(String error);
  }
}
