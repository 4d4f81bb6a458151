// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.offline;

/**
 * Unlike the SDK's status, this one has no download state, byte size or tile counts.
 */
public class OfflineRegionStatus {
  private final long completedResourceCount;
  private final long requiredResourceCount;
  private final boolean requiredResourceCountIsPrecise;

  OfflineRegionStatus(long completed, long required, boolean precise) {
    this.completedResourceCount = completed;
    this.requiredResourceCount = required;
    this.requiredResourceCountIsPrecise = precise;
  }

  public long getCompletedResourceCount() { return completedResourceCount; }

  public long getRequiredResourceCount() { return requiredResourceCount; }

  public boolean isRequiredResourceCountPrecise() { return requiredResourceCountIsPrecise; }

  public boolean isComplete() { return completedResourceCount >= requiredResourceCount; }
}
