// Stand-in for the forked directions models' generated AutoValue base of LaneInstruction (the
// fork's AutoValue_LaneInstruction is held; its generated parent is not): values, equality, builder.
package com.mapbox.api.directions.v5.models;

import java.util.Objects;

abstract class $AutoValue_LaneInstruction extends LaneInstruction {

  private final String type;
  private final String modifier;
  private final Boolean selected;

  $AutoValue_LaneInstruction(String type, String modifier, Boolean selected) {
    this.type = type;
    this.modifier = modifier;
    this.selected = selected;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String modifier() {
    return modifier;
  }

  @Override
  public Boolean selected() {
    return selected;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LaneInstruction)) {
      return false;
    }
    LaneInstruction that = (LaneInstruction) o;
    return Objects.equals(type, that.type()) && Objects.equals(modifier, that.modifier())
        && Objects.equals(selected, that.selected());
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, modifier, selected);
  }

  @Override
  public LaneInstruction.Builder toBuilder() {
    return new Builder().type(type).modifier(modifier).selected(selected);
  }

  static final class Builder extends LaneInstruction.Builder {
    private String type;
    private String modifier;
    private Boolean selected;

    @Override
    public LaneInstruction.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public LaneInstruction.Builder modifier(String modifier) {
      this.modifier = modifier;
      return this;
    }

    @Override
    public LaneInstruction.Builder selected(Boolean selected) {
      this.selected = selected;
      return this;
    }

    @Override
    public LaneInstruction build() {
      // Unlike AutoValue's build(), which throws IllegalStateException for an unset property not
      // marked @Nullable, this one checks nothing.
      return new AutoValue_LaneInstruction(type, modifier, selected);
    }
  }
}
