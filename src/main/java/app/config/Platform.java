/*
 * Translates wire integers to Platform constants for protobuf lite: forNumber maps 0 to ANDROID
 * and 1 to IOS and returns null otherwise, and both the value map and the verifier delegate to it.
 * UNRECOGNIZED stores -1, but getNumber throws for it, so ClientInfo.setOs fails if given
 * UNRECOGNIZED.
 */
package app.config;

import com.google.protobuf.Internal;

public enum Platform implements Internal.EnumLite {
    ANDROID(0),
    IOS(1),
    UNRECOGNIZED(-1);
    
    public static final int ANDROID_VALUE = 0;
    public static final int IOS_VALUE = 1;
    private static final Internal.EnumLiteMap<Platform> internalValueMap;
    private final int value;

    private static final class PlatformVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new PlatformVerifier();

        private PlatformVerifier() {
        }

        @Override
        public boolean isInRange(int number) {
            // A number counts as in range only when forNumber maps it, so -1 is rejected even
            // though UNRECOGNIZED stores it.
            return forNumber(number) != null;
        }
    }

    public static Internal.EnumLiteMap<Platform> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return PlatformVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static Platform valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Example: forNumber(1) returns IOS, while forNumber(-1) or forNumber(2) returns null, never
     * UNRECOGNIZED.
     */
    public static Platform forNumber(int value) {
        switch (value) {
            case 0:
                return ANDROID;
            case 1:
                return IOS;
            default:
                return null;
        }
    }

    private Platform(int value) {
        this.value = value;
    }

    static {
        internalValueMap = new Internal.EnumLiteMap<Platform>() {
            @Override
            public Platform findValueByNumber(int number) {
                return Platform.forNumber(number);
            }
        };
    }
}
