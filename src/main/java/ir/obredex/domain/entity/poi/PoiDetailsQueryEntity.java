/*
 * Carries what a detail lookup for one POI needs: its id and name, the POI's coordinates and the
 * user's coordinates. All are set once in the constructor, with no setters.
 */
package ir.obredex.domain.entity.poi;

import ir.obredex.domain.entity.LatLngEntity;

public class PoiDetailsQueryEntity {
  private String poiId;
  private LatLngEntity poiOrigin;
  private String poiName;
  private LatLngEntity userOrigin;

  public PoiDetailsQueryEntity(String poiId, LatLngEntity poiOrigin, String poiName,
      LatLngEntity userOrigin) {
    this.poiId = poiId;
    this.poiOrigin = poiOrigin;
    this.poiName = poiName;
    this.userOrigin = userOrigin;
  }

  public String getPoiId() {
    return poiId;
  }

  public LatLngEntity getPoiOrigin() {
    return poiOrigin;
  }

  public String getPoiName() {
    return poiName;
  }

  public LatLngEntity getUserOrigin() {
    return userOrigin;
  }
}
