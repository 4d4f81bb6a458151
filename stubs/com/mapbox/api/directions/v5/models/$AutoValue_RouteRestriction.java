// Stand-in for the forked directions models' generated AutoValue base of RouteRestriction (the
// fork's AutoValue_RouteRestriction is held; its generated parent is not): values, equality, builder.
package com.mapbox.api.directions.v5.models;

import java.util.List;
import java.util.Objects;

abstract class $AutoValue_RouteRestriction extends RouteRestriction {

  private final String message;
  private final List<Restriction> restrictions;

  $AutoValue_RouteRestriction(String message, List<Restriction> restrictions) {
    this.message = message;
    this.restrictions = restrictions;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public List<Restriction> restrictions() {
    return restrictions;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof RouteRestriction)) {
      return false;
    }
    RouteRestriction that = (RouteRestriction) o;
    return Objects.equals(message, that.message()) && Objects.equals(restrictions, that.restrictions());
  }

  /**
   * Objects.hash gives other numbers than AutoValue's 1000003-based hash, though equal values
   * still hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(message, restrictions);
  }

  @Override
  public RouteRestriction.Builder toBuilder() {
    return new Builder().message(message).restrictions(restrictions);
  }

  static final class Builder extends RouteRestriction.Builder {
    private String message;
    private List<Restriction> restrictions;

    @Override
    public RouteRestriction.Builder message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public RouteRestriction.Builder restrictions(List<Restriction> restrictions) {
      this.restrictions = restrictions;
      return this;
    }

    @Override
    public RouteRestriction build() {
      return new AutoValue_RouteRestriction(message, restrictions);
    }
  }
}
