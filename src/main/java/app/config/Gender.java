/*
 * Maps the wire numbers 0 and 1 to FEMALE and MALE for protobuf lite code. forNumber is the single
 * lookup that the deprecated valueOf, the value map and the verifier all delegate to.
 * Voice.getGender turns its null result for unknown numbers into UNRECOGNIZED.
 */
package app.config;

import com.google.protobuf.Internal;

public enum Gender
    implements Internal.EnumLite {
  /**
   * FEMALE = 0;
   */
  FEMALE(0),
  /**
   * MALE = 1;
   */
  MALE(1),
  UNRECOGNIZED(-1),
  ;

  public static final int FEMALE_VALUE = 0;
  public static final int MALE_VALUE = 1;


  @Override
  public final int getNumber() {
    // UNRECOGNIZED carries no real wire number, so asking for one throws instead of returning -1.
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
  public static Gender valueOf(int value) {
    return forNumber(value);
  }

  public static Gender forNumber(int value) {
    switch (value) {
      case 0: return FEMALE;
      case 1: return MALE;
      // Any other number, including -1, yields null. For example, forNumber(2) is null, which
      // Voice reports as UNRECOGNIZED.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<Gender>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      Gender> internalValueMap =
        new Internal.EnumLiteMap<Gender>() {
          @Override
          public Gender findValueByNumber(int number) {
            return Gender.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return GenderVerifier.INSTANCE;
  }

  private static final class GenderVerifier implements 
       Internal.EnumVerifier {
    static final Internal.EnumVerifier 
        INSTANCE = new GenderVerifier();
    @Override
    public boolean isInRange(int number) {
      return Gender.forNumber(number) != null;
    }
  };

  private final int value;

  private Gender(int value) {
    this.value = value;
  }
}
