/*
 * Holds the full details of one point of interest, read from JSON by Gson with each field mapped
 * to its snake_case key by @SerializedName. Fields are private and exposed only through getters,
 * with no setters, so values are fixed once Gson or a constructor has filled them.
 */
package ir.obredex.domain.entity.poi;

import com.google.gson.annotations.SerializedName;
import com.mapbox.geojson.Point;

import java.util.List;

public class PoiDetailsEntity {
  @SerializedName("id")
  private String id;

  @SerializedName("name")
  private String name;

  @SerializedName("category")
  private String category;

  /**
   * Boxed Float, like rateAverage, so a missing key leaves null rather than 0, unlike reviewCount,
   * which is an int and defaults to 0.
   */
  @SerializedName("user_rate")
  private Float userRate;

  @SerializedName("images")
  private PoiImagesEntity images;

  /**
   * The JSON key is "fields" but the value lands in poiRowEntities. Renaming the Java field keeps
   * the mapping, while changing the annotation string breaks it.
   */
  @SerializedName("fields")
  private List<PoiRowEntity> poiRowEntities;

  @SerializedName("phone")
  private String phone;

  @SerializedName("address")
  private String address;

  @SerializedName("report_options")
  private List<PoiReportOption> reportOptions;

  @SerializedName("geometry")
  private Point location;

  @SerializedName("review_cnt")
  private int reviewCount;

  @SerializedName("top_reviews")
  private List<PoiReview> topReviews;

  @SerializedName("review_rate")
  private Float rateAverage;

  @SerializedName("review_notice")
  private String reviewNotice;

  /**
   * Assigns every field, but not in argument order. userRate is the fourth argument, so take care
   * when reordering call sites.
   */
  public PoiDetailsEntity(String id, String name, String category,Float userRate, PoiImagesEntity images,
      List<PoiRowEntity> poiRowEntities, String phone, String address,
      List<PoiReportOption> reportOptions, Point location, int reviewCount,
      List<PoiReview> topReviews, Float rateAverage, String reviewNotice) {
    this.id = id;
    this.name = name;
    this.category = category;
    this.images = images;
    this.poiRowEntities = poiRowEntities;
    this.phone = phone;
    this.address = address;
    this.reportOptions = reportOptions;
    this.location = location;
    this.reviewCount = reviewCount;
    this.topReviews = topReviews;
    this.userRate = userRate;
    this.rateAverage = rateAverage;
    this.reviewNotice = reviewNotice;
  }

  /**
   * Lightweight form: only id, name and images are set. Every other reference field stays null and
   * reviewCount stays 0, so getters such as getTopReviews() return null for these objects.
   */
  public PoiDetailsEntity(String id, String name, PoiImagesEntity images) {
    this.id = id;
    this.name = name;
    this.images = images;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getCategory() {
    return category;
  }

  public PoiImagesEntity getImages() {
    return images;
  }

  public List<PoiRowEntity> getPoiRowEntities() {
    return poiRowEntities;
  }

  public String getPhone() {
    return phone;
  }

  public String getAddress() {
    return address;
  }

  public List<PoiReportOption> getReportOptions() {
    return reportOptions;
  }

  public Point getLocation() {
    return location;
  }

  public Float getUserRate() {
    return userRate;
  }

  public int getReviewCount() {
    return reviewCount;
  }

  public List<PoiReview> getTopReviews() {
    return topReviews;
  }

  public Float getRateAverage() {
    return rateAverage;
  }

  public String getReviewNotice() {
    return reviewNotice;
  }
}
