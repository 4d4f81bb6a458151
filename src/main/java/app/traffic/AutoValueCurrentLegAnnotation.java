/*
 * Holds one immutable annotation of the current leg: an index and a distance to it, which are
 * always set, plus a distance value that the builder keeps non-null and four values that may be
 * null. Instances come only from the nested builder. Its build checks the three required values
 * and passes them to the private constructor. Equality and hashing cover all seven fields, and
 * equals accepts any CurrentLegAnnotation by reading its getters.
 */
package app.traffic;

import com.mapbox.api.directions.v5.models.MaxSpeed;

final class AutoValueCurrentLegAnnotation extends CurrentLegAnnotation {

  private final int index;
  private final double distanceToAnnotation;
  /**
   * Never null in a built instance, because setDistance throws on null and build reports it when
   * unset. That is why equals and hashCode call it without a null check.
   */
  private final Double distance;
  /**
   * Duration, speed, maxspeed and congestion may be null. equals and hashCode treat two nulls as
   * equal and hash a null as 0.
   */
  private final Double duration;
  private final Double speed;
  private final MaxSpeed maxspeed;
  private final String congestion;

  /**
   * Private, so the builder's build is the only caller, and it has already checked the required
   * values.
   */
  private AutoValueCurrentLegAnnotation(
      int index,
      double distanceToAnnotation,
      Double distance,
      Double duration,
      Double speed,
      MaxSpeed maxspeed,
      String congestion) {
    this.index = index;
    this.distanceToAnnotation = distanceToAnnotation;
    this.distance = distance;
    this.duration = duration;
    this.speed = speed;
    this.maxspeed = maxspeed;
    this.congestion = congestion;
  }

  @Override
  public int getIndex() {
    return index;
  }

  @Override
  public double getDistanceToAnnotation() {
    return distanceToAnnotation;
  }

  @Override
  public Double getDistance() {
    return distance;
  }

  @Override
  public Double getDuration() {
    return duration;
  }

  @Override
  public Double getSpeed() {
    return speed;
  }

  @Override
  public MaxSpeed getMaxspeed() {
    return maxspeed;
  }

  @Override
  public String getCongestion() {
    return congestion;
  }

  @Override
  public String toString() {
    return "CurrentLegAnnotation{"
        + "index=" + index + ", "
        + "distanceToAnnotation=" + distanceToAnnotation + ", "
        + "distance=" + distance + ", "
        + "duration=" + duration + ", "
        + "speed=" + speed + ", "
        + "maxspeed=" + maxspeed + ", "
        + "congestion=" + congestion
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object may be any CurrentLegAnnotation implementation, so its fields are read
    // through getters. Doubles compare by bit pattern, so NaN equals NaN while 0.0 and -0.0
    // differ.
    if (o instanceof CurrentLegAnnotation) {
      CurrentLegAnnotation that = (CurrentLegAnnotation) o;
      return (this.index == that.getIndex())
          && (Double.doubleToLongBits(this.distanceToAnnotation) == Double
          .doubleToLongBits(that.getDistanceToAnnotation()))
          && (this.distance.equals(that.getDistance()))
          && ((this.duration == null) ? (that.getDuration() == null)
          : this.duration.equals(that.getDuration()))
          && ((this.speed == null) ? (that.getSpeed() == null) : this.speed.equals(that
          .getSpeed()))
          && ((this.maxspeed == null) ? (that.getMaxspeed() == null) : this.maxspeed.equals(that
          .getMaxspeed()))
          && ((this.congestion == null) ? (that.getCongestion() == null) : this.congestion.equals(that
          .getCongestion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= index;
    h$ *= 1000003;
    // The long bits are folded by XORing their high half into them, and the compound assignment
    // keeps the low 32 bits. For 1.0 the bits are 0x3FF0000000000000, the fold gives
    // 0x3FF000003FF00000, and 0x3FF00000 is mixed in.
    h$ ^= (Double.doubleToLongBits(distanceToAnnotation) >>> 32) ^ Double
        .doubleToLongBits(distanceToAnnotation);
    h$ *= 1000003;
    h$ ^= distance.hashCode();
    h$ *= 1000003;
    h$ ^= (duration == null) ? 0 : duration.hashCode();
    h$ *= 1000003;
    h$ ^= (speed == null) ? 0 : speed.hashCode();
    h$ *= 1000003;
    h$ ^= (maxspeed == null) ? 0 : maxspeed.hashCode();
    h$ *= 1000003;
    h$ ^= (congestion == null) ? 0 : congestion.hashCode();
    return h$;
  }

  /**
   * Builder that checks the required properties (index, distanceToAnnotation, distance) on build.
   */
  static final class AutoValueCurrentLegAnnotationBuilder extends Builder {
    /**
     * Boxed so that null marks a value that was never set. index and distanceToAnnotation are
     * primitives in their setters, so they stay null only if their setter is never called.
     */
    private Integer index;
    private Double distanceToAnnotation;
    private Double distance;
    private Double duration;
    private Double speed;
    private MaxSpeed maxspeed;
    private String congestion;

    AutoValueCurrentLegAnnotationBuilder() {
    }

    @Override
    public Builder setIndex(int index) {
      this.index = index;
      return this;
    }

    @Override
    public Builder setDistanceToAnnotation(double distanceToAnnotation) {
      this.distanceToAnnotation = distanceToAnnotation;
      return this;
    }

    @Override
    public Builder setDistance(Double distance) {
      if (distance == null) {
        throw new NullPointerException("Null distance");
      }
      this.distance = distance;
      return this;
    }

    @Override
    public Builder setDuration(Double duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public Builder setSpeed(Double speed) {
      this.speed = speed;
      return this;
    }

    @Override
    public Builder setMaxspeed(MaxSpeed maxspeed) {
      this.maxspeed = maxspeed;
      return this;
    }

    @Override
    public Builder setCongestion(String congestion) {
      this.congestion = congestion;
      return this;
    }

    @Override
    public CurrentLegAnnotation build() {
      // Every missing name is appended before throwing, so one failure lists them all. Calling
      // only setIndex yields "Missing required properties: distanceToAnnotation distance".
      String missing = "";
      if (this.index == null) {
        missing += " index";
      }
      if (this.distanceToAnnotation == null) {
        missing += " distanceToAnnotation";
      }
      if (this.distance == null) {
        missing += " distance";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing index and distanceToAnnotation cannot fail here, because the checks above threw
      // if either was null.
      return new AutoValueCurrentLegAnnotation(
          this.index,
          this.distanceToAnnotation,
          this.distance,
          this.duration,
          this.speed,
          this.maxspeed,
          this.congestion);
    }

  }

}
