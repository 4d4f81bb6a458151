package ixretra;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class StoreLogsRequest extends GeneratedMessageLite<
    StoreLogsRequest, StoreLogsRequest.StoreLogsRequestBuilder> implements
    MessageLiteOrBuilder {

  private static final StoreLogsRequest DEFAULT_INSTANCE;
  private static volatile Parser<StoreLogsRequest> PARSER;

  public static final int TIMESTAMP_FIELD_NUMBER = 1;
  private long timestamp_;
  public static final int DEVICE_ID_FIELD_NUMBER = 2;
  private String deviceId_ = "";
  public static final int APP_VERSION_FIELD_NUMBER = 3;
  private String appVersion_ = "";
  public static final int APP_SESSION_FIELD_NUMBER = 4;
  private String appSession_ = "";
  public static final int OS_TYPE_FIELD_NUMBER = 5;
  private int osType_;
  public static final int METRICS_FIELD_NUMBER = 6;
  private Internal.ProtobufList<PerfMetric> metrics_ = emptyProtobufList();

  private StoreLogsRequest() {
  }

  public static final class StoreLogsRequestBuilder extends GeneratedMessageLite.Builder<
      StoreLogsRequest, StoreLogsRequest.StoreLogsRequestBuilder> implements
      MessageLiteOrBuilder {

    private StoreLogsRequestBuilder() {
      super(StoreLogsRequest.DEFAULT_INSTANCE);
    }

    public StoreLogsRequestBuilder addAllMetrics(
        Iterable<? extends PerfMetric> values) {
      copyOnWrite();
      instance.addAllMetrics(values);
      return this;
    }

    public StoreLogsRequestBuilder setAppSession(String value) {
      copyOnWrite();
      instance.setAppSession(value);
      return this;
    }

    public StoreLogsRequestBuilder setAppVersion(String value) {
      copyOnWrite();
      instance.setAppVersion(value);
      return this;
    }

    public StoreLogsRequestBuilder setDeviceId(String value) {
      copyOnWrite();
      instance.setDeviceId(value);
      return this;
    }

    public StoreLogsRequestBuilder setOsType(OsType value) {
      copyOnWrite();
      instance.setOsType(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
      Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StoreLogsRequest();
      }
      case NEW_BUILDER: {
        return new StoreLogsRequest.StoreLogsRequestBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[]{"timestamp_", "deviceId_",
            "appVersion_", "appSession_", "osType_", "metrics_",
            PerfMetric.class};
        String info =
            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0002\u0002\u0208"
                + "\u0003\u0208\u0004\u0208\u0005\f\u0006\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<StoreLogsRequest> parser = PARSER;
        if (parser == null) {
          synchronized (StoreLogsRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<StoreLogsRequest>(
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

  private void addAllMetrics(Iterable<? extends PerfMetric> values) {
    ensureMetricsIsMutable();
    AbstractMessageLite.addAll(values, metrics_);
  }

  public static StoreLogsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static StoreLogsRequest.StoreLogsRequestBuilder newBuilder() {
    return (StoreLogsRequest.StoreLogsRequestBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private void ensureMetricsIsMutable() {
    Internal.ProtobufList<PerfMetric> tmp = metrics_;
    if (!tmp.isModifiable()) {
      metrics_ = mutableCopy(tmp);
    }
  }

  private void setAppSession(String value) {
    value.getClass();
    appSession_ = value;
  }

  private void setAppVersion(String value) {
    value.getClass();
    appVersion_ = value;
  }

  private void setDeviceId(String value) {
    value.getClass();
    deviceId_ = value;
  }

  private void setOsType(OsType value) {
    osType_ = value.getNumber();
  }

  static {
    DEFAULT_INSTANCE = new StoreLogsRequest();
    registerDefaultInstance(StoreLogsRequest.class, DEFAULT_INSTANCE);
  }
}
