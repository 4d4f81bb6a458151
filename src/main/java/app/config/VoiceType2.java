/*
 * Maps the wire numbers 0 and 1 to MACHINE and HUMAN. Voice.getType passes its stored int through
 * forNumber and falls back to UNRECOGNIZED on null, so an unknown stored number such as 5 reads
 * back as UNRECOGNIZED rather than failing.
 */
package app.config;

import com.google.protobuf.Internal;

public enum VoiceType2
    implements Internal.EnumLite {
  /**
   * MACHINE = 0;
   */
  MACHINE(0),
  /**
   * HUMAN = 1;
   */
  HUMAN(1),
  UNRECOGNIZED(-1),
  ;

  public static final int MACHINE_VALUE = 0;
  public static final int HUMAN_VALUE = 1;


  @Override
  public final int getNumber() {
    // Calling getNumber on the UNRECOGNIZED returned for such a number throws, so code turning a
    // Voice type back into a number needs to check for it first.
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
  public static VoiceType2 valueOf(int value) {
    return forNumber(value);
  }

  public static VoiceType2 forNumber(int value) {
    switch (value) {
      case 0: return MACHINE;
      case 1: return HUMAN;
      // The default case covers every number other than 0 and 1, which is also why the verifier
      // below reports only those two as in range.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<VoiceType2>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      VoiceType2> internalValueMap =
        new Internal.EnumLiteMap<VoiceType2>() {
          @Override
          public VoiceType2 findValueByNumber(int number) {
            return VoiceType2.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return VoiceType2Verifier.INSTANCE;
  }

  private static final class VoiceType2Verifier implements 
       Internal.EnumVerifier {
    static final Internal.EnumVerifier 
        INSTANCE = new VoiceType2Verifier();
    @Override
    public boolean isInRange(int number) {
      return VoiceType2.forNumber(number) != null;
    }
  };

  private final int value;

  private VoiceType2(int value) {
    this.value = value;
  }
}
