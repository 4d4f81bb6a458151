package app.proto;

import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public final class InputSuggestion extends
    com.google.protobuf.GeneratedMessageLite<
        InputSuggestion, InputSuggestion.InputSuggestionBuilder> implements
    MessageLiteOrBuilder {
  private InputSuggestion() {
    placeholder_ = "";
  }
  private int optionCase_ = 0;
  private Object option_;
  public enum OptionCase {
    POI_LIST_OPTION(1),
    TEXT_SUGGESTION_OPTION(2),
    KEYBOARD_OPTION(3),
    OPTION_NOT_SET(0);
    private final int value;
    private OptionCase(int value) {
      this.value = value;
    }

    public static OptionCase forNumber(int value) {
      switch (value) {
        case 1: return POI_LIST_OPTION;
        case 2: return TEXT_SUGGESTION_OPTION;
        case 3: return KEYBOARD_OPTION;
        case 0: return OPTION_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public OptionCase
  getOptionCase() {
    return OptionCase.forNumber(
        optionCase_);
  }

  public static final int POI_LIST_OPTION_FIELD_NUMBER = 1;
  /**
   * <code>.InputSuggestion.PoiListOption poi_list_option = 1;</code>
   */
  public PoiListOption getPoiListOption() {
    if (optionCase_ == 1) {
       return (PoiListOption) option_;
    }
    return PoiListOption.getDefaultInstance();
  }

  public static final int TEXT_SUGGESTION_OPTION_FIELD_NUMBER = 2;
  /**
   * <code>.InputSuggestion.TextSuggestionOption text_suggestion_option = 2;</code>
   */
  public TextSuggestionOption getTextSuggestionOption() {
    if (optionCase_ == 2) {
       return (TextSuggestionOption) option_;
    }
    return TextSuggestionOption.getDefaultInstance();
  }

  public static final int KEYBOARD_OPTION_FIELD_NUMBER = 3;
  /**
   * <code>.InputSuggestion.KeyboardOption keyboard_option = 3;</code>
   */
  public KeyboardOption getKeyboardOption() {
    if (optionCase_ == 3) {
       return (KeyboardOption) option_;
    }
    return KeyboardOption.getDefaultInstance();
  }

  public static final int PLACEHOLDER_FIELD_NUMBER = 4;
  private String placeholder_;
  /**
   * <code>string placeholder = 4;</code>
   */
  public String getPlaceholder() {
    return placeholder_;
  }

  public static final class PoiListOption extends
      com.google.protobuf.GeneratedMessageLite<
          PoiListOption, PoiListOption.PoiListOptionBuilder> implements
      MessageLiteOrBuilder {
    private PoiListOption() {
      poiList_ = emptyProtobufList();
    }
    public static final int POI_LIST_FIELD_NUMBER = 1;
    private Internal.ProtobufList<PoiItem> poiList_;
    /**
     * <code>repeated .PoiItem poi_list = 1;</code>
     */
    public List<PoiItem> getPoiListList() {
      return poiList_;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PoiListOption();
        }
        case NEW_BUILDER: {
          return new PoiListOptionBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "poiList_",
              PoiItem.class,
            };
            String info =
                "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<PoiListOption> parser = PARSER;
          if (parser == null) {
            synchronized (PoiListOption.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PoiListOption>(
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

    private static final PoiListOption DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PoiListOption();
      registerDefaultInstance(PoiListOption.class, DEFAULT_INSTANCE);
    }

    public static PoiListOption getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final class PoiListOptionBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            PoiListOption, PoiListOptionBuilder> implements
        MessageLiteOrBuilder {
      private PoiListOptionBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }

    private static volatile com.google.protobuf.Parser<PoiListOption> PARSER;

  }

  public static final class TextSuggestionOption extends
      com.google.protobuf.GeneratedMessageLite<
          TextSuggestionOption, TextSuggestionOption.TextSuggestionOptionBuilder> implements
      MessageLiteOrBuilder {
    private TextSuggestionOption() {
      textSuggestion_ = emptyProtobufList();
    }
    public static final int TEXT_SUGGESTION_FIELD_NUMBER = 1;
    private Internal.ProtobufList<TextSuggestion> textSuggestion_;
    /**
     * <code>repeated .InputSuggestion.TextSuggestion text_suggestion = 1;</code>
     */
    public List<TextSuggestion> getTextSuggestionList() {
      return textSuggestion_;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TextSuggestionOption();
        }
        case NEW_BUILDER: {
          return new TextSuggestionOptionBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "textSuggestion_",
              TextSuggestion.class,
            };
            String info =
                "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TextSuggestionOption> parser = PARSER;
          if (parser == null) {
            synchronized (TextSuggestionOption.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TextSuggestionOption>(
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

    private static final TextSuggestionOption DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TextSuggestionOption();
      registerDefaultInstance(TextSuggestionOption.class, DEFAULT_INSTANCE);
    }

    public static TextSuggestionOption getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final class TextSuggestionOptionBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            TextSuggestionOption, TextSuggestionOptionBuilder> implements
        MessageLiteOrBuilder {
      private TextSuggestionOptionBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }

    private static volatile com.google.protobuf.Parser<TextSuggestionOption> PARSER;

  }

  public static final class TextSuggestion extends
      com.google.protobuf.GeneratedMessageLite<
          TextSuggestion, TextSuggestion.TextSuggestionBuilder> implements
      MessageLiteOrBuilder {
    private TextSuggestion() {
      text_ = "";
    }
    public static final int TEXT_FIELD_NUMBER = 1;
    private String text_;
    /**
     * <code>string text = 1;</code>
     */
    public String getText() {
      return text_;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TextSuggestion();
        }
        case NEW_BUILDER: {
          return new TextSuggestionBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "text_",
            };
            String info =
                "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TextSuggestion> parser = PARSER;
          if (parser == null) {
            synchronized (TextSuggestion.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TextSuggestion>(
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

    private static final TextSuggestion DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TextSuggestion();
      registerDefaultInstance(TextSuggestion.class, DEFAULT_INSTANCE);
    }

    public static TextSuggestion getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final class TextSuggestionBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            TextSuggestion, TextSuggestionBuilder> implements
        MessageLiteOrBuilder {
      private TextSuggestionBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }

    private static volatile com.google.protobuf.Parser<TextSuggestion> PARSER;

  }

  public static final class KeyboardOption extends
      com.google.protobuf.GeneratedMessageLite<
          KeyboardOption, KeyboardOption.KeyboardOptionBuilder> implements
      MessageLiteOrBuilder {
    private KeyboardOption() {
    }
    public static final int ENABLED_FIELD_NUMBER = 1;
    private boolean enabled_;
    /**
     * <code>bool enabled = 1;</code>
     */
    public boolean getEnabled() {
      return enabled_;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new KeyboardOption();
        }
        case NEW_BUILDER: {
          return new KeyboardOptionBuilder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "enabled_",
            };
            String info =
                "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<KeyboardOption> parser = PARSER;
          if (parser == null) {
            synchronized (KeyboardOption.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<KeyboardOption>(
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

    private static final KeyboardOption DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new KeyboardOption();
      registerDefaultInstance(KeyboardOption.class, DEFAULT_INSTANCE);
    }

    public static KeyboardOption getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final class KeyboardOptionBuilder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            KeyboardOption, KeyboardOptionBuilder> implements
        MessageLiteOrBuilder {
      private KeyboardOptionBuilder() {
        super(DEFAULT_INSTANCE);
      }

    }

    private static volatile com.google.protobuf.Parser<KeyboardOption> PARSER;

  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new InputSuggestion();
      }
      case NEW_BUILDER: {
        return new InputSuggestionBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "option_",
            "optionCase_",
            PoiListOption.class,
            TextSuggestionOption.class,
            KeyboardOption.class,
            "placeholder_",
          };
          String info =
              "\0\u0004\u0001\0\u0001\u0004\u0004\0\0\0\u0001<\0\u0002<\0\u0003<\0\u0004\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<InputSuggestion> parser = PARSER;
        if (parser == null) {
          synchronized (InputSuggestion.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<InputSuggestion>(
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

  private static final InputSuggestion DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new InputSuggestion();
    registerDefaultInstance(InputSuggestion.class, DEFAULT_INSTANCE);
  }

  public static InputSuggestion getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class InputSuggestionBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          InputSuggestion, InputSuggestionBuilder> implements
      MessageLiteOrBuilder {
    private InputSuggestionBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

  private static volatile com.google.protobuf.Parser<InputSuggestion> PARSER;
}
