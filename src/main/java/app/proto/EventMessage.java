package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public final class EventMessage extends
    com.google.protobuf.GeneratedMessageLite<
        EventMessage, EventMessage.EventMessageBuilder> implements
    MessageLiteOrBuilder {
  private EventMessage() {
  }
  public static final int EVENT_FIELD_NUMBER = 1;
  private Event event_;
  /**
   * <code>.Event event = 1;</code>
   */
  public Event getEvent() {
    return event_ == null ? Event.getDefaultInstance() : event_;
  }

  public static EventMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EventMessage();
      }
      case NEW_BUILDER: {
        return new EventMessageBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "event_",
          };
          String info =
              "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<EventMessage> parser = PARSER;
        if (parser == null) {
          synchronized (EventMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<EventMessage>(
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


  private static final EventMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new EventMessage();
    registerDefaultInstance(EventMessage.class, DEFAULT_INSTANCE);
  }

  public static final class EventMessageBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          EventMessage, EventMessageBuilder> implements
      MessageLiteOrBuilder {
    private EventMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

  private static volatile com.google.protobuf.Parser<EventMessage> PARSER;

}
