/*
 * Converts between the map SDK's LatLng and the domain LatLngEntity, carrying latitude, longitude
 * and altitude in both directions.
 */
package app.mapper;

import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.obredex.domain.entity.LatLngEntity;

public class LatLngEntityMapper {

  public LatLngEntity toLatLngEntity(LatLng latLng) {
    return new LatLngEntity(latLng.getLatitude(), latLng.getLongitude(), latLng.getAltitude());
  }

  public LatLng toLatLng(LatLngEntity latLngEntity) {
    if (latLngEntity == null) return null;
    // Altitude is nullable here; when it is absent the two-argument LatLng constructor is used
    // instead of unboxing a null into the three-argument one.
    if (latLngEntity.getAltitude() == null)
      return new LatLng(latLngEntity.getLatitude(), latLngEntity.getLongitude());
    else
      return new LatLng(
          latLngEntity.getLatitude(), latLngEntity.getLongitude(), latLngEntity.getAltitude());
  }
}
