package ixretra;

import com.google.protobuf.Internal;

public enum OsType implements Internal.EnumLite {
  /**
   * <code>ANDROID = 0;</code>
   */
  ANDROID(0),
  /**
   * <code>IOS = 1;</code>
   */
  IOS(1),
  /**
   * <code>UNRECOGNIZED = -1;</code>
   */
  UNRECOGNIZED(-1),
  /**
   * A new constant also needs a case in forNumber, or the verifier rejects its number.
   */
  ;

  /**
   * <code>ANDROID = 0;</code>
   */
  public static final int ANDROID_VALUE = 0;
  /**
   * <code>IOS = 1;</code>
   */
  public static final int IOS_VALUE = 1;

  @Override
  public final int getNumber() {
    // UNRECOGNIZED carries no real wire number, so this throws rather than returning -1.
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
  public static OsType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static OsType forNumber(int value) {
    // Only 0 and 1 map to a constant. Everything else, including -1, returns null rather than
    // UNRECOGNIZED.
    switch (value) {
      case 0:
        return ANDROID;
      case 1:
        return IOS;
      default:
        return null;
    }
  }

  public static Internal.EnumLiteMap<OsType> internalGetValueMap() {
    return internalValueMap;
  }

  private static final Internal.EnumLiteMap<OsType> internalValueMap = new Internal.EnumLiteMap<OsType>() {
    @Override
    public OsType findValueByNumber(int number) {
      return OsType.forNumber(number);
    }
  }
  ;

  public static Internal.EnumVerifier internalGetVerifier() {
    return OsTypeVerifier.INSTANCE;
  }

  private static final class OsTypeVerifier implements Internal.EnumVerifier {
    @Override
    public boolean isInRange(int number) {
      // Range is decided by forNumber alone, so 2 or -1 fail this check.
      return OsType.forNumber(number) != null;
    }
    static final Internal.EnumVerifier INSTANCE = new OsTypeVerifier();
  }

  private final int value;

  private OsType(int value) {
    this.value = value;
  }
}
