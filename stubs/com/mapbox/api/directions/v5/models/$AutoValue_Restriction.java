// Stand-in for the forked directions models' generated AutoValue base of Restriction (the fork's
// AutoValue_Restriction is held; its generated parent is not): values, equality, builder.
package com.mapbox.api.directions.v5.models;

import java.util.Objects;

abstract class $AutoValue_Restriction extends Restriction {

  private final String title;
  private final String slug;
  private final String message;
  private final boolean isActive;

  $AutoValue_Restriction(String title, String slug, String message, boolean isActive) {
    this.title = title;
    this.slug = slug;
    this.message = message;
    this.isActive = isActive;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String slug() {
    return slug;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public boolean isActive() {
    return isActive;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Restriction)) {
      return false;
    }
    Restriction that = (Restriction) o;
    return Objects.equals(title, that.title()) && Objects.equals(slug, that.slug())
        && Objects.equals(message, that.message()) && isActive == that.isActive();
  }

  /**
   * Objects.hash gives other numbers than AutoValue's 1000003-based hash, though equal values
   * still hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(title, slug, message, isActive);
  }

  @Override
  public Restriction.Builder toBuilder() {
    return new Builder().title(title).slug(slug).message(message).isActive(isActive);
  }

  static final class Builder extends Restriction.Builder {
    private String title;
    private String slug;
    private String message;
    private boolean isActive;

    @Override
    public Restriction.Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public Restriction.Builder slug(String slug) {
      this.slug = slug;
      return this;
    }

    @Override
    public Restriction.Builder message(String message) {
      this.message = message;
      return this;
    }

    @Override
    public Restriction.Builder isActive(boolean isActive) {
      this.isActive = isActive;
      return this;
    }

    /**
     * An unset isActive builds as false here, while an AutoValue builder throws
     * IllegalStateException for any unset primitive property.
     */
    @Override
    public Restriction build() {
      return new AutoValue_Restriction(title, slug, message, isActive);
    }
  }
}
