// Stand-in for the forked directions models' generated AutoValue base of SpeedLimit (the fork's
// AutoValue_SpeedLimit is held; its generated parent is not): values and equality.
package com.mapbox.api.directions.v5.models;

abstract class $AutoValue_SpeedLimit extends SpeedLimit {

  private final double distanceAlongGeometry;
  private final int speed;

  $AutoValue_SpeedLimit(double distanceAlongGeometry, int speed) {
    this.distanceAlongGeometry = distanceAlongGeometry;
    this.speed = speed;
  }

  @Override
  public double distanceAlongGeometry() {
    return distanceAlongGeometry;
  }

  @Override
  public int speed() {
    return speed;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof SpeedLimit)) {
      return false;
    }
    SpeedLimit that = (SpeedLimit) o;
    return Double.compare(distanceAlongGeometry, that.distanceAlongGeometry()) == 0 && speed == that.speed();
  }

  @Override
  public int hashCode() {
    return 31 * Double.hashCode(distanceAlongGeometry) + speed;
  }
}
