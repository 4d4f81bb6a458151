/*
 * Maps the wire numbers 0 and 1 to SHORT and LONG. Voice.getLength reads its stored int through
 * forNumber and substitutes UNRECOGNIZED when the lookup gives null. The value map and the
 * verifier reuse the same switch, so all lookups agree.
 */
package app.config;

import com.google.protobuf.Internal;

public enum TextLength
    implements Internal.EnumLite {
  /**
   * SHORT = 0;
   */
  SHORT(0),
  /**
   * LONG = 1;
   */
  LONG(1),
  UNRECOGNIZED(-1),
  ;

  public static final int SHORT_VALUE = 0;
  public static final int LONG_VALUE = 1;


  @Override
  public final int getNumber() {
    // Throwing here keeps the -1 of UNRECOGNIZED from ever being used as a valid number.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static TextLength valueOf(int value) {
    return forNumber(value);
  }

  public static TextLength forNumber(int value) {
    switch (value) {
      case 0: return SHORT;
      case 1: return LONG;
      // Unlisted numbers yield null rather than UNRECOGNIZED, so callers must handle null
      // themselves.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<TextLength>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      TextLength> internalValueMap =
        new Internal.EnumLiteMap<TextLength>() {
          @Override
          public TextLength findValueByNumber(int number) {
            return TextLength.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return TextLengthVerifier.INSTANCE;
  }

  private static final class TextLengthVerifier implements 
       Internal.EnumVerifier {
    static final Internal.EnumVerifier 
        INSTANCE = new TextLengthVerifier();
    @Override
    public boolean isInRange(int number) {
      // True only for 0 and 1. A -1 fails here, since forNumber has no case for it.
      return TextLength.forNumber(number) != null;
    }
  };

  private final int value;

  private TextLength(int value) {
    this.value = value;
  }
}
