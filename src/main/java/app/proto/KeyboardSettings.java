package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public final class KeyboardSettings extends
    com.google.protobuf.GeneratedMessageLite<
        KeyboardSettings, KeyboardSettings.KeyboardSettingsBuilder> implements
    MessageLiteOrBuilder {
  private KeyboardSettings() {
  }
  public static final int KEYBOARD_DISABLE_FIELD_NUMBER = 1;
  private boolean keyboardDisable_;
  /**
   * <code>bool keyboard_disable = 1;</code>
   */
  public boolean getKeyboardDisable() {
    return keyboardDisable_;
  }

  public static KeyboardSettings getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new KeyboardSettings();
      }
      case NEW_BUILDER: {
        return new KeyboardSettingsBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "keyboardDisable_",
          };
          String info =
              "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<KeyboardSettings> parser = PARSER;
        if (parser == null) {
          synchronized (KeyboardSettings.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<KeyboardSettings>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
     }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final KeyboardSettings DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new KeyboardSettings();
    registerDefaultInstance(KeyboardSettings.class, DEFAULT_INSTANCE);
  }

  public static final class KeyboardSettingsBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          KeyboardSettings, KeyboardSettingsBuilder> implements
      MessageLiteOrBuilder {
    private KeyboardSettingsBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

  private static volatile com.google.protobuf.Parser<KeyboardSettings> PARSER;

}
