/*
 * Minimal identity of a previewed POI, made of its id, name and a LatLngEntity position, all fixed
 * at construction. It serves as the POI part of PoiQueryEntity.
 */
package ir.obredex.domain.entity.poi;

import ir.obredex.domain.entity.LatLngEntity;

public class PoiPreviewSummaryEntity {
  private String id;
  private LatLngEntity latLng;
  private String name;

  public PoiPreviewSummaryEntity(String id, LatLngEntity latLng, String name) {
    this.id = id;
    this.latLng = latLng;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public LatLngEntity getLatLng() {
    return latLng;
  }

  public String getName() {
    return name;
  }
}
