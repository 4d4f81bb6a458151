/*
 * Interval on the route axis from left to left plus length; overlap is strict, so ranges that only
 * touch at an end do not overlap.
 */
package com.graphhopper.instruction;

class VoiceRange {
  private double left;
  private double right;

  public VoiceRange(double left, double length) {
    this.left = left;
    this.right = left + length;
  }

  public double getL() {
    return left;
  }

  public double getR() {
    return right;
  }

  public boolean isOverlapping(VoiceRange otherRange) {
    return this.left < otherRange.right && otherRange.left < this.right;
  }

  public void move(double distance) {
    left += distance;
    right += distance;
  }
}
