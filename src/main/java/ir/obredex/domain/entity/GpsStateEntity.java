/*
 * Holds whether satellite GPS and network-based location are each enabled.
 */
package ir.obredex.domain.entity;

public class GpsStateEntity {

  private boolean isGpsEnabled;
  private boolean isNetworkGpsEnabled;

  public GpsStateEntity(boolean isGpsEnabled, boolean isNetworkGpsEnabled) {
    this.isGpsEnabled = isGpsEnabled;
    this.isNetworkGpsEnabled = isNetworkGpsEnabled;
  }

  public static GpsStateEntity getNotEnabledState() {
    return new GpsStateEntity(false, false);
  }

  public boolean isGpsEnabled() {
    return isGpsEnabled;
  }

  /**
   * True when either source is on; for example, GPS off with network on gives true. Only the
   * both-false case, as in getNotEnabledState, gives false.
   */
  public boolean isLocationEnabled() {
    return isGpsEnabled || isNetworkGpsEnabled;
  }

  public boolean isNetworkGpsEnabled() {
    return isNetworkGpsEnabled;
  }
}
