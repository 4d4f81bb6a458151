/*
 * Describes the short preview of a POI parsed by Gson: id, name, phone, report options, images, a
 * GeoJSON point, and four VisualEntity slots keyed first_right, second_right, third_right and
 * third_left. Besides plain getters, getLocation turns the Point into a two-element list of
 * doubles.
 */
package ir.obredex.domain.entity.poi;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

import ir.obredex.domain.entity.visual.VisualEntity;

import java.util.Arrays;
import java.util.List;

public class PoiPreviewEntity {

  @SerializedName("id")
  private String id;

  @SerializedName("name")
  private String name;

  @SerializedName("phone_number")
  private String phoneNumber;

  @SerializedName("report_options")
  private List<PoiReportOption> reportOptions;

  @SerializedName("first_right")
  private VisualEntity firstRight;

  @SerializedName("second_right")
  private VisualEntity secondRight;

  @SerializedName("third_right")
  private VisualEntity thirdRight;

  @SerializedName("third_left")
  private VisualEntity thirdLeft;

  /**
   * The constructor neither takes nor sets images, so this holds a value only when Gson fills it
   * from the "images" key.
   */
  @SerializedName("images")
  private PoiImagesEntity images;

  @SerializedName("geometry")
  private Point location;

  public PoiPreviewEntity(String id, String name, String phoneNumber,
      List<PoiReportOption> reportOptions, VisualEntity firstRight, VisualEntity secondRight,
      VisualEntity thirdRight, VisualEntity thirdLeft, Point location) {
    this.id = id;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.reportOptions = reportOptions;
    this.firstRight = firstRight;
    this.secondRight = secondRight;
    this.thirdRight = thirdRight;
    this.thirdLeft = thirdLeft;
    this.location = location;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public List<PoiReportOption> getReportOptions() {
    return reportOptions;
  }

  public VisualEntity getFirstRight() {
    return firstRight;
  }

  public VisualEntity getSecondRight() {
    return secondRight;
  }

  public VisualEntity getThirdRight() {
    return thirdRight;
  }

  public VisualEntity getThirdLeft() {
    return thirdLeft;
  }

  public PoiImagesEntity getImages() {
    return images;
  }

  /**
   * GeoJSON coordinates list longitude before latitude, and this keeps that order: a point at
   * longitude 51.4, latitude 35.7 yields [51.4, 35.7]. location must be non-null, or the first
   * line throws NullPointerException.
   */
  public List<Double> getLocation() {
    double lng = location.coordinates().get(0);
    double lat = location.coordinates().get(1);
    // The result is in [lng, lat] order. Arrays.asList returns a fixed-size list, so add or remove
    // on it throws UnsupportedOperationException.
    List<Double> latLng = Arrays.asList(lng, lat);
    return latLng;
  }
}
