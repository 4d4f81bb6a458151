/*
 * Immutable snapshot of network connectivity, built only through two static factories. One gives a
 * connected state with a caller-given network type and speed flag. The other gives a disconnected
 * state fixed to DISCONNECTED and not fast. getNetworkTypeValue turns a NetworkType code into a
 * text label.
 */
package ir.obredex.domain.entity;

public class ConnectivityStateEntity {

  private final boolean connected;
  @NetworkType
  private final int networkType;
  private final boolean fastConnection;

  private ConnectivityStateEntity(boolean connected, @NetworkType int networkType,
      boolean fastConnection) {
    this.connected = connected;
    this.networkType = networkType;
    this.fastConnection = fastConnection;
  }

  public static ConnectivityStateEntity getConnectedState(@NetworkType int networkType,
      boolean fastConnection) {
    return new ConnectivityStateEntity(true, networkType, fastConnection);
  }

  public static ConnectivityStateEntity getDisconnectedState() {
    return new ConnectivityStateEntity(false, NetworkType.DISCONNECTED, false);
  }

  /**
   * Unknown codes such as 0 or 6 fall to NOT-DETERMINED rather than throwing, while 5 maps to VPN.
   */
  public static String getNetworkTypeValue(@NetworkType int networkType) {
    switch (networkType) {
      case NetworkType.CELLULAR:
        return "CELLULAR";
      case NetworkType.WIFI:
        return "WIFI";
      case NetworkType.OTHER:
        return "OTHER";
      case NetworkType.DISCONNECTED:
        return "DISCONNECTED";
      case NetworkType.VPN:
        return "VPN";
      default:
        return "NOT-DETERMINED";
    }
  }

  public int getNetworkType() {
    return networkType;
  }

  public boolean isConnected() {
    return connected;
  }

  public boolean isFastConnection() {
    return fastConnection;
  }

  /**
   * The output shows only connected and networkType; fastConnection is not included.
   */
  @Override public String toString() {
    return "ConnectivityStateEntity{" +
        "connected=" + connected +
        ", networkType=" + networkType +
        '}';
  }

  /**
   * Codes are not in declaration order: WIFI is 1, CELLULAR 2, OTHER 3, DISCONNECTED 4 and VPN 5.
   * They must stay distinct, since duplicate case labels in the switch would not compile.
   */
  public @interface NetworkType {
    int CELLULAR = 2;
    int WIFI = 1;
    int OTHER = 3;
    int VPN = 5;
    int DISCONNECTED = 4;
  }
}
