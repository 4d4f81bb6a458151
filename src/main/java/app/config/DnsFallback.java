package app.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class DnsFallback extends GeneratedMessageLite<DnsFallback, DnsFallback.DnsHostBuilder> implements MessageLiteOrBuilder {
    public static final int HOST_FIELD_NUMBER = 1;
    public static final int IPS_FIELD_NUMBER = 2;
    private static final DnsFallback DEFAULT_INSTANCE = new DnsFallback();
    private static volatile Parser<DnsFallback> PARSER;
    private String host_ = "";
    private Internal.ProtobufList<String> ips_ = emptyProtobufList();

    private DnsFallback() {
    }

    public List<String> getIpsList() {
        return this.ips_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        DnsFallback message;
        switch(method) {
        case NEW_MUTABLE_INSTANCE:
            message = new DnsFallback();
            return message;
        case NEW_BUILDER:
            result = new DnsFallback.DnsHostBuilder();
            return result;
        case BUILD_MESSAGE_INFO:
            message = DEFAULT_INSTANCE;
            Object[] objects = new Object[]{"host_", "ips_"};
            return newMessageInfo(message, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0208\u0002\u021a", objects);
        case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
        case GET_PARSER:
            Parser parser = PARSER;
            if (parser == null) {
                synchronized(DnsFallback.class) {
                    parser = PARSER;
                    if (parser == null) {
                        PARSER = parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
            }

            return parser;
        case GET_MEMOIZED_IS_INITIALIZED:
            result = (byte)1;
            return result;
        case SET_MEMOIZED_IS_INITIALIZED:
            return null;
        default:
            throw new UnsupportedOperationException();
        }
    }

    public String getHost() {
        return this.host_;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(DnsFallback.class, DEFAULT_INSTANCE);
    }

    public static final class DnsHostBuilder extends Builder<DnsFallback, DnsFallback.DnsHostBuilder> implements MessageLiteOrBuilder {
        private DnsHostBuilder() {
            super(DnsFallback.DEFAULT_INSTANCE);
        }
    }
}
