/*
 * Pairs an Android Location with a low-accuracy flag. The Location is held and returned by
 * reference, not copied.
 */
package ir.obredex.domain.entity;

import android.location.Location;

public class LocationEntity {
  private final Location location;
  private final boolean lowAccuracy;

  public LocationEntity(Location location, boolean lowAccuracy) {
    this.location = location;
    this.lowAccuracy = lowAccuracy;
  }

  public Location getLocation() {
    return location;
  }

  public boolean isLowAccuracy() {
    return lowAccuracy;
  }
}
