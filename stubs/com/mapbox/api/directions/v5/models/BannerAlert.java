// Stand-in for the directions fork's BannerAlert (not in the served mapbox-sdk-directions-models):
// the banner shown for a step alert, with its buttons, an optional question countdown in ms and
// the distance it stays up for.
package com.mapbox.api.directions.v5.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class BannerAlert extends DirectionsJsonObject {

  @SerializedName("icon")
  private final String icon;
  @SerializedName("text")
  private final String text;
  @SerializedName("subTitle")
  private final String subTitle;
  @SerializedName("buttons")
  private final List<BannerButton> buttons;
  @SerializedName("questionDuration")
  private final Integer questionDuration;
  @SerializedName("distance")
  private final double distance;

  public BannerAlert(String icon, String text, String subTitle, List<BannerButton> buttons,
                     Integer questionDuration, double distance) {
    this.icon = icon;
    this.text = text;
    this.subTitle = subTitle;
    this.buttons = buttons;
    this.questionDuration = questionDuration;
    this.distance = distance;
  }

  public String getIcon() {
    return icon;
  }

  public String getText() {
    return text;
  }

  public String getSubTitle() {
    return subTitle;
  }

  public List<BannerButton> getButtons() {
    return buttons != null ? buttons : Collections.emptyList();
  }

  public Integer getQuestionDuration() {
    return questionDuration;
  }

  public double getDistance() {
    return distance;
  }
}
