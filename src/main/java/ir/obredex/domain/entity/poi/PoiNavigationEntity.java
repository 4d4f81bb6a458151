/*
 * Pairs a POI id with a distance and a duration, set only through the constructor. Both values are
 * boxed Doubles, so either may be null.
 */
package ir.obredex.domain.entity.poi;

public class PoiNavigationEntity {

  String poiId;
  Double distance;
  Double duration;

  public PoiNavigationEntity(String poiId, Double distance, Double duration){
    this.poiId = poiId;
    this.distance = distance;
    this.duration = duration;
  }

  public String getPoiId() {
    return poiId;
  }

  public Double getDistance() {
    return distance;
  }

  public Double getDuration() {
    return duration;
  }
}
