package ixretra;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PerfMetric extends GeneratedMessageLite<
    PerfMetric, PerfMetric.PerfMetricBuilder> implements MessageLiteOrBuilder {

  private static final PerfMetric DEFAULT_INSTANCE;
  private static volatile Parser<PerfMetric> PARSER;

  public static final int TIMESTAMP_FIELD_NUMBER = 1;
  private long timestamp_;
  public static final int BOOT_ELAPSED_FIELD_NUMBER = 2;
  private long bootElapsed_;
  public static final int SOURCE_FIELD_NUMBER = 6;
  private String source_ = "";
  public static final int STATE_FIELD_NUMBER = 7;
  private String state_ = "";
  public static final int COMPONENT_FIELD_NUMBER = 8;
  private String component_ = "";
  public static final int NAME_FIELD_NUMBER = 9;
  private String name_ = "";
  public static final int DURATION_MS_FIELD_NUMBER = 10;
  private int durationMs_;
  public static final int SAMPLE_COUNT_FIELD_NUMBER = 11;
  private long sampleCount_;
  public static final int MIN_FIELD_NUMBER = 12;
  private float min_;
  public static final int MAX_FIELD_NUMBER = 13;
  private float max_;
  public static final int MEAN_FIELD_NUMBER = 14;
  private float mean_;
  public static final int STDDEV_FIELD_NUMBER = 15;
  private float stddev_;
  public static final int METRIC_TYPE_FIELD_NUMBER = 16;
  private int metricType_;
  public static final int MEASUREMENT_ID_FIELD_NUMBER = 17;
  private String measurementId_ = "";

  private PerfMetric() {
  }

  public static final class PerfMetricBuilder extends GeneratedMessageLite.Builder<
      PerfMetric, PerfMetric.PerfMetricBuilder> implements MessageLiteOrBuilder {

    private PerfMetricBuilder() {
      super(PerfMetric.DEFAULT_INSTANCE);
    }

    public PerfMetricBuilder setBootElapsed(long value) {
      copyOnWrite();
      instance.setBootElapsed(value);
      return this;
    }

    public PerfMetricBuilder setComponent(String value) {
      copyOnWrite();
      instance.setComponent(value);
      return this;
    }

    public PerfMetricBuilder setDurationMs(int value) {
      copyOnWrite();
      instance.setDurationMs(value);
      return this;
    }

    public PerfMetricBuilder setMax(float value) {
      copyOnWrite();
      instance.setMax(value);
      return this;
    }

    public PerfMetricBuilder setMean(float value) {
      copyOnWrite();
      instance.setMean(value);
      return this;
    }

    public PerfMetricBuilder setMeasurementId(String value) {
      copyOnWrite();
      instance.setMeasurementId(value);
      return this;
    }

    public PerfMetricBuilder setMetricType(MetricType value) {
      copyOnWrite();
      instance.setMetricType(value);
      return this;
    }

    public PerfMetricBuilder setMin(float value) {
      copyOnWrite();
      instance.setMin(value);
      return this;
    }

    public PerfMetricBuilder setName(String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    public PerfMetricBuilder setSampleCount(long value) {
      copyOnWrite();
      instance.setSampleCount(value);
      return this;
    }

    public PerfMetricBuilder setSource(String value) {
      copyOnWrite();
      instance.setSource(value);
      return this;
    }

    public PerfMetricBuilder setState(String value) {
      copyOnWrite();
      instance.setState(value);
      return this;
    }

    public PerfMetricBuilder setStddev(float value) {
      copyOnWrite();
      instance.setStddev(value);
      return this;
    }

    public PerfMetricBuilder setTimestamp(long value) {
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
  }

  @Override
  protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
      Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PerfMetric();
      }
      case NEW_BUILDER: {
        return new PerfMetric.PerfMetricBuilder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[]{"timestamp_", "bootElapsed_",
            "source_", "state_", "component_", "name_", "durationMs_",
            "sampleCount_", "min_", "max_", "mean_", "stddev_", "metricType_",
            "measurementId_"};
        String info =
            "\u0000\u000e\u0000\u0000\u0001\u0011\u000e\u0000\u0000\u0000\u0001\u0002\u0002\u0002"
                + "\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0004\u000b\u0002\f\u0001\r\u0001"
                + "\u000e\u0001\u000f\u0001\u0010\f\u0011\u0208";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<PerfMetric> parser = PARSER;
        if (parser == null) {
          synchronized (PerfMetric.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser<PerfMetric>(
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

  public static PerfMetric.PerfMetricBuilder newBuilder() {
    return (PerfMetric.PerfMetricBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private void setBootElapsed(long value) {
    bootElapsed_ = value;
  }

  private void setComponent(String value) {
    value.getClass();
    component_ = value;
  }

  private void setDurationMs(int value) {
    durationMs_ = value;
  }

  private void setMax(float value) {
    max_ = value;
  }

  private void setMean(float value) {
    mean_ = value;
  }

  private void setMeasurementId(String value) {
    value.getClass();
    measurementId_ = value;
  }

  private void setMetricType(MetricType value) {
    metricType_ = value.getNumber();
  }

  private void setMin(float value) {
    min_ = value;
  }

  private void setName(String value) {
    value.getClass();
    name_ = value;
  }

  private void setSampleCount(long value) {
    sampleCount_ = value;
  }

  private void setSource(String value) {
    value.getClass();
    source_ = value;
  }

  private void setState(String value) {
    value.getClass();
    state_ = value;
  }

  private void setStddev(float value) {
    stddev_ = value;
  }

  private void setTimestamp(long value) {
    timestamp_ = value;
  }

  static {
    DEFAULT_INSTANCE = new PerfMetric();
    registerDefaultInstance(PerfMetric.class, DEFAULT_INSTANCE);
  }
}
