// Stand-in for the directions fork's StepAlert (not in the served mapbox-sdk-directions-models): an
// alert on a step, due at a distance along the step's geometry, with the banner it shows.
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

public class StepAlert extends DirectionsJsonObject {

  @SerializedName("id")
  private final int id;
  @SerializedName("distanceAlongGeometry")
  private final Double distanceAlongGeometry;
  @SerializedName("bannerAlert")
  private final BannerAlert bannerAlert;

  public StepAlert(int id, Double distanceAlongGeometry, BannerAlert bannerAlert) {
    this.id = id;
    this.distanceAlongGeometry = distanceAlongGeometry;
    this.bannerAlert = bannerAlert;
  }

  public int getId() {
    return id;
  }

  public Double getDistanceAlongGeometry() {
    return distanceAlongGeometry;
  }

  public BannerAlert getBannerAlert() {
    return bannerAlert;
  }
}
