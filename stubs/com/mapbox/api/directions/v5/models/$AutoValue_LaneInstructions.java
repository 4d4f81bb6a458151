// Stand-in for the forked directions models' generated AutoValue base of LaneInstructions (the
// fork's AutoValue_LaneInstructions is held; its generated parent is not): values, equality, builder.
package com.mapbox.api.directions.v5.models;

import java.util.List;
import java.util.Objects;

abstract class $AutoValue_LaneInstructions extends LaneInstructions {

  private final double startDistanceAlong;
  private final double endDistanceAlong;
  private final List<LaneInstruction> lanes;

  $AutoValue_LaneInstructions(double startDistanceAlong, double endDistanceAlong,
                              List<LaneInstruction> lanes) {
    this.startDistanceAlong = startDistanceAlong;
    this.endDistanceAlong = endDistanceAlong;
    this.lanes = lanes;
  }

  @Override
  public double startDistanceAlong() {
    return startDistanceAlong;
  }

  @Override
  public double endDistanceAlong() {
    return endDistanceAlong;
  }

  @Override
  public List<LaneInstruction> lanes() {
    return lanes;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LaneInstructions)) {
      return false;
    }
    LaneInstructions that = (LaneInstructions) o;
    // AutoValue compares doubles by Double.doubleToLongBits; with == here, 0.0 equals -0.0 and a
    // NaN distance never equals itself.
    return startDistanceAlong == that.startDistanceAlong()
        && endDistanceAlong == that.endDistanceAlong() && Objects.equals(lanes, that.lanes());
  }

  @Override
  public int hashCode() {
    return Objects.hash(startDistanceAlong, endDistanceAlong, lanes);
  }

  @Override
  public LaneInstructions.Builder toBuilder() {
    return new Builder().startDistanceAlong(startDistanceAlong).endDistanceAlong(endDistanceAlong)
        .lanes(lanes);
  }

  static final class Builder extends LaneInstructions.Builder {
    private double startDistanceAlong;
    private double endDistanceAlong;
    private List<LaneInstruction> lanes;

    @Override
    public LaneInstructions.Builder startDistanceAlong(double startDistanceAlong) {
      this.startDistanceAlong = startDistanceAlong;
      return this;
    }

    @Override
    public LaneInstructions.Builder endDistanceAlong(double endDistanceAlong) {
      this.endDistanceAlong = endDistanceAlong;
      return this;
    }

    @Override
    public LaneInstructions.Builder lanes(List<LaneInstruction> lanes) {
      this.lanes = lanes;
      return this;
    }

    @Override
    public LaneInstructions build() {
      // AutoValue's build() also throws for an unset primitive property, so either distance left
      // unset here silently becomes 0.
      if (lanes == null) {
        throw new IllegalStateException("Missing required properties: lanes");
      }
      return new AutoValue_LaneInstructions(startDistanceAlong, endDistanceAlong, lanes);
    }
  }
}
