/*
 * Immutable holder for a route label's title, two color strings and an image URL, with one getter
 * per field.
 */
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

public class RouteLabel {

  @SerializedName("title")
  private final String title;
  @SerializedName("primaryColor")
  private final String primaryColor;
  @SerializedName("secondaryColor")
  private final String secondaryColor;
  /**
   * The JSON key is url while the field and getter use imageUrl, so renaming the key alone would
   * break the mapping.
   */
  @SerializedName("url")
  private final String imageUrl;

  public RouteLabel(String title, String primaryColor, String secondaryColor, String imageUrl) {
    this.title = title;
    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;
    this.imageUrl = imageUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getPrimaryColor() {
    return primaryColor;
  }

  public String getSecondaryColor() {
    return secondaryColor;
  }

  public String getTitle() {
    return title;
  }
}
