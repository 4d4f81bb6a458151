/*
 * Protobuf lite message with no fields. The shared runtime asks it for new instances, builders,
 * its schema info and its parser through dynamicMethod. A static initializer creates and registers
 * one default instance, which every builder starts from.
 */
package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public final class EmptyMessage extends
    com.google.protobuf.GeneratedMessageLite<
        EmptyMessage, EmptyMessage.EmptyMessageBuilder> implements
    MessageLiteOrBuilder {
  private EmptyMessage() {
  }

  public static EmptyMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static EmptyMessageBuilder newBuilder() {
    // createBuilder asks the runtime for a builder, which comes back through the NEW_BUILDER case
    // below.
    return (EmptyMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new EmptyMessage();
      }
      case NEW_BUILDER: {
        return new EmptyMessageBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          return newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<EmptyMessage> parser = PARSER;
        // Double-checked locking: the volatile PARSER lets later calls skip the lock, and the
        // second read inside the lock stops two threads from each building a parser.
        if (parser == null) {
          synchronized (EmptyMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<EmptyMessage>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
     }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // With no fields to check, every instance counts as initialized.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    // Reached for any MethodToInvoke not handled above.
    throw new UnsupportedOperationException();
  }


  private static final EmptyMessage DEFAULT_INSTANCE;
  static {
    // Must run before any builder is made, since builders are built from DEFAULT_INSTANCE.
    DEFAULT_INSTANCE = new EmptyMessage();
    registerDefaultInstance(EmptyMessage.class, DEFAULT_INSTANCE);
  }

  public static final class EmptyMessageBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          EmptyMessage, EmptyMessageBuilder> implements
      MessageLiteOrBuilder {
    private EmptyMessageBuilder() {
      super(DEFAULT_INSTANCE);
    }

  }

  private static volatile com.google.protobuf.Parser<EmptyMessage> PARSER;

}
