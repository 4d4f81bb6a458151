package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ClientInfo extends GeneratedMessageLite<ClientInfo, ClientInfo.Builder> implements MessageLiteOrBuilder {
    public static final int APPPACKAGENAME_FIELD_NUMBER = 7;
    public static final int APPVERSIONCODE_FIELD_NUMBER = 1;
    public static final int APPVERSIONNAME_FIELD_NUMBER = 6;
    public static final int DEVICEID_FIELD_NUMBER = 5;
    private static final ClientInfo DEFAULT_INSTANCE;
    public static final int ENVIRONMENT_FIELD_NUMBER = 9;
    public static final int HASBAZAAR_FIELD_NUMBER = 4;
    public static final int HASMYKET_FIELD_NUMBER = 10;
    public static final int MARKET_FIELD_NUMBER = 8;
    public static final int OS_FIELD_NUMBER = 2;
    private static volatile Parser<ClientInfo> PARSER = null;
    public static final int VOICEVERSION_FIELD_NUMBER = 3;
    private int appVersionCode_;
    private String appPackageName_ = "";
    private String appVersionName_ = "";
    private String deviceId_ = "";
    private String environment_ = "";
    private boolean hasBazaar_;
    private boolean hasMyket_;
    private String market_ = "";
    private int os_;
    private int voiceVersion_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ClientInfo, Builder> implements MessageLiteOrBuilder {
        public Builder setAppPackageName(String value) {
            copyOnWrite();
            this.instance.setAppPackageName(value);
            return this;
        }

        public Builder setAppVersionCode(int value) {
            copyOnWrite();
            this.instance.setAppVersionCode(value);
            return this;
        }

        public Builder setAppVersionName(String value) {
            copyOnWrite();
            this.instance.setAppVersionName(value);
            return this;
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            this.instance.setDeviceId(value);
            return this;
        }

        public Builder setEnvironment(String value) {
            copyOnWrite();
            this.instance.setEnvironment(value);
            return this;
        }

        public Builder setHasBazaar(boolean value) {
            copyOnWrite();
            this.instance.setHasBazaar(value);
            return this;
        }

        public Builder setHasMyket(boolean value) {
            copyOnWrite();
            this.instance.setHasMyket(value);
            return this;
        }

        public Builder setMarket(String value) {
            copyOnWrite();
            this.instance.setMarket(value);
            return this;
        }

        public Builder setOs(Platform value) {
            copyOnWrite();
            this.instance.setOs(value);
            return this;
        }

        public Builder setVoiceVersion(int value) {
            copyOnWrite();
            this.instance.setVoiceVersion(value);
            return this;
        }

        private Builder() {
            super(ClientInfo.DEFAULT_INSTANCE);
        }
    }

    private ClientInfo() {
    }

    public static ClientInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setAppPackageName(String value) {
        value.getClass();
        this.appPackageName_ = value;
    }

    private void setAppVersionCode(int value) {
        this.appVersionCode_ = value;
    }

    private void setAppVersionName(String value) {
        value.getClass();
        this.appVersionName_ = value;
    }

    private void setDeviceId(String value) {
        value.getClass();
        this.deviceId_ = value;
    }

    private void setEnvironment(String value) {
        value.getClass();
        this.environment_ = value;
    }

    private void setHasBazaar(boolean value) {
        this.hasBazaar_ = value;
    }

    private void setHasMyket(boolean value) {
        this.hasMyket_ = value;
    }

    private void setMarket(String value) {
        value.getClass();
        this.market_ = value;
    }

    private void setOs(Platform value) {
        this.os_ = value.getNumber();
    }

    private void setVoiceVersion(int value) {
        this.voiceVersion_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClientInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0004\u0002\f\u0003\u0004\u0004\u0007\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0007", new Object[]{"appVersionCode_", "os_", "voiceVersion_", "hasBazaar_", "deviceId_", "appVersionName_", "appPackageName_", "market_", "environment_", "hasMyket_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ClientInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ClientInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ClientInfo defaultInstance = new ClientInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ClientInfo.class, defaultInstance);
    }
}
