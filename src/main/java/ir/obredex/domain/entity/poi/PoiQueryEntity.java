/*
 * Bundles a POI summary with the user's own position into one query object. Both references are
 * stored as given, with no null checks, and read back through getters.
 */
package ir.obredex.domain.entity.poi;

import ir.obredex.domain.entity.LatLngEntity;

public class PoiQueryEntity {
  private PoiPreviewSummaryEntity poiPreviewSummaryEntity;
  private LatLngEntity userOrigin;

  public PoiQueryEntity(PoiPreviewSummaryEntity poiPreviewSummaryEntity, LatLngEntity userOrigin) {
    this.poiPreviewSummaryEntity = poiPreviewSummaryEntity;
    this.userOrigin = userOrigin;
  }

  public LatLngEntity getUserOrigin() {
    return userOrigin;
  }

  public PoiPreviewSummaryEntity getPoiPreviewSummaryEntity() {
    return poiPreviewSummaryEntity;
  }
}
