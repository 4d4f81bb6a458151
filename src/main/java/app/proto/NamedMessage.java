package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public final class NamedMessage extends
    com.google.protobuf.GeneratedMessageLite<
        NamedMessage, NamedMessage.NamedMessageBuilder> implements
    MessageLiteOrBuilder {
  private NamedMessage() {
    id_ = "";
    name_ = "";
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  /**
   * <code>string id = 1;</code>
   */
  public String getId() {
    return id_;
  }
  public static final int NAME_FIELD_NUMBER = 2;
  private String name_;
  /**
   * <code>string name = 2;</code>
   */
  public String getName() {
    return name_;
  }

  public static NamedMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NamedMessage();
      }
      case NEW_BUILDER: {
        return new NamedMessageBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "name_",
          };
          String info =
              "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<NamedMessage> parser = PARSER;
        if (parser == null) {
          synchronized (NamedMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<NamedMessage>(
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


  private static final NamedMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new NamedMessage();
    registerDefaultInstance(NamedMessage.class, DEFAULT_INSTANCE);
  }

  public static final class NamedMessageBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          NamedMessage, NamedMessageBuilder> implements
      MessageLiteOrBuilder {
    private NamedMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

  private static volatile com.google.protobuf.Parser<NamedMessage> PARSER;

}
