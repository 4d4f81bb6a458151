package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Voice extends
    GeneratedMessageLite<Voice, Voice.Builder> implements
    MessageLiteOrBuilder {
  private Voice() {
    name_ = "";
    language_ = "";
    link_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private int id_;
  public int getId() {
    return id_;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private String name_;
  public String getName() {
    return name_;
  }

  public static final int TYPE_FIELD_NUMBER = 3;
  private int type_;
  public VoiceType2 getType() {
    VoiceType2 result = VoiceType2.forNumber(type_);
    return result == null ? VoiceType2.UNRECOGNIZED : result;
  }

  public static final int LENGTH_FIELD_NUMBER = 4;
  private int length_;
  public TextLength getLength() {
    TextLength result = TextLength.forNumber(length_);
    return result == null ? TextLength.UNRECOGNIZED : result;
  }

  public static final int GENDER_FIELD_NUMBER = 5;
  private int gender_;
  public Gender getGender() {
    Gender result = Gender.forNumber(gender_);
    return result == null ? Gender.UNRECOGNIZED : result;
  }

  public static final int LANGUAGE_FIELD_NUMBER = 6;
  private String language_;
  public String getLanguage() {
    return language_;
  }

  public static final int VERSION_FIELD_NUMBER = 7;
  private int version_;
  public int getVersion() {
    return version_;
  }

  public static final int LINK_FIELD_NUMBER = 8;
  private String link_;
  public String getLink() {
    return link_;
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Voice, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Voice();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "name_",
            "type_",
            "length_",
            "gender_",
            "language_",
            "version_",
            "link_",
          };
          String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003" +
              "\f\u0004\f\u0005\f\u0006\u0208\u0007\u0004\b\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Voice> parser = PARSER;
        if (parser == null) {
          synchronized (Voice.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Voice>(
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


  private static final Voice DEFAULT_INSTANCE;
  static {
    Voice defaultInstance = new Voice();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Voice.class, defaultInstance);
  }

  private static volatile com.google.protobuf.Parser<Voice> PARSER;
}
