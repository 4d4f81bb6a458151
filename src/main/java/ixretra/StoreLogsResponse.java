package ixretra;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class StoreLogsResponse extends GeneratedMessageLite<
    StoreLogsResponse, StoreLogsResponse.StoreLogsResponseBuilder> implements
    MessageLiteOrBuilder {

  private static final StoreLogsResponse DEFAULT_INSTANCE;
  private static volatile Parser<StoreLogsResponse> PARSER;

  public static final int STORED_COUNT_FIELD_NUMBER = 1;
  private int storedCount_;

  private StoreLogsResponse() {
  }

  public static final class StoreLogsResponseBuilder extends GeneratedMessageLite.Builder<
      StoreLogsResponse, StoreLogsResponse.StoreLogsResponseBuilder> implements
      MessageLiteOrBuilder {

    private StoreLogsResponseBuilder() {
      super(StoreLogsResponse.DEFAULT_INSTANCE);
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
      Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StoreLogsResponse();
      }
      case NEW_BUILDER: {
        return new StoreLogsResponse.StoreLogsResponseBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[]{"storedCount_"};
        String info =
            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<StoreLogsResponse> parser = PARSER;
        if (parser == null) {
          synchronized (StoreLogsResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<StoreLogsResponse>(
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
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }

  public static StoreLogsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new StoreLogsResponse();
    registerDefaultInstance(StoreLogsResponse.class, DEFAULT_INSTANCE);
  }
}
