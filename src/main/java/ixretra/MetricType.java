package ixretra;

import com.google.protobuf.Internal;

public enum MetricType implements Internal.EnumLite {
  /**
   * <code>DURATION = 0;</code>
   */
  DURATION(0),
  /**
   * <code>COUNTER = 1;</code>
   */
  COUNTER(1),
  /**
   * <code>GAUGE = 2;</code>
   */
  GAUGE(2),
  /**
   * <code>UNRECOGNIZED = -1;</code>
   */
  UNRECOGNIZED(-1),
  /**
   * A new constant also needs a case in forNumber, or it is treated as out of range.
   */
  ;

  /**
   * <code>DURATION = 0;</code>
   */
  public static final int DURATION_VALUE = 0;
  /**
   * <code>COUNTER = 1;</code>
   */
  public static final int COUNTER_VALUE = 1;
  /**
   * <code>GAUGE = 2;</code>
   */
  public static final int GAUGE_VALUE = 2;

  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no wire number of its own, so asking for one throws instead of returning
    // -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static MetricType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static MetricType forNumber(int value) {
    // Any number other than 0, 1 or 2 gives null, not UNRECOGNIZED, so callers must handle null.
    switch (value) {
      case 0:
        return DURATION;
      case 1:
        return COUNTER;
      case 2:
        return GAUGE;
      default:
        return null;
    }
  }

  public static Internal.EnumLiteMap<MetricType> internalGetValueMap() {
    return internalValueMap;
  }

  private static final Internal.EnumLiteMap<MetricType> internalValueMap = new Internal.EnumLiteMap<MetricType>() {
    @Override
    public MetricType findValueByNumber(int number) {
      return MetricType.forNumber(number);
    }
  }
  ;

  public static Internal.EnumVerifier internalGetVerifier() {
    return MetricTypeVerifier.INSTANCE;
  }

  private static final class MetricTypeVerifier implements Internal.EnumVerifier {
    @Override
    public boolean isInRange(int number) {
      // A number is in range only when forNumber maps it. For example, -1 is out of range even
      // though UNRECOGNIZED holds it.
      return MetricType.forNumber(number) != null;
    }
    static final Internal.EnumVerifier INSTANCE = new MetricTypeVerifier();
  }

  private final int value;

  private MetricType(int value) {
    this.value = value;
  }
}
