/*
 * Bundles the answer to a route query: a message, a list of Mapbox directions routes, origin and
 * destination titles with saved-place markers, restriction options and a taxi availability flag.
 * The constructor takes every value as given, and the getters return them unchanged. The routes
 * list is stored and returned by reference, so any change made through it is seen by every holder.
 */
package ir.obredex.domain.entity;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RestrictionOptions;

import java.util.List;

public class RouteResultEntity {

  private final String message;
  private final List<DirectionsRoute> routes;
  private final String originTitle;
  /**
   * Boxed Boolean that may be null. Unboxing a null, for example in an if condition, throws
   * NullPointerException.
   */
  private final Boolean isOriginSavedPlace;
  private final String destinationTitle;
  /**
   * Also boxed and possibly null, unlike the primitive isTaxiAvailable, which always holds true or
   * false.
   */
  private final Boolean isDestinationSavedPlace;
  private final boolean isTaxiAvailable;

  private RestrictionOptions restrictionOptions;

  public RouteResultEntity(final String message, final List<DirectionsRoute> routes,
      String originTitle, Boolean isOriginSavedPlace, String destinationTitle,
      Boolean isDestinationSavedPlace, final RestrictionOptions restrictionOptions,
      boolean isTaxiAvailable) {
    this.message = message;
    this.routes = routes;
    this.originTitle = originTitle;
    this.isOriginSavedPlace = isOriginSavedPlace;
    this.destinationTitle = destinationTitle;
    this.isDestinationSavedPlace = isDestinationSavedPlace;
    this.restrictionOptions = restrictionOptions;
    this.isTaxiAvailable = isTaxiAvailable;
  }

  public String getDestinationTitle() {
    return destinationTitle;
  }

  public Boolean getIsDestinationSavedPlace() {
    return isDestinationSavedPlace;
  }

  public Boolean getIsOriginSavedPlace() {
    return isOriginSavedPlace;
  }

  public String getMessage() {
    return message;
  }

  public String getOriginTitle() {
    return originTitle;
  }

  public RestrictionOptions getRestrictionOptions() {
    return restrictionOptions;
  }

  /**
   * Returned without a copy; a null or empty list passes through as-is, so callers must handle
   * both.
   */
  public List<DirectionsRoute> getRoutes() {
    return routes;
  }

  public boolean isTaxiAvailable() {
    return isTaxiAvailable;
  }
}
