// Stand-in for the forked directions models' generated AutoValue base of TollInstruction (the
// fork's AutoValue_TollInstruction is held; its generated parent is not): values, equality, builder.
package com.mapbox.api.directions.v5.models;

abstract class $AutoValue_TollInstruction extends TollInstruction {

  private final double startDistanceAlong;
  private final double endDistanceAlong;

  $AutoValue_TollInstruction(double startDistanceAlong, double endDistanceAlong) {
    this.startDistanceAlong = startDistanceAlong;
    this.endDistanceAlong = endDistanceAlong;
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
  public boolean equals(Object o) {
    if (!(o instanceof TollInstruction)) {
      return false;
    }
    TollInstruction that = (TollInstruction) o;
    return Double.compare(startDistanceAlong, that.startDistanceAlong()) == 0
        && Double.compare(endDistanceAlong, that.endDistanceAlong()) == 0;
  }

  /**
   * This 31-based hash gives other numbers than AutoValue's 1000003-based one, though equal values
   * still hash alike.
   */
  @Override
  public int hashCode() {
    return 31 * Double.hashCode(startDistanceAlong) + Double.hashCode(endDistanceAlong);
  }

  @Override
  public TollInstruction.Builder toBuilder() {
    return new Builder().startDistanceAlong(startDistanceAlong).endDistanceAlong(endDistanceAlong);
  }

  static final class Builder extends TollInstruction.Builder {
    private Double startDistanceAlong;
    private Double endDistanceAlong;

    @Override
    public TollInstruction.Builder startDistanceAlong(double startDistanceAlong) {
      this.startDistanceAlong = startDistanceAlong;
      return this;
    }

    @Override
    public TollInstruction.Builder endDistanceAlong(double endDistanceAlong) {
      this.endDistanceAlong = endDistanceAlong;
      return this;
    }

    @Override
    public TollInstruction build() {
      if (startDistanceAlong == null || endDistanceAlong == null) {
        throw new IllegalStateException("Missing required properties:"
            + (startDistanceAlong == null ? " startDistanceAlong" : "")
            + (endDistanceAlong == null ? " endDistanceAlong" : ""));
      }
      return new AutoValue_TollInstruction(startDistanceAlong, endDistanceAlong);
    }
  }
}
